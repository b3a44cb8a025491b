/*
 * Wraps a PIN code in a nested PinActivationInner under the activation field. seed creates the
 * outer and inner objects and stores the code in one step.
 */
package li.vin.my.app.net;

import android.support.annotation.NonNull;

public class PinActivation {

    private PinActivationInner activation;

    PinActivation() {

    }

    static PinActivation seed(@NonNull String pinCode) {
        final PinActivation pin = new PinActivation();
        pin.activation = new PinActivationInner();
        pin.activation.pin = pinCode;
        return pin;
    }

    static class PinActivationInner {
        String pin;
    }

}
