/*
 * Creates a new empty list on each call, so no two callers share one.
 */
package li.vin.my.app.net;

import java.util.ArrayList;

import rx.functions.Func0;

final class NewListFunc implements Func0<ArrayList<Object>> {
    @Override
    public ArrayList<Object> call() {
        return new ArrayList<>();
    }
}
