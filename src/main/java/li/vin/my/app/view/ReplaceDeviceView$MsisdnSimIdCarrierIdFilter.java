/*
 * Keeps a carrier id in two cases: its type, lowercased in the US locale, contains "msisdn" and it
 * is not a replacement, or its type contains "sim id" and it is a replacement.
 */
package li.vin.my.app.view;

import java.util.Locale;

import li.vin.my.app.net.CarrierIdentification;

import rx.functions.Func1;

public class ReplaceDeviceView$MsisdnSimIdCarrierIdFilter
        implements Func1<CarrierIdentification, Boolean> {
    @Override
    public Boolean call(CarrierIdentification o) {
        String type = o.getType().toLowerCase(Locale.US);
        return (type.contains("msisdn") && !o.isReplacement()) ||
                (type.contains("sim id") && o.isReplacement());
    }
}
