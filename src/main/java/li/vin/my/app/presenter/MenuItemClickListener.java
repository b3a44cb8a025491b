/*
 * Handles a choice from a venue card's more-options popup. The listener is built with the venue's
 * index in the presenter's venue list. Depending on the item id, it opens the dialer with the
 * venue's phone number or opens Google Maps at the venue's coordinates. A failed launch is logged
 * and reported with a short toast.
 */
package li.vin.my.app.presenter;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.PopupMenu;

import li.vin.appcore.mortarflow.android.StartActivityService;
import li.vin.my.Log;
import li.vin.my.R;
import li.vin.my.app.net.Venue;
import li.vin.my.app.view.RSAView;

class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    final MoreOptionsClickListener listener;
    /**
     * Position in presenter.venueList of the venue whose card opened the menu.
     */
    final int index;

    MenuItemClickListener(MoreOptionsClickListener listener, int index) {
        this.listener = listener;
        this.index = index;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        RSAView view = listener.presenter.getView();
        if (view != null) {
            Venue venue = listener.presenter.venueList.get(index);
            if (venue != null) {
                // The item ids are the string resource ids that MoreOptionsClickListener used when
                // adding the menu items.
                if (item.getItemId() == R.string.rsa_more_options_call) {
                    try {
                        // ACTION_DIAL only fills the number into the dialer, so the user still has
                        // to place the call.
                        Uri uri = Uri.parse("tel:" + venue.getPhone());
                        Intent i = new Intent(Intent.ACTION_DIAL, uri);
                        StartActivityService.getStartActivityService(view.getContext())
                                .startActivity(i, null);
                    } catch (Exception e) {
                        Log.e(RSAPresenter.TAG, "Failed to launch dialer", e);
                        listener.presenter.toastShort("Could not launch dialer.");
                    }
                } else if (item.getItemId() == R.string.rsa_more_options_open_maps) {
                    try {
                        // With address "1 Main St, Springfield" and name "Shop", the query becomes
                        // "?q=" plus "Shop, 1 Main St, Springfield" URI-encoded; without an
                        // address, only the coordinates are sent.
                        String streetAddress = venue.getSingleLineAddress(99, ", ");
                        String query = streetAddress == null ? "" : "?q=" + Uri.encode(streetAddress);
                        // A name is only put in front of an address, so a venue with a name but no
                        // address sends no query at all.
                        if (streetAddress != null) {
                            String placeName = venue.getName();
                            if (placeName != null) {
                                query = "?q=" + Uri.encode(placeName + ", " + streetAddress);
                            }
                        }
                        Uri uri = Uri.parse("geo:" + venue.getLatitude() + "," +
                                venue.getLongitude() + query);
                        Intent i = new Intent(Intent.ACTION_VIEW, uri);
                        // Setting the package sends the intent only to the Google Maps app rather
                        // than to any app that handles geo URIs.
                        i.setPackage("com.google.android.apps.maps");
                        StartActivityService.getStartActivityService(view.getContext())
                                .startActivity(i, null);
                    } catch (Exception e) {
                        Log.e(RSAPresenter.TAG, "Failed to launch maps", e);
                        listener.presenter.toastShort("Could not launch maps.");
                    }
                }
            }
        }
        // The click is reported as handled even when the view or the venue is missing.
        return true;
    }
}
