package li.vin.my.app.net;

import rx.functions.Func1;

class SessionManager$67$2 implements Func1<Device, String> {
    final /* synthetic */ SessionManager$67 this$1;

    SessionManager$67$2(SessionManager$67 this$1) {
        this.this$1 = this$1;
    }

    /**
     * Can return null, which mainFunc then turns into the "no provider id." error.
     */
    public String call(Device device) {
        return device.getProviderId();
    }
}
