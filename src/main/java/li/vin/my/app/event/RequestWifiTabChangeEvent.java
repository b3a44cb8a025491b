/*
 * Immutable event carrying the int newTab, which must be a layout resource id.
 */
package li.vin.my.app.event;

import android.support.annotation.LayoutRes;

@SuppressWarnings("WeakerAccess")
public final class RequestWifiTabChangeEvent {

    @LayoutRes
    public final int newTab;

    public RequestWifiTabChangeEvent(@LayoutRes int newTab) {
        this.newTab = newTab;
    }
}
