package li.vin.my.app.presenter;

import com.squareup.otto.Bus;

import li.vin.my.app.view.ProfileView;

/**
 * Stops an account deletion that the account's devices forbid. It carries the personal-info card
 * it came from and the bus it is handed on through, which outlives the profile view's own.
 */
class ProfileDeleteAccountException extends RuntimeException {
    final ProfileView.PersonalInfoBinder binder;
    final Bus bus;

    /**
     * Nothing here checks binder or bus for null; they are kept exactly as given.
     */
    ProfileDeleteAccountException(String message, ProfileView.PersonalInfoBinder binder, Bus bus) {
        super(message);
        this.binder = binder;
        this.bus = bus;
    }
}
