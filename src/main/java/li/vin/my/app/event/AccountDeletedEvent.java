package li.vin.my.app.event;

/**
 * Carries no data; its type alone tells that the signed-in account was deleted.
 */
@SuppressWarnings("WeakerAccess")
public final class AccountDeletedEvent {
}
