/*
 * Keeps only the plans for which isConsumerable is true. It works on a copy, so the list passed in
 * is left unchanged.
 */
package li.vin.my.app.net;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.functions.Func1;

class SessionManager$80$1 implements Func1<List<BingeOnPlan>, List<BingeOnPlan>> {

    final SessionManager$80 request;

    SessionManager$80$1(SessionManager$80 request) {
        this.request = request;
    }

    @Override
    public List<BingeOnPlan> call(List<BingeOnPlan> plans) {
        // A null list would throw NullPointerException here, at the copy.
        List<BingeOnPlan> resultPlans = new ArrayList<>(plans);
        // Removing through the iterator avoids ConcurrentModificationException. For example, plans
        // [A kept, B not, C kept] become [A, C], and an empty list stays empty.
        for (Iterator<BingeOnPlan> iter = resultPlans.iterator(); iter.hasNext();) {
            BingeOnPlan p = iter.next();
            if (!p.isConsumerable()) {
                iter.remove();
            }
        }

        return resultPlans;
    }
}
