/*
 * Rebuilds the venue cards from a venue list result. onNext keeps at most twelve venues and
 * detaches the click listeners from the old cards. It then merges each venue into the presenter's
 * venue list, inflates and binds one card per venue, adds a no-results card if nothing was added,
 * and posts the reveal of the service section and the map. Completion and error both release the
 * venues subscription, rerun setupMap and push null into locAndVenuesSubject. An error also shows
 * a toast.
 */
package li.vin.my.app.presenter;

import android.view.LayoutInflater;
import android.view.View;

import java.util.List;

import li.vin.my.Log;
import li.vin.my.R;
import li.vin.my.app.net.Venue;
import li.vin.my.app.view.RSAView;

import rx.Observer;

class VenuesObserver implements Observer<List<Venue>> {
    final RSAPresenter presenter;

    VenuesObserver(RSAPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
        Log.i(RSAPresenter.TAG, "getVenuesObserver onCompleted");
        presenter.cleanupGetVenuesSubscription();
        presenter.setupMap();
        presenter.locAndVenuesSubject.onNext(null);
    }

    @Override
    public void onError(Throwable e) {
        Log.i(RSAPresenter.TAG, "getVenuesObserver onError", e);
        presenter.cleanupGetVenuesSubscription();
        presenter.toastShort("Unable to retrieve locations.");
        presenter.setupMap();
        presenter.locAndVenuesSubject.onNext(null);
    }

    @Override
    public void onNext(List<Venue> venues) {
        Log.i(RSAPresenter.TAG, "getVenuesObserver onNext " + venues);
        final RSAView view = presenter.getView();
        if (view != null) {
            // Trimming happens in place from the end, so the passed list itself changes; a list of
            // 15 keeps its first 12.
            while (venues.size() > 12) {
                venues.remove(venues.size() - 1);
            }

            // Clear onClickListeners since they hold a reference to the presenter
            for (int i = 0; i < view.getCardContainer().getChildCount(); ++i) {
                View child = view.getCardContainer().getChildAt(i);
                child.setOnClickListener(null);
                View moreOptions = child.findViewById(R.id.button_more_options);
                if (moreOptions != null) {
                    moreOptions.setOnClickListener(null);
                }
            }

            view.getCardContainer().removeAllViews();
            boolean hasAny = false;
            for (Venue venue : venues) {
                // With no match (-1), the venue is appended and takes the next index. The stored
                // index, not the loop position, is bound to the card, so card tags stay valid for
                // the click listeners even when a venue replaces an earlier entry.
                int venueIndex = presenter.findVenueMatching(venue);
                if (venueIndex == -1) {
                    venueIndex = presenter.venueList.size();
                    presenter.venueList.add(venue);
                } else {
                    presenter.venueList.set(venueIndex, venue);
                }

                View venueView = LayoutInflater.from(view.getContext())
                        .inflate(R.layout.item_service_location,
                                view.getCardContainer(), false);
                presenter.bindViewToVenue(venueView, venueIndex);
                view.getCardContainer().addView(venueView);
                hasAny = true;
            }

            // hasAny is false only when the trimmed list is empty.
            if (!hasAny) {
                View noResults = LayoutInflater.from(view.getContext())
                        .inflate(R.layout.item_service_location_none,
                                view.getCardContainer(), false);
                view.getCardContainer().addView(noResults);
            }

            // These view changes run later from the view's message queue, not during this
            // callback.
            view.post(new Runnable() {
                @Override
                public void run() {
                    view.showServiceAtLocationSection();
                    view.showMap();
                    view.hideIt();
                }
            });
        }
    }
}
