package li.vin.appcore;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

import rx.Notification;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

/**
 * Shows a loader over a view while an Observable runs. The loader appears only if the work is still
 * running after a delay, and once shown it stays for a minimum time, so a quick result shows no
 * loader and a shown loader does not just flash; the results are handed on when the loader is gone.
 * Subscribe on the main thread; unsubscribing removes the loader at once.
 */
public final class ViewGroupLoader {

    private ViewGroupLoader() {
    }

    /**
     * @param view      a FrameLayout or RelativeLayout gets the loader as its top child; any other
     *                  view gets it drawn over its bounds
     * @param loaderRes layout of the loader (any other resource shows a bare progress bar); 0
     *                  shows none, and the results are handed on as they come
     * @param delayMs   how long the work runs before the loader appears
     * @param minShowMs how long a shown loader stays at least
     */
    @NonNull
    public static <T> Observable<T> wrapAndGo(@NonNull Observable<T> observable, @NonNull View view,
                                              int loaderRes, long delayMs, long minShowMs) {
        return wrapAndGo(observable, view, loaderRes, delayMs, minShowMs, 0L, 0, 0);
    }

    /**
     * @param fadeMs how long the loader takes to fade in and out
     * @see #wrapAndGo(Observable, View, int, long, long)
     */
    @NonNull
    public static <T> Observable<T> wrapAndGo(@NonNull Observable<T> observable, @NonNull View view,
                                              int loaderRes, long delayMs, long minShowMs, long fadeMs) {
        return wrapAndGo(observable, view, loaderRes, delayMs, minShowMs, fadeMs, 0, 0);
    }

