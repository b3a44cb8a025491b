/*
 * Updates an existing device on the backend with its id, name, case id, the given icon string and
 * the session cookie. It requires one response and applies the Answers update transformer for that
 * device.
 */
package li.vin.my.app.net;

import java.util.concurrent.atomic.AtomicLong;

import rx.Observable;
import rx.functions.Func1;

class UpdateDeviceFunc implements Func1<String, Observable<Device>> {
    final SessionManager sessionManager;
    final Device device;
    final Session session;

    UpdateDeviceFunc(final SessionManager sessionManager, final Device device, final Session session) {
        this.sessionManager = sessionManager;
        this.device = device;
        this.session = session;
    }

    @Override
    public Observable<Device> call(String iconData) {
        // Each call makes a new AtomicLong and hands it to both SessionManager$31$2 on subscribe
        // and SessionManager$31$1 in the map, so the two share one value for this request only.
        final AtomicLong timeRequested = new AtomicLong();
        return sessionManager.service.updateDevice(
                device.getId(),
                device.getName(),
                iconData,
                device.getCaseId(),
                session.getCookie())
                .single()
                .compose(AnswersTransformers.updateDevice(device))
                .doOnSubscribe(new SessionManager$31$2(this, timeRequested))
                .map(new SessionManager$31$1(this, timeRequested));
    }
}
