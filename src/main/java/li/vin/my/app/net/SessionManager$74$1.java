/*
 * Picks, from a fetched list, the terms whose name equals the wanted TermsType's name, ignoring
 * case. It then fetches that terms by id through a child builder that is chained to the parent
 * with from.
 */
package li.vin.my.app.net;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

class SessionManager$74$1 implements Func1<List<Terms>, Observable<Terms>> {

    final SessionManager$74 request;
    final SessionManager$RequestBuilder builder;

    SessionManager$74$1(SessionManager$74 request, SessionManager$RequestBuilder builder) {
        this.request = request;
        this.builder = builder;
    }

    @Override
    public Observable<Terms> call(List<Terms> terms) {
        // The first match wins. A term with a null name never matches, because
        // equalsIgnoreCase(null) returns false.
        for (Terms term : terms) {
            if (request.termsType.getName().equalsIgnoreCase(term.getName())) {
                return request.sessionManager.getTerms(term.getId())
                    .from(this.builder)
                    .buildRequest();
            }
        }

        // Reached for an empty list or when no name matches, for example when "privacy" is wanted
        // but the only term is named "use".
        return Observable.error(new RuntimeException("terms not found."));
    }
}
