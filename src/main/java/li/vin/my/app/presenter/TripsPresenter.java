/*
 * Drives a paged list of recent trips for the current device. It wires the view's recycler and
 * swipe-refresh to a TripsAdapter and builds an Rx stream that fetches 16 trips per request, links
 * neighbouring trips, geocodes their start and end points and emits the growing list.
 * refreshOrRetry cancels any running stream, can clear the cached trips, and has the adapter
 * subscribe; the stream leaves a page-fetch runnable in pagingRunnable for loadNextPage.
 * allTripsAndMeta holds every fetched trip, and its last entry is withheld from each emission
 * until the next page links to it.
 */
package li.vin.my.app.presenter;

import android.location.Address;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import flow.Flow;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import li.vin.appcore.mortarflow.android.OttoService;
import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.screenview.DynamicViewManager;
import li.vin.appcore.screenview.ScreenViewPresenter;
import li.vin.my.app.R;
import li.vin.my.app.adapter.TripsAdapter;
import li.vin.my.app.adapter.TripsAdapter.TripAndMeta;
import li.vin.my.app.event.DeviceSelectedEvent;
import li.vin.my.app.net.Location;
import li.vin.my.app.net.MeasurementUnit;
import li.vin.my.app.net.Session;
import li.vin.my.app.net.SessionManager;
import li.vin.my.app.net.SessionManager$RequestBuilder;
import li.vin.my.app.screen.TripScreen;
import li.vin.my.app.view.TripsView;
import li.vin.net.Device;
import li.vin.net.TimeSeries;
import li.vin.net.Trip;
import li.vin.net.VinliApp;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.functions.FuncN;

/**
 * Bus registration lasts from attach to detach; onAttachedToWindow and onDetachedFromWindow throw
 * if they are called out of order.
 */
public class TripsPresenter extends ScreenViewPresenter<TripsView> {
  private Bus bus;
  private final ActionBarPresenter actionBarPresenter;
  private final TripsAdapter tripsAdapter;
  /**
   * True from subscription of the trips stream until its first event of any kind; swipe refreshes
   * are ignored while it is set.
   */
  boolean requesting = false;
  /**
   * Epoch milliseconds of the last swipe that actually started a reload; swipes are throttled to
   * one per 2.5 seconds.
   */
  long lastManualRefresh;
  final SessionManager sessionManager;
  private Subscription subscription;

  private final SwipeRefreshLayout.OnRefreshListener onRefreshListener =
      new SwipeRefreshLayout.OnRefreshListener() {
        // Example: a reload started at 10000 ms and a swipe at 11000 ms gives 1000 < 2500, so the
        // spinner is just stopped and nothing is fetched.
        @Override public void onRefresh() {
          if (!hasView()) {
            return;
          }

          if (requesting) {
            return;
          }

          long now = System.currentTimeMillis();
          if (now - lastManualRefresh < 2500) {
            getView().getRefresh().setRefreshing(false);
          } else {
            lastManualRefresh = now;
            refreshOrRetry(true);
          }
        }
      };

  /**
   * Holds the current stream's fetch-next-page action, or null when no stream is live because none
   * started, it was cleaned up, or it failed.
   */
  final AtomicReference<Runnable> pagingRunnable = new AtomicReference<>(null);
  /**
   * Every trip fetched since the last clearing refresh, in fetch order, including the withheld
   * last entry that the adapter has not been given.
   */
  final List<TripAndMeta> allTripsAndMeta =
      Collections.synchronizedList(new ArrayList<TripAndMeta>());

  TripsPresenter(final ActionBarPresenter actionBarPresenter, SessionManager sessionManager,
      TripsAdapter tripsAdapter) {
    // The adapter receives this presenter before the fields below are assigned.
    tripsAdapter.setPresenter(this);
    this.actionBarPresenter = actionBarPresenter;
    this.sessionManager = sessionManager;
    this.tripsAdapter = tripsAdapter;
  }

  @Override protected void onAttachedToWindow(@NonNull TripsView tripsView) {
    super.onAttachedToWindow(tripsView);

    // A non-null bus here means the previous attach was never matched by a detach.
    if (bus != null) {
      throw new RuntimeException("bus already set.");
    }
    bus = OttoService.getOttoService(tripsView.getContext()).getBus();
    bus.register(this);

    actionBarPresenter.startConfiguration().title(getString(R.string.recent_trips)).up().commit();
    tripsView.getRecyclerView().setLayoutManager(new LinearLayoutManager(tripsView.getContext()));
    tripsView.getRecyclerView().setAdapter(tripsAdapter);

    tripsView.getRefresh().setOnRefreshListener(onRefreshListener);
    tripsView.getRefresh().setColorSchemeResources(R.color.my_vinli_blue);

    // The first load waits 50 ms and is skipped when trips are already present, such as ones put
    // back by onRestoreInstanceState, so a restored list is not fetched again.
    tripsView.postDelayed(new Runnable() {
      @Override public void run() {
        if (!hasView()) {
          return;
        }

        if (!allTripsAndMeta.isEmpty()) {
          return;
        }

        refreshOrRetry(false);
      }
    }, 50L);
  }

