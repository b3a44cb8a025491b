package li.vin.appcore.mortarflow.android;

import android.view.MenuItem;

/**
 * A view that gets the action bar's menu item selections.
 */
public interface HandlesOptionsItemSelected {
    /**
     * @return true when the item was handled here
     */
    boolean onOptionsItemSelected(MenuItem item);
}
