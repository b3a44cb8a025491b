/*
 * Pass-through mapping that throws a RuntimeException on about half the items, drawing from a new
 * Random for each item.
 */
package li.vin.my.app.net;

import java.util.Random;

import rx.functions.Func1;

final class RetrofitErrors$4 implements Func1 {
    public Object call(Object o) {
        boolean randomErr = (new Random()).nextBoolean();

        if(randomErr) {
            throw new RuntimeException("random error.");
        } else {
            return o;
        }
    }
}
