/*
 * Appends each given item to the given list in place, keeping arrival order and any duplicates or
 * nulls.
 */
package li.vin.my.app.net;

import java.util.ArrayList;

import rx.functions.Action2;

final class ListAddAction implements Action2<ArrayList<Object>, Object> {
    @Override
    public void call(ArrayList<Object> objects, Object o) {
        objects.add(o);
    }
}
