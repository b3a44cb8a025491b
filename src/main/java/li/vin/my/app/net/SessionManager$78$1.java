/*
 * Picks, from the agreements fetched for the request's terms, the newest one that covers those
 * terms, or returns null.
 */
package li.vin.my.app.net;

import java.util.Collections;

import rx.functions.Func1;

class SessionManager$78$1 implements Func1<Terms.AgreementsWrapper, Terms.Agreement> {

    final SessionManager$78 request;

    SessionManager$78$1(SessionManager$78 request) {
        this.request = request;
    }

    @Override
    public Terms.Agreement call(Terms.AgreementsWrapper agreementsWrapper) {
        // A null wrapper, a null list or an empty list all give null, so downstream code must
        // handle a missing agreement.
        if (agreementsWrapper == null || agreementsWrapper.agreements == null ||
            agreementsWrapper.agreements.isEmpty()) {

            return null;
        }

        // newest agreements first
        Collections.sort(
            agreementsWrapper.agreements,
            Collections.reverseOrder(Terms.AGREEMENT_DATE_CMP));

        // The sort reorders the wrapper's own list in place. For example, with an older A that
        // covers the terms and a newer B that does not, B is checked first and fails, so A is
        // returned.
        for (Terms.Agreement agreement : agreementsWrapper.agreements) {
            if (agreement.covers(request.terms)) {
                return agreement;
            }
        }

        return null;
    }
}