  @Override protected void onDetachedFromWindow(@NonNull TripsView tripsView) {
    super.onDetachedFromWindow(tripsView);

    if (bus == null) {
      throw new RuntimeException("no bus!");
    }
    bus.unregister(this);
    bus = null;

    // Dropping the adapter and listener and cancelling the stream stops callbacks into the
    // detached view.
    tripsView.getRecyclerView().setAdapter(null);
    tripsView.getRefresh().setOnRefreshListener(null);

    cleanupSubscription();
  }

  @Override
  protected void onSaveInstanceState(@NonNull TripsView view, @NonNull Bundle bundle) {
    // The full list is saved, including the withheld last trip; nothing is saved for an empty
    // list.
    if (!allTripsAndMeta.isEmpty()) {
      ArrayList<Parcelable> attmList = new ArrayList<>();
      attmList.addAll(allTripsAndMeta);
      bundle.putParcelableArrayList("allTripsAndMeta", attmList);
    }

    super.onSaveInstanceState(view, bundle);
  }

  @Override
  protected void onRestoreInstanceState(@NonNull TripsView view, @NonNull Bundle bundle) {
    super.onRestoreInstanceState(view, bundle);

    ArrayList<Parcelable> attmList = bundle.getParcelableArrayList("allTripsAndMeta");
    if (attmList != null && !attmList.isEmpty()) {
      List<TripAndMeta> tmpList = new ArrayList<>();
      for (Parcelable parcelable : attmList) {
        tmpList.add((TripAndMeta)parcelable);
      }

      allTripsAndMeta.clear();
      allTripsAndMeta.addAll(tmpList);

      // Mirrors the stream's hold-back: the adapter gets every trip but the last, which goes back
      // into the list so the next page can link to it. Example: 16 restored trips show 15.
      TripAndMeta spare = allTripsAndMeta.isEmpty()
          ? null
          : (allTripsAndMeta.remove(allTripsAndMeta.size() - 1));
      tripsAdapter.adapt(new ArrayList<>(allTripsAndMeta));
      if (spare != null) {
        allTripsAndMeta.add(spare);
      }
    }
  }

  /**
   * A newly selected device restarts loading from the first page with a cleared list.
   */
  @Subscribe
  public void onDeviceSelected(DeviceSelectedEvent deviceSelectedEvent) {
    refreshOrRetry(false);
  }

  @Nullable @Override protected DynamicViewManager getDynamicViewManager() {
    return tripsAdapter;
  }

  //-----------------------------------------------------------------------------------------------
  // refresh or retry

  public void refreshOrRetry(boolean isSwipeRefresh) {
    refreshOrRetry(isSwipeRefresh, true);
  }

  /**
   * With clearViews false, the fetched trips are kept, so the new stream resumes paging after the
   * last one; loadNextPage uses this when no stream is live.
   */
  public void refreshOrRetry(boolean isSwipeRefresh, boolean clearViews) {
    if (!hasView()) {
      return;
    }

    if (isSwipeRefresh && requesting) {
      return;
    }
    // Cancelling first also nulls pagingRunnable, so the old stream can no longer fetch pages.
    cleanupSubscription();

    // A swipe shows only the pull spinner and keeps the adapter's items until new data arrives; a
    // plain reload with clearViews shows the centre progress bar and empties the adapter.
    if (isSwipeRefresh) {
      getView().getProgress().setVisibility(View.GONE);
      getView().getRefresh().setRefreshing(true);
    } else {
      if (clearViews) {
        getView().getProgress().setVisibility(View.VISIBLE);
      }
      getView().getRefresh().setRefreshing(false);
      if (clearViews) {
        tripsAdapter.clear();
      }
    }
    if (clearViews) {
      // An empty list makes the next fetch request the first page instead of trips older than the
      // last one.
      allTripsAndMeta.clear();
    }

    // The returned handle is what cleanupSubscription later cancels.
    subscription = tripsAdapter.subscribe();
  }

  //-----------------------------------------------------------------------------------------------
  // tripsAdapter details click

