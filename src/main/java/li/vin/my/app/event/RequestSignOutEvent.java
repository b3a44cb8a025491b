/*
 * Immutable event whose one flag, showToast, rides along with the request.
 */
package li.vin.my.app.event;

@SuppressWarnings("WeakerAccess")
public final class RequestSignOutEvent {
    public final boolean showToast;

    public RequestSignOutEvent(boolean showToast) {
        this.showToast = showToast;
    }
}
