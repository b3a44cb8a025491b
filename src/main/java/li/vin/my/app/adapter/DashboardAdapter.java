/*
 * Holds the dashboard's cards, at most one per card class, in a fixed type order, and shows them
 * in a RecyclerView with one binder and sub-presenter per view type. New or changed cards enter a
 * FIFO queue and are handled one at a time. processAdaptQueue measures the incoming card
 * off-screen, fades out the old card and slides the cards below by the height difference.
 * doingAdapt then swaps the item into the sorted list and notifies the view. The next queued card
 * starts only when the current one's completion runnable runs, and getPersistItems gathers the
 * newest card of each type, queued ones included, into a PersistItems.
 */
package li.vin.my.app.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.location.Address;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.AnyThread;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import li.vin.my.app.net.DataPlan;
import li.vin.my.app.net.Device;
import li.vin.my.app.net.DtcCode;
import li.vin.my.app.net.Location;
import li.vin.my.app.net.MeasurementUnit;
import li.vin.my.app.net.MeinekeStore;
import li.vin.my.app.net.Provider;
import li.vin.my.app.net.Trip;
import li.vin.my.app.net.TripScore;
import li.vin.my.app.net.TripStats;
import li.vin.my.app.net.WifiUsage;
import li.vin.my.app.net.WifiUsageHistory;
import li.vin.my.app.presenter.DashboardPresenter;
import li.vin.my.app.presenter.DeviceSessionBundle;
import li.vin.my.app.view.DashboardView;
import li.vin.my.app.view.DashboardView$DashboardBinder;
import li.vin.my.app.view.DashboardView$DashboardDeviceInfoBinder;
import li.vin.my.app.view.DashboardView$DashboardDeviceLocationBinder;
import li.vin.my.app.view.DashboardView$DashboardDrivingPerformanceBinder;
import li.vin.my.app.view.DashboardView$DashboardDrivingStatsBinder;
import li.vin.my.app.view.DashboardView$DashboardDtcBinder;
import li.vin.my.app.view.DashboardView$DashboardMeinekeLocBinder;
import li.vin.my.app.view.DashboardView$DashboardNoResultsBinder;
import li.vin.my.app.view.DashboardView$DashboardTripsBinder;
import li.vin.my.app.view.DashboardView$DashboardWifiHistoryBinder;

import rx.functions.Action1;

public class DashboardAdapter extends RecyclerView.Adapter<DashboardView$DashboardBinder> {

    /**
     * Parent presenter; it supplies the view, and so the RecyclerView, to processAdaptQueue, and a
     * new sub-presenter for each binder createBinder makes.
     */
    private final DashboardPresenter presenter;
    /**
     * Cards on screen, kept sorted by COMPARATOR and holding at most one item per class after each
     * doingAdapt; getItemCount and onBindViewHolder read positions straight from it.
     */
    private final List<Object> items = new ArrayList<>();
    /**
     * Milliseconds for each adapt animation: the fade-out of the old card, the slide of the cards
     * below (these two run together), and the fade-in on bind, so an animated swap takes about 400
     * ms plus the layout in between.
     */
    private static final long ADAPT_ANIM_DUR = 200;

