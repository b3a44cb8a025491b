package li.vin.my.deviceservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * What a client bound to DevServ may ask of it.
 */
public interface IDevServ extends IInterface {

    /**
     * Runs a scan and reports the chip ids of nearby devices as one list, then completes.
     */
    void discover(IVinliServiceCallbackDtc callback) throws RemoteException;

    /**
     * Binder side of the service. Clients run in the service's own process, so asInterface hands
     * back the local object itself; a binder from another process yields null.
     */
    abstract class Stub extends Binder implements IDevServ {
        /**
         * Both attachInterface and queryLocalInterface use this string, so a stub is found only
         * under this exact name.
         */
        private static final String DESCRIPTOR = "li.vin.my.deviceservice.IDevServ";

        public Stub() {
            // Registers this object as its own local interface for asInterface to find.
            attachInterface(this, DESCRIPTOR);
        }

        public static IDevServ asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // queryLocalInterface gives null for a binder from another process. No proxy is built.
            return (IDevServ) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
