/*
 * Event holding a vertical scroll offset dy, which can be changed after construction.
 */
package li.vin.my.app.event;

@SuppressWarnings("WeakerAccess")
public final class MainTabScrolledVerticallyEvent {

    public int dy;

    public MainTabScrolledVerticallyEvent(int dy) {
        dy(dy);
    }

    /**
     * Sets dy in place and returns this, so a caller can reuse one instance.
     */
    public MainTabScrolledVerticallyEvent dy(int dy) {
        this.dy = dy;

        return this;
    }

}
