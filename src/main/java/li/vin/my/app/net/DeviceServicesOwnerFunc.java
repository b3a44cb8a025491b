/*
 * Marks which of all premium services belong to one device and returns a new list in the original
 * order.
 */
package li.vin.my.app.net;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

class DeviceServicesOwnerFunc implements Func1<List<PremiumService>, List<PremiumService>> {
    final DeviceServicesMergeFunc mergeFunc;
    final List allServices;

    DeviceServicesOwnerFunc(DeviceServicesMergeFunc mergeFunc, List allServices) {
        this.mergeFunc = mergeFunc;
        this.allServices = allServices;
    }

    @Override
    public List<PremiumService> call(List<PremiumService> ownedServices) {
        // A new ArrayList leaves allServices itself unchanged, and its entries are replaced in
        // place by index.
        List<PremiumService> results = new ArrayList<>(allServices);
        for (int i = 0; i < results.size(); i++) {
            PremiumService s1 = results.get(i);
            // a service is owned if any of the device's services matches it
            boolean owned = false;
            for (PremiumService s2 : ownedServices) {
                if (s2.equals(s1)) {
                    owned = true;
                    break;
                }
            }
            // For all services A, B and C with owned B, the result is A with no owner, B owned by
            // deviceId and C with no owner.
            if (owned) {
                results.set(i, s1.copyWithOwnerDeviceId(mergeFunc.deviceServicesRequest.deviceId));
            } else {
                results.set(i, s1.copyWithoutOwnerDeviceId());
            }
        }
        return results;
    }
}
