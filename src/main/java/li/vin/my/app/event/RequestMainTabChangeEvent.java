/*
 * Immutable event holding a requested MainScreenSubScreen value; nothing checks it for null.
 */
package li.vin.my.app.event;

import li.vin.my.app.screen.MainScreenSubScreen;

@SuppressWarnings("WeakerAccess")
public final class RequestMainTabChangeEvent {

    public final MainScreenSubScreen newScreen;

    public RequestMainTabChangeEvent(MainScreenSubScreen newScreen) {
        this.newScreen = newScreen;
    }
}
