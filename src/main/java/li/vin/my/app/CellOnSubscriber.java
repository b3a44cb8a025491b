/*
 * Feeds Boolean emissions into the service's cellOn flag on the UI thread, and shuts the service's
 * connection down when the stream completes.
 */
package li.vin.my.app;

import rx.Subscriber;

class CellOnSubscriber extends Subscriber<Boolean> {

    final ProxyGPSService service;

    CellOnSubscriber(ProxyGPSService service) {
        this.service = service;
    }

    @Override public void onCompleted() {
        service.shutdownVinliConnection();
    }

    @Override public void onError(Throwable e) {
    }

    @Override public void onNext(Boolean aBoolean) {
        service.assertUiThread();
        service.postGetBtMsgTimeout(ProxyGPSService.TIME_BETWEEN_MSG_TIMEOUT);
        // Null counts as false.
        service.cellOn = aBoolean != null && aBoolean;
    }
}
