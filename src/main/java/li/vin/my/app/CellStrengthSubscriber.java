/*
 * Copies each Integer emission into the service's cellStrength on the UI thread and shuts the
 * connection down when the stream completes.
 */
package li.vin.my.app;

import rx.Subscriber;

class CellStrengthSubscriber extends Subscriber<Integer> {

    final ProxyGPSService service;

    CellStrengthSubscriber(ProxyGPSService service) {
        this.service = service;
    }

    @Override public void onCompleted() {
        service.shutdownVinliConnection();
    }

    @Override public void onError(Throwable e) {
    }

    @Override public void onNext(Integer integer) {
        service.assertUiThread();
        service.postGetBtMsgTimeout(ProxyGPSService.TIME_BETWEEN_MSG_TIMEOUT);
        // Null is stored as -200, avoiding the exception unboxing null would throw.
        if (integer == null) {
            service.cellStrength = -200;
        } else {
            service.cellStrength = integer;
        }
    }
}
