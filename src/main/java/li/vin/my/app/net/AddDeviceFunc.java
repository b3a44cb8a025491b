/*
 * Creates a device on the backend from an icon string and returns the created device stamped with
 * the time its request started.
 */
package li.vin.my.app.net;

import java.util.concurrent.atomic.AtomicLong;

import rx.Observable;
import rx.functions.Func1;

class AddDeviceFunc implements Func1<String, Observable<Device>> {
    final SessionManager sessionManager;
    final Device device;
    final Session session;

    AddDeviceFunc(final SessionManager sessionManager, final Device device, final Session session) {
        this.sessionManager = sessionManager;
        this.device = device;
        this.session = session;
    }

    @Override
    public Observable<Device> call(String iconData) {
        // A new AtomicLong for each call gives every request its own start time;
        // AddDeviceStartTimer writes it on subscribe and AddDeviceTimeMapper reads it when the
        // response is mapped.
        final AtomicLong timeRequested = new AtomicLong();
        return sessionManager.service.createDevice(
                device.getName(),
                iconData,
                device.getCaseId(),
                session.getCookie())
                .onErrorResumeNext(BackendError.PARSER(sessionManager.gson))
                .single()
                .compose(AnswersTransformers.addDevice())
                .doOnSubscribe(new AddDeviceStartTimer(this, timeRequested))
                .map(new AddDeviceTimeMapper(this, timeRequested));
    }
}
