/*
 * Immutable event holding a MainScreenSubScreen value; the constructor accepts null, since nothing
 * checks it.
 */
package li.vin.my.app.event;

import li.vin.my.app.screen.MainScreenSubScreen;

@SuppressWarnings("WeakerAccess")
public final class MainTabChangedEvent {

    public final MainScreenSubScreen newScreen;

    public MainTabChangedEvent(MainScreenSubScreen newScreen) {
        this.newScreen = newScreen;
    }
}
