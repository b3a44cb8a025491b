/*
 * Opens the shop screen when a venue card is tapped. The card's Integer tag indexes the
 * presenter's venue list, and a non-null venue found there goes to Flow as a new RSAShopScreen.
 */
package li.vin.my.app.presenter;

import android.view.View;

import flow.Flow;

import li.vin.my.app.net.Venue;
import li.vin.my.app.screen.RSAShopScreen;

class VenueClickListener implements View.OnClickListener {
    final RSAPresenter presenter;

    VenueClickListener(RSAPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        if (presenter.hasView()) {
            int venueIndex = (Integer) v.getTag();
            Venue venue = presenter.venueList.get(venueIndex);
            if (venue != null) {
                Flow.get(v.getContext()).set(new RSAShopScreen(venue));
            }
        }
    }
}
