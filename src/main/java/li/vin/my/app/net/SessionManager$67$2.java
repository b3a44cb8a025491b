/*
 * Pulls the provider id from freshly loaded device details; a null id is then rejected by the main
 * function.
 */
package li.vin.my.app.net;

import rx.functions.Func1;

class SessionManager$67$2 implements Func1<Device, String> {
    final SessionManager$67 parent;

    SessionManager$67$2(SessionManager$67 parent) {
        this.parent = parent;
    }

    public String call(Device device) {
        return device.getProviderId();
    }
}