  public void handleTripClick(Trip trip, String[] address, double[] startPoint, double[] endPoint) {
    if (!hasView()) {
      return;
    }
    Flow.get(getView()).set(new TripScreen(trip, address, startPoint, endPoint));
  }

  /**
   * Null is ignored; otherwise the trip, its address lines and its start and stop points open a
   * new TripScreen.
   */
  public void onTripClick(@Nullable TripAndMeta tripAndMeta) {
    if (tripAndMeta == null) {
      return;
    }
    handleTripClick(tripAndMeta.trip, tripAndMeta.addrs, tripAndMeta.startPoint, tripAndMeta.stopPoint);
  }

  @NonNull public MeasurementUnit unit() {
    Session session = sessionManager.currentSession();
    // With no session, the unit defaults to imperial.
    return (session == null) ? MeasurementUnit.IMPERIAL : session.getUnit();
  }

  /**
   * Runs the live stream's page fetch; with no live stream, it starts one without clearing, so
   * paging continues from the last fetched trip.
   */
  public void loadNextPage() {
    if (!hasView()) {
      return;
    }

    final Runnable runnable = pagingRunnable.get();
    if (runnable == null) {
      refreshOrRetry(false, false);
    } else {
      runnable.run();
    }
  }

  public void notifyRecyclerViewHitBottom() {
    if (!hasView()) {
      return;
    }

    loadNextPage();
  }

  //-----------------------------------------------------------------------------------------------
  // make observables

  static long strTimeToEpochMs(String strTime) {
    Date retDate = strTimeToDate(strTime);
    return retDate == null ? -1L : retDate.getTime();
  }

