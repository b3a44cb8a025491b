/*
 * Holds static shared state: a map from string keys to Boolean BehaviorSubjects, and an init flag
 * that starts false.
 */
package li.vin.my.app.presenter;

import java.util.HashMap;
import java.util.Map;

import rx.subjects.BehaviorSubject;

/*package*/ final class AntiTheftPresenter$AlertedHolder {
    static final Map<String, BehaviorSubject<Boolean>> ALERTED_SUBJECTS = new HashMap();
    static boolean INIT = false;

    private AntiTheftPresenter$AlertedHolder() {}
}
