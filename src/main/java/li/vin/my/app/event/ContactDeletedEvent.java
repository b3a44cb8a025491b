/*
 * Event with no fields, so receivers act on its type alone.
 */
package li.vin.my.app.event;

@SuppressWarnings("WeakerAccess")
public final class ContactDeletedEvent {
}