    /**
     * Completion callbacks keyed by card; because CardBundle equality is by class, a new bundle
     * finds the callback stored for an earlier bundle of the same type. An entry is taken out by
     * whichever comes first, onBindViewHolder or the 50 ms fallback in doingAdapt, so each
     * callback runs once.
     */
    Map<Object, Runnable> animateOnBind = new HashMap<>();
    /**
     * Orders cards by type: device info, device location, shop location, trips, driving
     * performance, trouble codes, driving stats, wifi history, then NoResults. Each level checks
     * whether both sides are of that type (result 0), exactly one is (that one first), or neither
     * (go to the next level). For example DtcBundle against TripsBundle passes the first three
     * levels, then rhs is a TripsBundle, so the result is 1 and trips sort first. Cards of the
     * same type compare equal, and since Collections.sort is stable they keep their list order.
     */
    private static final Comparator<Object> COMPARATOR = new Comparator<Object>() {
        @Override
        public int compare(Object lhs, Object rhs) {
            // device info goes first
            int compare = 0;
            boolean lDi = lhs instanceof DeviceInfoBundle;
            boolean rDi = rhs instanceof DeviceInfoBundle;
            if(!lDi || !rDi) {
                if (lDi) {
                    compare = -1;
                } else if (rDi) {
                    compare = 1;
                } else {

                    // device location goes second
                    boolean lDl = lhs instanceof DeviceLocationBundle;
                    boolean rDl = rhs instanceof DeviceLocationBundle;
                    if (!lDl || !rDl) {
                        if (lDl) {
                            compare = -1;
                        } else if (rDl) {
                            compare = 1;
                        } else {

                            // meineke loc goes third
                            boolean lMl = lhs instanceof MeinekeLocBundle;
                            boolean rMl = rhs instanceof MeinekeLocBundle;
                            if (!lMl || !rMl) {
                                if (lMl) {
                                    compare = -1;
                                } else if (rMl) {
                                    compare = 1;
                                } else {

                                    // Trips (driving history) goes next
                                    boolean lT = lhs instanceof TripsBundle;
                                    boolean rT = rhs instanceof TripsBundle;
                                    if (!lT || !rT) {
                                        if (lT) {
                                            compare = -1;
                                        } else if (rT) {
                                            compare = 1;
                                        } else {

                                            // driving performance goes next
                                            boolean lP = lhs instanceof DrivingPerformanceBundle;
                                            boolean rP = rhs instanceof DrivingPerformanceBundle;
                                            if (!lP || !rP) {
                                                if (lP) {
                                                    compare = -1;
                                                } else if (rP) {
                                                    compare = 1;
                                                } else {

                                                    // DTC's go next
                                                    boolean lDtc = lhs instanceof DtcBundle;
                                                    boolean rDtc = rhs instanceof DtcBundle;
                                                    if (!lDtc || !rDtc) {
                                                        if (lDtc) {
                                                            compare = -1;
                                                        } else if (rDtc) {
                                                            compare = 1;
                                                        } else {

                                                            // driving stats go next
                                                            boolean lDs = lhs instanceof DrivingStatsBundle;
                                                            boolean rDs = rhs instanceof DrivingStatsBundle;
                                                            if (!lDs || !rDs) {
                                                                if (lDs) {
                                                                    compare = -1;
                                                                } else if (rDs) {
                                                                    compare = 1;
                                                                } else {

                                                                    // wifi history goes next
                                                                    boolean lH = lhs instanceof WifiHistoryBundle;
                                                                    boolean rH = rhs instanceof WifiHistoryBundle;
                                                                    if (!lH || !rH) {
                                                                        if (lH) {
                                                                            compare = -1;
                                                                        } else if (rH) {
                                                                            compare = 1;
                                                                        } else {

                                                                            // no results goes at the very end
                                                                            boolean lN = lhs instanceof NoResults;
                                                                            boolean rN = rhs instanceof NoResults;
                                                                            // Both NoResults, or both of a class no level names,
                                                                            // leave compare at 0.
                                                                            if (!lN || !rN) {
                                                                                if (lN) {
                                                                                    compare = -1;
                                                                                } else if (rN) {
                                                                                    compare = 1;
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return compare;
        }
    };

    // region Static constants to Describe View Types

    private static final int TYPE_WIFI_HISTORY = 1;
    private static final int TYPE_DRIVING_PERFORMANCE = 2;
    private static final int TYPE_MEINEKE_LOC = 3;
    private static final int TYPE_DTCS = 4;
    private static final int TYPE_DRIVING_STATS = 5;
    private static final int TYPE_DEVICE_LOCATION = 6;
    private static final int TYPE_TRIPS = 7;
    private static final int TYPE_DEVICE_INFO = 8;
    private static final int TYPE_NO_RESULTS = 0;

    // endregion

    // region Constructor

    @AnyThread DashboardAdapter(DashboardPresenter presenter) {
        this.presenter = presenter;
    }

    // endregion

    // region RecyclerView.Adapter Methods

    @AnyThread @Override public int getItemViewType(int position) {
        // Delegates to the item-based overload so processAdaptQueue can get a view type for a card
        // that is not in items yet.
        return getItemViewType(items.get(position));
    }

    /**
     * Maps a card's class to its view type by instanceof. Any other object passed to adapt throws
     * here, and a null item fails every check and throws NullPointerException at getClass.
     */
    @AnyThread private int getItemViewType(Object item) {
        int viewType;
        if(item instanceof WifiHistoryBundle) {
            viewType = TYPE_WIFI_HISTORY;

        } else if(item instanceof DrivingPerformanceBundle) {
            viewType = TYPE_DRIVING_PERFORMANCE;

        } else if(item instanceof MeinekeLocBundle) {
            viewType = TYPE_MEINEKE_LOC;

        } else if(item instanceof DtcBundle) {
            viewType = TYPE_DTCS;

        } else if(item instanceof DrivingStatsBundle) {
            viewType = TYPE_DRIVING_STATS;

        } else if(item instanceof DeviceLocationBundle) {
            viewType = TYPE_DEVICE_LOCATION;

        } else if(item instanceof TripsBundle) {
            viewType = TYPE_TRIPS;

        } else if(item instanceof DeviceInfoBundle) {
            viewType = TYPE_DEVICE_INFO;

        } else if(item instanceof NoResults) {
            viewType = TYPE_NO_RESULTS;

        } else {
            throw new RuntimeException("unknown item type "+item.getClass().getName());
        }
        return viewType;
    }

    /**
     * RecyclerView creates holders through createBinder, the same path processAdaptQueue uses for
     * its measuring binder.
     */
    @AnyThread @Override public DashboardView$DashboardBinder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBinder(parent, viewType);
    }

    /**
     * Builds the binder for a view type with a fresh sub-presenter from the parent presenter, so
     * every holder, and every measuring binder in processAdaptQueue, gets its own presenter
     * instance. An unknown view type throws.
     */
    @AnyThread private DashboardView$DashboardBinder createBinder(ViewGroup parent, int viewType) {
        DashboardView$DashboardBinder rv;
        if (viewType==TYPE_WIFI_HISTORY) {
            rv = new DashboardView$DashboardWifiHistoryBinder(parent, presenter.newWifiHistoryPresenter());

        } else if (viewType==TYPE_DRIVING_PERFORMANCE) {
            rv = new DashboardView$DashboardDrivingPerformanceBinder(parent, presenter.newDrivingPerformancePresenter());

        } else if (viewType==TYPE_MEINEKE_LOC) {
            rv = new DashboardView$DashboardMeinekeLocBinder(parent, presenter.newMeinekeLocPresenter());

        } else if (viewType==TYPE_DTCS) {
            rv = new DashboardView$DashboardDtcBinder(parent, presenter.newDtcPresenter());

        } else if (viewType==TYPE_DRIVING_STATS) {
            rv = new DashboardView$DashboardDrivingStatsBinder(parent, presenter.newDrivingStatsPresenter());

        } else if(viewType == TYPE_DEVICE_LOCATION) {
            rv = new DashboardView$DashboardDeviceLocationBinder(parent, presenter.newDeviceLocationPresenter());

        } else if(viewType == TYPE_TRIPS) {
            rv = new DashboardView$DashboardTripsBinder(parent, presenter.newTripsPresenter());

        } else if(viewType == TYPE_DEVICE_INFO) {
            rv = new DashboardView$DashboardDeviceInfoBinder(parent, presenter.newDeviceInfoPresenter());

        } else if(viewType == TYPE_NO_RESULTS) {
                rv = new DashboardView$DashboardNoResultsBinder(parent, presenter.newNoResultsPresenter());

        } else {
            throw new RuntimeException("unknown viewType "+viewType);
        }
        return rv;
    }

    /**
     * Binds by position. When doingAdapt left a callback for this card, the view fades in first,
     * and the callback, which advances the adapt queue, runs when the fade ends.
     */
    @AnyThread @Override public void onBindViewHolder(DashboardView$DashboardBinder holder, int position) {
        Object item = items.get(position);

        // remove rather than get, so a later rebind of the same card neither fades again nor runs
        // the callback twice.
        final Runnable runnable = animateOnBind.remove(item);
        if(runnable != null) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(holder.itemView, View.ALPHA, 0f, 1f);
            animator.setDuration(ADAPT_ANIM_DUR);
            animator.setInterpolator(new LinearInterpolator());

            // onAnimationEnd also fires when the animator is cancelled, so the queue still
            // advances if the fade is cut short.
            animator.addListener(new AnimatorListenerAdapter() {
                @Override public void onAnimationEnd(Animator animation) {
                    runnable.run();
                }
            });
            animator.start();
        }
        // Binding happens whether or not a fade started, so the presenter gets every card.
        holder.getPresenter().bind(item);
    }

    @AnyThread @Override public int getItemCount() {
        return items.size();
    }

    // endregion

    // region Methods to Manage Items

    /**
     * Retrieve the persist items, including the item being adapted and those in the adapt queue.
     * @param createdOn the date created on
     * @return items
     */
    @NonNull @MainThread public PersistItems getPersistItems(@NonNull String createdOn) {
        // Single-slot holders; the anonymous Action1 can only capture effectively final locals, so
        // AtomicReference serves as a settable box here, not for threading.
        final AtomicReference<WifiHistoryBundle> wifiHistory = new AtomicReference<>(null);
        final AtomicReference<DrivingPerformanceBundle> drivingPerformance = new AtomicReference<>(null);
        final AtomicReference<MeinekeLocBundle> meinekeLoc = new AtomicReference<>(null);
        final AtomicReference<DtcBundle> dtc = new AtomicReference<>(null);
        final AtomicReference<DrivingStatsBundle> drivingStats = new AtomicReference<>(null);
        final AtomicReference<DeviceLocationBundle> deviceLocation = new AtomicReference<>(null);
        final AtomicReference<TripsBundle> trips = new AtomicReference<>(null);
        final AtomicReference<DeviceInfoBundle> deviceInfo = new AtomicReference<>(null);

        // Every check is a separate if, so an item is stored under each type it matches; NoResults
        // matches none and is dropped.
        Action1<Object> switchAdapt = new Action1<Object>() {
            @Override public void call(Object item) {
                if(item instanceof WifiHistoryBundle) {
                    wifiHistory.set((WifiHistoryBundle) item);
                }
                if(item instanceof DrivingPerformanceBundle) {
                    drivingPerformance.set((DrivingPerformanceBundle) item);
                }
                if(item instanceof MeinekeLocBundle) {
                    meinekeLoc.set((MeinekeLocBundle) item);
                }
                if(item instanceof DtcBundle) {
                    dtc.set((DtcBundle) item);
                }
                if(item instanceof DrivingStatsBundle) {
                    drivingStats.set((DrivingStatsBundle) item);
                }
                if(item instanceof DeviceLocationBundle) {
                    deviceLocation.set((DeviceLocationBundle) item);
                }
                if(item instanceof TripsBundle) {
                    trips.set((TripsBundle) item);
                }
                if(item instanceof DeviceInfoBundle) {
                    deviceInfo.set((DeviceInfoBundle) item);
                }
            }
        };

        // Order matters: shown items, then the in-flight card, then the queue from oldest to
        // newest. A later set overwrites an earlier one, so each slot ends with the newest bundle
        // of its type; a DtcBundle on screen plus another waiting in the queue yields the queued
        // one.
        for(Object item : items) {
            switchAdapt.call(item);
        }

        if(adapting != null) {
            switchAdapt.call(adapting.item);
        }

        for(Adapt adapt : adaptQueue) {
            switchAdapt.call(adapt.item);
        }

        // Types with no card anywhere stay null, and createdOn becomes the id.
        return new PersistItems(createdOn, wifiHistory.get(), drivingPerformance.get(), meinekeLoc.get(), dtc.get(), drivingStats.get(), deviceLocation.get(), trips.get(), deviceInfo.get());
    }

    /**
     * Bundles are equal by class, so this answers whether a card of that type is shown, or with
     * checkInAdaptQueue also in flight or queued, not whether this exact bundle is.
     */
    @MainThread public boolean contains(@NonNull Object item, boolean checkInAdaptQueue) {
        boolean rv = false;
        Iterator<Object> itr = items.iterator();
        while(itr.hasNext()) {
            if(itr.next().equals(item)) {
                rv = true;
                break;
            }
        }

        if(rv == false && checkInAdaptQueue == true) {
            // An in-flight match ends the search; otherwise the queue is scanned. The local
            // iterator below shadows the adapting field.
            if(adapting != null && adapting.item.equals(item)) {
                rv = true;

            } else {
                Iterator<Adapt> adapting = adaptQueue.iterator();
                while(adapting.hasNext()) {
                    if(adapting.next().item.equals(item)) {
                        rv = true;
                        break;
                    }
                }
            }
        }

        return rv;
    }

    /**
     * Counts only shown items; a card in flight or queued does not make the adapter non-empty.
     */
    @MainThread public boolean isEmpty() {
        return items.isEmpty();
    }

    /**
     * Applies one adapt: it schedules the completion runnable, then replaces the old card of the
     * same type and re-sorts. With animate, the runnable waits in animateOnBind for
     * onBindViewHolder's fade-in, and a 50 ms fallback runs it if no bind has taken it, so the
     * queue cannot stall when no holder is bound for the card. Without animate, any stale entry
     * for this card is dropped and the runnable is posted, never run inline, so the queue advances
     * after this call returns.
     */
    @MainThread private void doingAdapt(@NonNull final Adapt adapt, boolean animate, @NonNull final Runnable runnable) {
        if(animate) {
            animateOnBind.put(adapt.item, runnable);
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override public void run() {
                    Runnable r = animateOnBind.remove(adapt.item);
                    if(r != null) {
                        r.run();
                    }
                }
            }, 50);

        } else {
            animateOnBind.remove(adapt.item);
            new Handler(Looper.getMainLooper()).post(runnable);
        }

        // Removes every item equal to the new one, which for a bundle is the current card of that
        // class, before adding, so a type appears at most once.
        Iterator<Object> itr = items.iterator();
        while(itr.hasNext()) {
            if(itr.next().equals(adapt.item)) {
                itr.remove();
            }
        }
        items.add(adapt.item);
        if(items.isEmpty()) {
            items.add(new NoResults());
        }
        // The sort puts the new card at the index processAdaptQueue computed as targetIdx,
        // matching the slide it just played.
        Collections.sort(items, COMPARATOR);
        defensivelyNotifyDataSetChanged();
    }

    /**
     * Wraps a queued card. finishAdapting compares Adapt objects by identity, so two adapts of
     * equal cards stay distinct, and a late callback for an old Adapt does nothing.
     */
    static class Adapt {
        final Object item;
        Adapt(Object item) {
            this.item = item;
        }
    }
    /**
     * FIFO of cards waiting their turn; processAdaptQueue takes from the head.
     */
    private final List<Adapt> adaptQueue = new ArrayList<>();
    /**
     * The Adapt being animated or applied, null when idle; processAdaptQueue starts nothing while
     * it is set, so adapts run one at a time.
     */
    Adapt adapting;

    /**
     * Queues the card and starts it right away when nothing is in flight; otherwise it waits for
     * the current adapt's completion runnable.
     */
    public void queueAdapt(@NonNull Object item) {
        adaptQueue.add(new Adapt(item));
        processAdaptQueue();
    }

    /**
     * Acts only if adapt is still the one in flight; after clear() sets adapting to null, late
     * animation callbacks reach here and do nothing.
     */
    @MainThread final void finishAdapting(final @NonNull Adapt adapt, boolean animate) {
        if(adapting == adapt) {
            doingAdapt(adapt, animate, new Runnable() {
                @Override public void run() {
                    // Checked again because clear() may run between scheduling and running this.
                    // The queue is kicked either way, and after clear() it is empty, so nothing
                    // starts.
                    if(adapting == adapt) {
                        adapting = null;
                    }
                    processAdaptQueue();
                }
            });
        }
    }

    /**
     * Starts the head of the queue. With no view, no RecyclerView or zero width there is nothing
     * to animate, so the card is applied at once. Otherwise the incoming card is measured
     * off-screen, the old card fades out while the cards below slide by the height difference, and
     * when that set ends the card is applied with a fade-in.
     */
    @MainThread final void processAdaptQueue() {
        // Keeps one adapt at a time; the completion runnable clears adapting and calls back here
        // for the next.
        if(adapting != null || adaptQueue.isEmpty()) return;
        final Adapt next = adaptQueue.remove(0);
        adapting = next;

        final DashboardView view = presenter.view();
        final RecyclerView recyclerView = view==null?null:view.getRecyclerView();
        final int width = recyclerView == null?0:recyclerView.getWidth();
        // Zero width also occurs before the RecyclerView is laid out; finishAdapting then swaps
        // the card in without animation.
        if(width == 0) {
            finishAdapting(next, false);

        } else {
            int targetIdx;
            int measuredHeight;
            int existingHeight;

            // Simulates the list after the adapt to find the card's position. indexOf uses equals,
            // which for bundles is by class, so it returns the first card of that type. When
            // replacing, that is the existing card, because the stable sort keeps it ahead of the
            // appended one; otherwise it is the new card's slot. With [DeviceInfo, Trips, Dtc], a
            // new DrivingStatsBundle gives index 3, while a new TripsBundle gives 1, the old
            // card's place.
            List<Object> nextItems = new ArrayList<>(items);
            nextItems.add(next.item);
            Collections.sort(nextItems, COMPARATOR);
            targetIdx = nextItems.indexOf(next.item);

            RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
            // findFirstVisibleItemPosition returns -1 when nothing is visible, which never exceeds
            // targetIdx, so that case still animates.
            if(lm instanceof LinearLayoutManager
                    && ((LinearLayoutManager)lm).findFirstVisibleItemPosition() > targetIdx)
            {
                // edge case: if the item is above the currently visible item, don't animate
                finishAdapting(next, false);
                return;
            }

            // collect animator views
            final List<View> animViews = new ArrayList<>();

            existingHeight = 0; // height of the view currently showing this item, if any
            AnimatorSet set = null;
            // Finds the old card's holder if it is on screen; a nonzero height starts the set with
            // a fade-out of that view. A holder of zero height leaves existingHeight at 0, so the
            // cards below are then handled as for a new card.
            for(int i=0; i<items.size(); i++) {
                if(items.get(i).equals(next.item)) {
                    RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(i);
                    if(holder != null) {
                        existingHeight = holder.itemView.getHeight();
                        if(existingHeight != 0) {
                            set = new AnimatorSet();
                            animViews.add(holder.itemView);
                            ObjectAnimator animator = ObjectAnimator.ofFloat(holder.itemView, View.ALPHA, 1f, 0f);
                            animator.setDuration(ADAPT_ANIM_DUR);
                            animator.setInterpolator(new LinearInterpolator());
                            set.play(animator);
                        }
                    }
                }
            }

            // Exact width and unspecified height let the view report its natural height at the
            // list's width.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            // A throwaway binder, created and bound only to measure the new card's height; it is
            // not handed to the RecyclerView here.
            final DashboardView$DashboardBinder binder = createBinder(recyclerView, getItemViewType(next.item));
            binder.getPresenter().bind(next.item);
            binder.itemView.measure(widthSpec, heightSpec);
            measuredHeight = binder.itemView.getMeasuredHeight();

            // collect view holders
            int counter = existingHeight==0?targetIdx:(targetIdx+1);
            // Only holders the RecyclerView currently has are found; positions without one return
            // null and are skipped.
            while(counter < getItemCount()) {
                DashboardView$DashboardBinder b = (DashboardView$DashboardBinder)recyclerView.findViewHolderForAdapterPosition(counter);
                if(b != null) {
                    final View v = b.itemView;
                    if(v != binder.itemView) {
                        animViews.add(v);
                        // Moves by the height change. A new 300 px card with no old one shifts
                        // later cards 300 px down, a card growing from 200 to 300 px shifts them
                        // 100 px, and one shrinking from 200 to 150 px shifts them 50 px up.
                        ObjectAnimator animator = ObjectAnimator.ofFloat(v, View.TRANSLATION_Y, 0, (measuredHeight - existingHeight));
                        animator.setDuration(ADAPT_ANIM_DUR);
                        animator.setInterpolator(new AccelerateDecelerateInterpolator());
                        if(set == null) {
                            set = new AnimatorSet();
                        }
                        set.play(animator);
                    }
                }
                counter++;
            }

            // if the animatorset has no operations because the view holders aren't created yet,
            // simplify the operation by performing the adapt
            if(set == null) {
                // No visible view to fade or slide; animate stays true so the new card still fades
                // in when bound.
                finishAdapting(next, true);

            } else {
                final AnimatorSet animatorSet = set;
                // Any scroll cancels the set; because cancel still calls onAnimationEnd, the
                // cleanup and the adapt still run.
                final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
                    @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        animatorSet.cancel();
                    }
                };
                set.addListener(new AnimatorListenerAdapter() {
                    @Override public void onAnimationEnd(Animator animation) {
                        // Views are reset before the swap because notifyDataSetChanged rebinds
                        // reused views, which would otherwise keep the faded alpha or shifted
                        // position.
                        recyclerView.removeOnScrollListener(scrollListener);
                        for(View view : animViews) {
                            view.setTranslationY(0);
                            view.setAlpha(1f);
                        }
                        animViews.clear();
                        finishAdapting(next, true);
                    }
                });
                set.start();
                // Added after start and removed in the end listener, so it lives only as long as
                // the set.
                recyclerView.addOnScrollListener(scrollListener);
            }
        }
    }

    /**
     * Public entry point, the same as queueAdapt.
     */
    @MainThread public void adapt(@NonNull Object item) {
        queueAdapt(item);
    }

    /**
     * Drops shown, queued and in-flight cards and pending callbacks. A running animation is not
     * stopped; its end listener calls finishAdapting with an Adapt that is no longer adapting,
     * which does nothing.
     */
    @MainThread public void clear() {
        adapting = null;
        adaptQueue.clear();
        items.clear();
        animateOnBind.clear();
        defensivelyNotifyDataSetChanged();
    }

    /**
     * Calls notifyDataSetChanged at once; RecyclerView throws when notified during layout or
     * scroll. On an exception this runnable posts itself to the main looper to retry, for three
     * attempts in all: the counter reaches 1 and 2 after the first two failures, which repost, and
     * 3 after the third, when it stops and the exception is swallowed.
     */
    private void defensivelyNotifyDataSetChanged() {
        // Held outside the anonymous Runnable, so the reposted instance keeps the same count.
        final AtomicInteger i = new AtomicInteger();
        new Runnable() {
            @Override public void run() {
                try {
                    notifyDataSetChanged();
                } catch(Exception e) {
                    int it = i.incrementAndGet();
                    if(it < 3) {
                        new Handler(Looper.getMainLooper()).post(this);
                    }
                }
            }
        }.run();
    }

    // endregion

    // region Items

    /**
     * Base of the card items. There is one card of each type: an item equals any other item of
     * its class, so adapting an item replaces the card of its type and contains() finds a card of
     * that type. empty marks a card still waiting for its data, err one whose load failed, and
     * fromData one filled from the server's answer.
     */
    public static abstract class CardBundle {
        public boolean empty;
        public boolean err;
        public boolean fromData;

        /**
         * getClass equality, not instanceof, so a bundle never equals one of another class;
         * hashCode matches it, which lets bundles key animateOnBind.
         */
        @Override public boolean equals(Object o) {
            return o != null && o.getClass() == getClass();
        }

        @Override public int hashCode() {
            return getClass().hashCode();
        }
    }

    /** The selected device: its name, its picture and its vehicle. */
    public static class DeviceInfoBundle extends CardBundle {
        /**
         * Copied from the device when the bundle is built; later changes to the device do not
         * reach the card.
         */
        public String deviceName;
        public String deviceImage;
        public String vehicleName;

        public DeviceInfoBundle(@NonNull Device device) {
            deviceName = device.getName();
            deviceImage = device.getIcon();
            vehicleName = device.getLatestVehicleUserFriendlyName();
            fromData = true;
        }
    }

    /**
     * Where the device was last seen, with the address of that place, and the phone's own
     * position for the distance to it. Coordinates are Location.NO_COORD when unknown.
     */
    public static class DeviceLocationBundle extends CardBundle {
        /**
         * NO_COORD stays unless the matching constructor argument supplies a position.
         */
        public double lat = Location.NO_COORD;
        public double lon = Location.NO_COORD;
        public String addressLine1;
        public String addressLine2;
        public double phoneLat = Location.NO_COORD;
        public double phoneLon = Location.NO_COORD;
        public boolean alerted;
        public boolean alertEnabled;

        /** No position to show. */
        public DeviceLocationBundle() {
        }

        /**
         * myAddr is the phone's own place, if known; position the device's latest position with
         * its address as last-seen text, street first and town on the next line; alerted tells
         * that anti-theft has raised an alert for the device.
         */
        public DeviceLocationBundle(@Nullable Address myAddr, @Nullable DeviceSessionBundle position,
                @NonNull MeasurementUnit unit, boolean alerted, boolean fromData) {
            // The phone coordinates are set only when the Address has both latitude and longitude.
            if (myAddr != null && myAddr.hasLatitude() && myAddr.hasLongitude()) {
                phoneLat = myAddr.getLatitude();
                phoneLon = myAddr.getLongitude();
            }
            if (position != null) {
                // Only the first position of the session is used.
                DeviceSessionBundle.Position p = position.getPosition(0);
                lat = p.getLatitude();
                lon = p.getLongitude();
                String text = p.getLastSeenText();
                if (text != null) {
                    String[] lines = text.split("\n", 2);
                    addressLine1 = lines[0];
                    addressLine2 = lines.length > 1 ? lines[1] : null;
                }
            }
            this.alerted = alerted;
            this.alertEnabled = alerted;
            this.fromData = fromData;
        }
    }

    /**
     * The score and stats of the last week's trips, with the average engine load of the given
     * trips.
     */
    public static class DrivingPerformanceBundle extends CardBundle {
        /**
         * Empty stats and score rather than null, so the no-data constructor still gives usable
         * values.
         */
        public TripStats stats = TripStats.empty();
        public TripScore score = TripScore.empty();
        public double averageLoad;

        /** No score to show. */
        public DrivingPerformanceBundle() {
        }

        public DrivingPerformanceBundle(@NonNull TripStats stats, @NonNull TripScore score, @NonNull List<Trip> trips) {
            this.stats = stats;
            this.score = score;
            // A plain mean of each trip's own average load, not weighted by trip length: trips
            // averaging 40 and 60 give 50. An empty list gives 0 rather than the NaN of 0/0.
            double load = 0;
            for (Trip trip : trips) {
                load += trip.getAverageLoad();
            }
            averageLoad = trips.isEmpty() ? 0 : load / trips.size();
            fromData = true;
        }
    }

    /**
     * Distance (metres), hours at the wheel and average speed (km/h) of this week's trips and of
     * the week before.
     */
    public static class DrivingStatsBundle extends CardBundle {
        public double distThisWeek, distLastWeek;
        public double hoursThisWeek, hoursLastWeek;
        public double speedThisWeek, speedLastWeek;

        /** No stats to show. */
        public DrivingStatsBundle() {
        }

        public DrivingStatsBundle(@NonNull List<Trip> thisWeek, @NonNull List<Trip> lastWeek) {
            // Durations are milliseconds, divided by 3,600,000 for hours; distances add up
            // unchanged.
            for (Trip trip : thisWeek) {
                distThisWeek += trip.getDistance();
                hoursThisWeek += trip.getDuration() / 3600000d;
            }
            for (Trip trip : lastWeek) {
                distLastWeek += trip.getDistance();
                hoursLastWeek += trip.getDuration() / 3600000d;
            }
            // the average speed over the week's driving time
            speedThisWeek = hoursThisWeek == 0 ? 0 : distThisWeek / 1000d / hoursThisWeek;
            // Zero hours gives speed 0 instead of dividing by zero. For example 5,400,000 ms is
            // 1.5 h, and 45,000 m over it is 45 km / 1.5 h = 30 km/h.
            speedLastWeek = hoursLastWeek == 0 ? 0 : distLastWeek / 1000d / hoursLastWeek;
            fromData = true;
        }

        /**
         * True for a bundle from the no-arg constructor, and for weeks whose trips all have zero
         * distance and duration.
         */
        public boolean isAllZero() {
            return distThisWeek == 0 && distLastWeek == 0 && hoursThisWeek == 0 && hoursLastWeek == 0
                    && speedThisWeek == 0 && speedLastWeek == 0;
        }
    }

    /**
     * The vehicle's active trouble codes, at most MAX_CODES of them; overflowing tells that there
     * were more. provider is the device's provider, null when unknown.
     */
    public static class DtcBundle extends CardBundle {
        static final int MAX_CODES = 20;

        public List<DtcCode> codes = new ArrayList<>();
        public boolean overflowing;
        public Provider provider;

        /** No codes known. */
        public DtcBundle() {
        }

        public DtcBundle(@NonNull List<DtcCode> codes, @Nullable Provider provider) {
            // Checked against the full list before truncation: 25 codes keep the first 20 and set
            // overflowing, while exactly 20 keep all without it.
            overflowing = codes.size() > MAX_CODES;
            // Copied into a new list, so the bundle shares neither the caller's list nor the view
            // of it that subList returns.
            this.codes = new ArrayList<>(codes.subList(0, Math.min(codes.size(), MAX_CODES)));
            this.provider = provider;
            fromData = true;
        }
    }

    /**
     * The provider's service shop nearest to the phone: the store, its driving distance in
     * metres, the chain's name and its icon and map marker. name is null when the device's
     * provider has no shops, and the card then takes no room.
     */
    public static class MeinekeLocBundle extends CardBundle {
        public MeinekeStore store;
        /**
         * Stays -1 unless the store constructor sets a distance.
         */
        public double dist = -1;
        public String name;
        public int iconResId;
        public int markerResId;

        /** No shop for the device's provider. */
        public MeinekeLocBundle() {
        }

        /** No shop found: err when there was no position to look from, else still looking. */
        public MeinekeLocBundle(boolean err, @NonNull String name, int iconResId) {
            // Exactly one of err and empty is set, so this card is either failed or pending.
            this.err = err;
            this.empty = !err;
            this.name = name;
            this.iconResId = iconResId;
        }

        public MeinekeLocBundle(@NonNull MeinekeStore store, double dist, @NonNull String name, int iconResId,
                int markerResId) {
            this.store = store;
            this.dist = dist;
            this.name = name;
            this.iconResId = iconResId;
            this.markerResId = markerResId;
            fromData = true;
        }
    }

    /** The latest trips, each with its start and stop addresses (addrs, in the same order). */
    public static class TripsBundle extends CardBundle {
        public List<Trip> trips = new ArrayList<>();
        public List<String[]> addrs = new ArrayList<>();

        /** No trips to show. */
        public TripsBundle() {
        }

        public TripsBundle(@NonNull List<Trip> trips, @NonNull List<String[]> addrs) {
            // Copies, so later changes to the caller's lists do not alter the card.
            this.trips = new ArrayList<>(trips);
            this.addrs = new ArrayList<>(addrs);
            fromData = true;
        }
    }

    /**
     * The hotspot's daily use and the data left (as text); onlyHistory when the provider shows no
     * data left.
     */
    public static class WifiHistoryBundle extends CardBundle {
        public WifiUsageHistory history = WifiUsageHistory.empty();
        public String remaining;
        public boolean onlyHistory;

        /** No history to show. */
        public WifiHistoryBundle() {
        }

        public WifiHistoryBundle(@NonNull WifiUsage usage, @NonNull WifiUsageHistory history, boolean onlyHistory) {
            this.history = history;
            // A negative remaining byte count is clamped to 0 before formatting.
            this.remaining = DataPlan.bytesToPrettyString(Math.max(0L, usage.getRemaining()));
            this.onlyHistory = onlyHistory;
            fromData = true;
        }
    }

    /** Stands for the dashboard of no device. */
    public static class NoResults {
        /**
         * Any NoResults equals any other and they share a fixed hashCode, so doingAdapt and
         * contains treat them as one card.
         */
        @Override public boolean equals(Object o) {
            return o instanceof NoResults;
        }

        @Override public int hashCode() {
            return NoResults.class.hashCode();
        }
    }

    /**
     * The cards of one device (id), kept across a restart of the view; a card not shown is null.
     */
    public static class PersistItems {
        /**
         * Set from the createdOn argument of getPersistItems.
         */
        public final String id;
        /**
         * Each bundle is the newest of its type, whether shown, in flight or queued, when
         * getPersistItems ran; null where there was none.
         */
        public final WifiHistoryBundle wifiHistoryBundle;
        public final DrivingPerformanceBundle drivingPerformanceBundle;
        public final MeinekeLocBundle meinekeLocBundle;
        public final DtcBundle dtcBundle;
        public final DrivingStatsBundle drivingStatsBundle;
        public final DeviceLocationBundle deviceLocationBundle;
        public final TripsBundle tripsBundle;
        public final DeviceInfoBundle deviceInfoBundle;

        PersistItems(String id, WifiHistoryBundle wifiHistoryBundle, DrivingPerformanceBundle drivingPerformanceBundle,
                MeinekeLocBundle meinekeLocBundle, DtcBundle dtcBundle, DrivingStatsBundle drivingStatsBundle,
                DeviceLocationBundle deviceLocationBundle, TripsBundle tripsBundle, DeviceInfoBundle deviceInfoBundle) {
            this.id = id;
            this.wifiHistoryBundle = wifiHistoryBundle;
            this.drivingPerformanceBundle = drivingPerformanceBundle;
            this.meinekeLocBundle = meinekeLocBundle;
            this.dtcBundle = dtcBundle;
            this.drivingStatsBundle = drivingStatsBundle;
            this.deviceLocationBundle = deviceLocationBundle;
            this.tripsBundle = tripsBundle;
            this.deviceInfoBundle = deviceInfoBundle;
        }
    }

    // endregion
}