  /**
   * Parses UTC timestamps with millisecond precision using a new formatter on each call, so no
   * SimpleDateFormat instance is shared. Any failure, including a null string, yields null, which
   * strTimeToEpochMs turns into -1.
   */
  private static Date strTimeToDate(String strTime) {
    try {
      SimpleDateFormat simpleDateFormat =
          new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US);
      simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
      return simpleDateFormat.parse(strTime);
    } catch (Exception e) {
      return null;
    }
  }

  @Nullable public Observable<List<TripAndMeta>> makeTripsObservable() {
    if (!hasView()) {
      return null;
    }

    // Shared by all page fetches of one stream. It is set while a page is in flight, so another
    // loadNextPage call cannot start a second request. It is cleared only after a non-empty page
    // is emitted.
    final AtomicBoolean loading = new AtomicBoolean(false);

    return Observable.create(new Observable.OnSubscribe<List<TripAndMeta>>() {
      @Override public void call(final Subscriber<? super List<TripAndMeta>> subscriber) {
        if (subscriber.isUnsubscribed()) {
          return;
        }

        // Receives each fetched page. Its onCompleted does nothing because one page request
        // finishing does not end the list stream; only an empty page or an error does.
        final Observer<List<TripAndMeta>> o = new Observer<List<TripAndMeta>>() {
          @Override public void onCompleted() {
            // no-op
          }

          @Override public void onError(Throwable e) {
            if (subscriber.isUnsubscribed()) {
              return;
            }
            // Clearing the runnable on error makes the next loadNextPage start a fresh stream that
            // keeps the trips already fetched.
            pagingRunnable.set(null);
            subscriber.onError(e);
          }

          @Override public void onNext(List<TripAndMeta> nextList) {
            if (subscriber.isUnsubscribed()) {
              return;
            }

            // An empty page means there are no older trips: the held-back last trip is shown and
            // the stream completes.
            if (nextList == null || nextList.isEmpty()) {
              if (!allTripsAndMeta.isEmpty()) {
                subscriber.onNext(new ArrayList<>(allTripsAndMeta));
              }
              subscriber.onCompleted();
            } else {
              // Example: a first page of 16 makes the list 16 long, emits 15 and puts the 16th
              // back; a second page of 16 makes 32 and emits 31. A one-trip page withholds
              // nothing.
              allTripsAndMeta.addAll(nextList);

              TripAndMeta spare = nextList.size() > 1
                  ? (allTripsAndMeta.remove(allTripsAndMeta.size() - 1))
                  : null;

              subscriber.onNext(new ArrayList<>(allTripsAndMeta));

              if (spare != null) {
                allTripsAndMeta.add(spare);
              }

              // Only a non-empty page frees the loading flag, so after an empty page further runs
              // stay blocked.
              loading.set(false);
            }
          }
        }; // observer

        // Each run fetches one page: resolve the app, then the current device, then its trips,
        // link and simplify them, geocode them and hand the result to the observer above.
        pagingRunnable.set(new Runnable() {
          @Override public void run() {
            if (subscriber.isUnsubscribed()) {
              return;
            }

            if (loading.compareAndSet(false, true)) {
              // Adding the request to the subscriber cancels an in-flight page when the list
              // stream is unsubscribed.
              subscriber.add(
                sessionManager.getSdkVinliApp(getView().getContext())
                .standardNetworkRetry()
                .buildRequest()
                .observeOn(AndroidSchedulers.mainThread())

                .flatMap(new Func1<VinliApp, Observable<Device>>() {
                  @Override public Observable<Device> call(VinliApp vinliApp) {
                    // A missing or blank current device id fails the stream through onError.
                    String deviceId = sessionManager.currentDevice().getId();
                    if (deviceId == null
                        || TextUtils.getTrimmedLength(deviceId) == 0) {
                      return Observable.error(new RuntimeException("no trip device id"));
                    }

                    SessionManager$RequestBuilder<Device> deviceBuilder =
                        sessionManager.getSdkDevice(vinliApp, deviceId);

                    // A cached device with an id is used directly; otherwise the device is fetched
                    // with the standard network retry.
                    Device cachedDevice = deviceBuilder.cacheGet();
                    if (cachedDevice != null && cachedDevice.id() != null) {
                      return Observable.just(cachedDevice);
                    } else {
                      return deviceBuilder.standardNetworkRetry().buildRequest();
                    }
                  }
                }).flatMap(new Func1<Device, Observable<List<Trip>>>() {
                  @Override public Observable<List<Trip>> call(Device device) {
                    Observable<TimeSeries<Trip>> tripObservable;
                    // The first page has no anchor date. Later pages pass a date one second before
                    // the start of the last fetched trip, which is the withheld one.
                    if (allTripsAndMeta.isEmpty()) {
                      tripObservable = device.trips(
                          (Long) null, (Date) null, 16, null);
                    } else {
                      TripAndMeta lastTripAndMeta = allTripsAndMeta.get(allTripsAndMeta.size() - 1);
                      long lastStart = strTimeToEpochMs(lastTripAndMeta.trip.start());
                      tripObservable = device.trips((Long) null, new Date(lastStart - 1000L),
                          16, null);
                    }

                    // take(1) keeps only the first time series, retry() resubscribes after every
                    // error without limit, and timeout fails the page if nothing arrives within 30
                    // seconds. A null or empty series becomes an empty list, which ends paging.
                    return tripObservable
                        .take(1)
                        .retry()
                        .timeout(30L, TimeUnit.SECONDS)
                        .map(new Func1<TimeSeries<Trip>, List<Trip>>() {
                          @Override public List<Trip> call(TimeSeries<Trip> tripTimeSeries) {
                            return (tripTimeSeries == null
                                || tripTimeSeries.getItems() == null
                                || tripTimeSeries.getItems().isEmpty())
                                ? new ArrayList<Trip>()
                                : new ArrayList<>(tripTimeSeries.getItems());
                          }
                        });
                  }
                })

                .map(new Func1<List<Trip>, List<TripAndMeta>>() {
                  @Override public List<TripAndMeta> call(List<Trip> tripList) {
                    List<TripAndMeta> tripAndMetaList = new ArrayList<>();
                    if (!tripList.isEmpty()) {
                      for (Trip trip : tripList) {
                        tripAndMetaList.add(new TripAndMeta(trip));
                      }

                      TripAndMeta prevTripMeta = null;
                      // Walking backwards, each trip is linked to the one after it in the page
                      // (the last gets null) and given a simplified preview; after the loop,
                      // prevTripMeta is the page's first trip.
                      for (int i = tripAndMetaList.size() - 1; i >= 0; i--) {
                        prevTripMeta = tripAndMetaList.get(i)
                            .copyWithConnectingPrevTrip(prevTripMeta, Integer.MAX_VALUE)
                            .copyWithSimplifiedPreview(128, 256);
                        tripAndMetaList.set(i, prevTripMeta);
                      }

                      // The withheld last trip of the earlier pages is now linked to this page's
                      // first trip, which is why the previous emission left it out.
                      if (!allTripsAndMeta.isEmpty() && prevTripMeta != null) {
                        TripAndMeta lastTripMeta = allTripsAndMeta.get(allTripsAndMeta.size() - 1);

                        lastTripMeta = lastTripMeta
                            .copyWithConnectingPrevTrip(prevTripMeta, Integer.MAX_VALUE)
                            .copyWithSimplifiedPreview(128, 256);

                        allTripsAndMeta.set(allTripsAndMeta.size() - 1, lastTripMeta);
                      }
                    }

                    return tripAndMetaList;
                  }
                })

                .flatMap(new Func1<List<TripAndMeta>, Observable<List<TripAndMeta>>>() {
                  @Override public Observable<List<TripAndMeta>> call(final List<TripAndMeta> tripAndMetaList) {
                    // An empty page skips geocoding and reaches the observer unchanged, where it
                    // ends the stream.
                    if (tripAndMetaList.isEmpty()) {
                      return Observable.just(tripAndMetaList);
                    }

                    // Each trip gets two address sources, start then end, so trip i's start sits
                    // at index 2*i and its end at 2*i+1. A point missing either coordinate gets an
                    // empty Address instead of a lookup.
                    final List<Observable<android.location.Address>> addressObsList =
                        new ArrayList<>();
                    for (final TripAndMeta tripAndMeta : tripAndMetaList) {
                      double startLatitude = (tripAndMeta.startPoint == null)
                          ? Location.NO_COORD
                          : tripAndMeta.startPoint[0];
                      double startLongitude = (tripAndMeta.startPoint == null)
                          ? Location.NO_COORD
                          : tripAndMeta.startPoint[1];
                      double endLatitude = (tripAndMeta.stopPoint == null)
                          ? Location.NO_COORD
                          : tripAndMeta.stopPoint[0];
                      double endLongitude = (tripAndMeta.stopPoint == null)
                          ? Location.NO_COORD
                          : tripAndMeta.stopPoint[1];
                      if (startLatitude == Location.NO_COORD || startLongitude == Location.NO_COORD) {
                        addressObsList.add(Observable.just(new android.location.Address(Locale.US)));
                      } else {
                        addressObsList.add(DashboardPresenter.geocodeAddrObs(getView(), sessionManager,
                            startLatitude, startLongitude));
                      }
                      if (endLatitude == Location.NO_COORD || endLongitude == Location.NO_COORD) {
                        addressObsList.add(Observable.just(new android.location.Address(Locale.US)));
                      } else {
                        addressObsList.add(DashboardPresenter.geocodeAddrObs(getView(), sessionManager,
                            endLatitude, endLongitude));
                      }
                    }

                    // combineLatest emits only after every address source has produced a value; an
                    // address with no first line is shown as "--".
                    return Observable.combineLatest(addressObsList,
                        new FuncN<List<TripAndMeta>>() {
                          @Override
                          public List<TripAndMeta> call(Object... addrObjArr) {
                            List<TripAndMeta> retTripAndMetaList = new ArrayList<>();
                            for (int i = 0; i < tripAndMetaList.size(); i++) {
                              Address startAddr = (Address)addrObjArr[2 * i];
                              Address endAddr = (Address)addrObjArr[2 * i + 1];
                              String startAddrLine1 = startAddr.getAddressLine(0);
                              startAddrLine1 = startAddrLine1 == null ? "--" : startAddrLine1;
                              String endAddrLine1 = endAddr.getAddressLine(0);
                              endAddrLine1 = endAddrLine1 == null ? "--" : endAddrLine1;
                                retTripAndMetaList.add(
                                    tripAndMetaList.get(i).copyWithAddrs(new String[]{startAddrLine1, endAddrLine1}));
                            }
                            return retTripAndMetaList;
                          }
                        });
                  }
                })

                .subscribe(o)
              ); // subscriber.add()
            }
          }
        });

        loadNextPage();
      }
    })
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe(new Action0() {
          @Override public void call() {
            requesting = true;
          }
        })
        .doOnEach(new Observer<List<TripAndMeta>>() {
          @Override public void onCompleted() {
            if (hasView()) {
              getView().getProgress().setVisibility(View.GONE);
            }
            if (hasView()) {
              getView().getRefresh().setRefreshing(false);
            }
            requesting = false;
          }

          @Override public void onError(Throwable e) {
            if (hasView()) {
              getView().getProgress().setVisibility(View.GONE);
            }
            if (hasView()) {
              getView().getRefresh().setRefreshing(false);
            }
            requesting = false;
          }

          @Override public void onNext(List<TripAndMeta> items) {
            if (hasView()) {
              getView().getProgress().setVisibility(View.GONE);
            }
            if (hasView()) {
              getView().getRefresh().setRefreshing(false);
            }
            requesting = false;
          }
        });
  }

  /**
   * Nulling pagingRunnable first means a later loadNextPage starts a new stream instead of running
   * one bound to a cancelled subscriber.
   */
  private void cleanupSubscription() {
    pagingRunnable.set(null);
    if (subscription == null) {
      return;
    }
    if (!subscription.isUnsubscribed()) {
      subscription.unsubscribe();
    }
    subscription = null;
  }
}
