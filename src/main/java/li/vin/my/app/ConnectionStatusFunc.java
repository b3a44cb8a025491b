/*
 * Maps a DeviceConnection to the Boolean Observable that observing its CONNECTION_STATUS parameter
 * yields, in the Func1 shape Rx operators take.
 */
package li.vin.my.app;

import li.vin.my.deviceservice.DeviceConnection;
import li.vin.my.deviceservice.Params;

import rx.Observable;
import rx.functions.Func1;

class ConnectionStatusFunc implements Func1<DeviceConnection, Observable<Boolean>> {

    final ProxyGPSService service;

    ConnectionStatusFunc(ProxyGPSService service) {
        this.service = service;
    }

    @Override public Observable<Boolean> call(DeviceConnection deviceConnection) {
        return deviceConnection.observe(Params.CONNECTION_STATUS);
    }
}
