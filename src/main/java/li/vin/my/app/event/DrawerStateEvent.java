/*
 * Immutable event with a single open flag.
 */
package li.vin.my.app.event;

@SuppressWarnings("WeakerAccess")
public final class DrawerStateEvent {
    public final boolean open;

    public DrawerStateEvent(boolean open) {
        this.open = open;
    }
}