    /**
     * @param minWidth  least width of the loader, in pixels, even over a smaller view
     * @param minHeight least height of the loader, in pixels, even over a smaller view
     * @see #wrapAndGo(Observable, View, int, long, long, long)
     */
    @NonNull
    public static <T> Observable<T> wrapAndGo(@NonNull final Observable<T> observable, @NonNull final View view,
                                              final int loaderRes, final long delayMs, final long minShowMs,
                                              final long fadeMs, final int minWidth, final int minHeight) {
        // With no loader the source comes back as is: no delay and no move to the main thread.
        if (loaderRes == 0) return observable;
        // Each subscriber gets its own Loader and its own subscription to the source.
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(final Subscriber<? super T> subscriber) {
                final Loader loader = new Loader(view, loaderRes, fadeMs, minWidth, minHeight);
                loader.showAfter(delayMs);
                // toList emits once, after the source ends. The subscriber gets nothing until
                // then, and the list always ends with the terminal notification.
                final Subscription work = observable.materialize().toList().subscribe(
                        new Subscriber<List<Notification<T>>>() {
                            @Override public void onCompleted() {
                            }

                            @Override public void onError(Throwable e) {
                                // materialize turns the source's errors into notifications, so
                                // only a failure of this wrapper itself lands here.
                                deliver(Notification.<T>createOnError(e));
                            }

                            @Override public void onNext(List<Notification<T>> notifications) {
                                for (Notification<T> notification : notifications) {
                                    deliver(notification);
                                }
                            }

                            // Collects every notification until the terminal one, so all are
                            // handed on together once the loader is gone.
                            private final List<Notification<T>> pending = new ArrayList<>();

                            private void deliver(Notification<T> notification) {
                                pending.add(notification);
                                // Only the terminal notification ends the loader; earlier ones
                                // just wait in pending.
                                if (notification.isOnCompleted() || notification.isOnError()) {
                                    loader.hideAtLeastAfter(minShowMs, new Runnable() {
                                        @Override public void run() {
                                            for (Notification<T> n : pending) {
                                                // Checked before each item, so delivery stops
                                                // mid-list when an earlier item's handler
                                                // unsubscribed.
                                                if (subscriber.isUnsubscribed()) return;
                                                n.accept(subscriber);
                                            }
                                        }
                                    });
                                }
                            }
                        });
                subscriber.add(work);
                // Unsubscribing from any thread ends up in remove(), which moves itself to the
                // main thread.
                subscriber.add(Subscriptions.create(new Action0() {
                    @Override public void call() {
                        loader.remove();
                    }
                }));
            }
        });
    }

    /** The loader view of one subscription; everything runs on the main thread. */
    private static final class Loader {
        /**
         * All loader state is touched on the main thread; work posted from other threads lands
         * here.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final View target;
        private final int loaderRes;
        private final long fadeMs;
        private final int minWidth;
        private final int minHeight;

        private View loader;
        private ViewGroupOverlay overlay;
        private long shownAt;
        /**
         * Set once the work ended or the loader was removed, so a delayed show that fires late
         * does nothing.
         */
        private boolean done;

        private final Runnable show = new Runnable() {
            @Override public void run() {
                show();
            }
        };

        Loader(View target, int loaderRes, long fadeMs, int minWidth, int minHeight) {
            this.target = target;
            this.loaderRes = loaderRes;
            this.fadeMs = fadeMs;
            this.minWidth = minWidth;
            this.minHeight = minHeight;
        }

        void showAfter(long delayMs) {
            // A delay of zero or less shows the loader at once, on the calling thread.
            if (delayMs <= 0) {
                show();
            } else {
                handler.postDelayed(show, delayMs);
            }
        }

        private void show() {
            // done stops a show after the end; loader != null stops a second loader.
            if (done || loader != null) return;
            ViewGroup root = target instanceof ViewGroup ? (ViewGroup) target
                    : target.getParent() instanceof ViewGroup ? (ViewGroup) target.getParent() : null;
            // A plain view with no parent ViewGroup gets no loader. Its results still come,
            // through the loader == null path of hideAtLeastAfter.
            if (root == null) return;
            // Callers also name a drawable, animation or id as their loader: those get a bare
            // progress bar, turning the drawable if it is one.
            String type = target.getResources().getResourceTypeName(loaderRes);
            if ("layout".equals(type)) {
                loader = LayoutInflater.from(target.getContext()).inflate(loaderRes, root, false);
            } else {
                ProgressBar bar = new ProgressBar(target.getContext());
                if ("drawable".equals(type)) bar.setIndeterminateDrawable(target.getResources().getDrawable(loaderRes));
                loader = bar;
            }
            loader.setMinimumWidth(minWidth);
            loader.setMinimumHeight(minHeight);
            // Touches on the loader stop there, so the view under it cannot be used while it shows.
            loader.setClickable(true);
            // ScrollView is a FrameLayout but takes only one direct child, so it goes the overlay
            // way.
            if ((target instanceof FrameLayout && !(target instanceof ScrollView))
                    || target instanceof RelativeLayout) {
                // A real child on top, which also makes an empty view as big as the loader's
                // minimum size.
                ((ViewGroup) target).addView(loader, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                // Other views get the loader drawn over their bounds without taking part in layout.
                int left = root == target ? 0 : target.getLeft();
                int top = root == target ? 0 : target.getTop();
                int width = Math.max(target.getWidth(), minWidth);
                int height = Math.max(target.getHeight(), minHeight);
                // The parent never measures or lays out overlay views, so it is done here once. A
                // later change in the target's size does not resize the loader.
                loader.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
                loader.layout(left, top, left + width, top + height);
                overlay = root.getOverlay();
                overlay.add(loader);
            }
            // The minimum show time counts from the start of the fade-in.
            shownAt = System.currentTimeMillis();
            if (fadeMs > 0) {
                loader.setAlpha(0f);
                loader.animate().alpha(1f).setDuration(fadeMs);
            }
        }

        /**
         * Ends the loader, no sooner than {@code minShowMs} after it appeared, then runs
         * {@code then}; without a loader shown {@code then} runs at once.
         */
        void hideAtLeastAfter(long minShowMs, final Runnable then) {
            // Posted so done and loader are read on the main thread, even when the source ended
            // elsewhere.
            handler.post(new Runnable() {
                @Override public void run() {
                    // A loader whose delay has not run yet never shows; then runs at once.
                    done = true;
                    handler.removeCallbacks(show);
                    if (loader == null) {
                        then.run();
                        return;
                    }
                    // Example: shown at 1000, minShowMs 500, ended at 1200, waits 300. Ended at
                    // 1600, waits 0. A fade-out adds fadeMs on top.
                    long wait = Math.max(0, shownAt + minShowMs - System.currentTimeMillis());
                    handler.postDelayed(new Runnable() {
                        @Override public void run() {
                            // Unsubscribing during the wait may already have removed the loader.
                            if (loader == null) {
                                then.run();
                            } else if (fadeMs > 0) {
                                loader.animate().alpha(0f).setDuration(fadeMs).withEndAction(new Runnable() {
                                    @Override public void run() {
                                        remove();
                                        then.run();
                                    }
                                });
                            } else {
                                remove();
                                then.run();
                            }
                        }
                    }, wait);
                }
            });
        }

        /** Takes the loader away at once and stops a pending one from showing. */
        void remove() {
            // Unsubscribe may come from any thread; the view work is posted to the main thread.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                handler.post(new Runnable() {
                    @Override public void run() {
                        remove();
                    }
                });
                return;
            }
            done = true;
            handler.removeCallbacks(show);
            if (loader == null) return;
            View removed = loader;
            // Cleared first, so a hide still waiting sees no loader.
            loader = null;
            // Stops a fade in progress. The end action of a cancelled fade-out does not run.
            removed.animate().cancel();
            // overlay is set only on the overlay path; otherwise the loader is a child of the
            // target.
            if (overlay != null) {
                overlay.remove(removed);
                overlay = null;
            } else if (removed.getParent() instanceof ViewGroup) {
                ((ViewGroup) removed.getParent()).removeView(removed);
            }
        }
    }
}
