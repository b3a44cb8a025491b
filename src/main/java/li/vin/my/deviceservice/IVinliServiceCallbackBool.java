package li.vin.my.deviceservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Receives flags (and the outcome of a write) from the device service: any number of onNext,
 * then one onCompleted or onError.
 */
public interface IVinliServiceCallbackBool extends IInterface {

    void onNext(boolean val) throws RemoteException;

    void onCompleted() throws RemoteException;

    void onError(String errMsg) throws RemoteException;

    /**
     * Local binder side of the callback; the service calls it in this process.
     */
    abstract class Stub extends Binder implements IVinliServiceCallbackBool {
        /**
         * The stub registers under this string. A lookup by queryLocalInterface must use the same
         * one.
         */
        private static final String DESCRIPTOR = "li.vin.my.deviceservice.IVinliServiceCallbackBool";

        public Stub() {
            // Registers this object as its own local interface, so a caller in the same process
            // gets it back directly.
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
