/*
 * Chooses how to resolve terms once the config has arrived: by the id that the TermsType reads
 * from the config, or by a name search when no id is set.
 */
package li.vin.my.app.net;

import android.text.TextUtils;

import rx.Observable;
import rx.functions.Func1;

class SessionManager$74$2 implements Func1<Config, Observable<Terms>> {

    final SessionManager$74 request;
    final SessionManager$RequestBuilder builder;

    SessionManager$74$2(SessionManager$74 request, SessionManager$RequestBuilder builder) {
        this.request = request;
        this.builder = builder;
    }

    @Override
    public Observable<Terms> call(Config config) {
        String termsId = request.termsType.getIdFromConfig(config);
        // getTrimmedLength ignores leading and trailing whitespace, so an id of "  " counts as
        // unset, just like null. The fallback loads all terms and hands the list to
        // findTermsByName.
        if (termsId == null || TextUtils.getTrimmedLength(termsId) == 0) {
            return request.sessionManager.getAllTerms()
                .from(this.builder)
                .buildRequest()
                .flatMap(request.findTermsByName());
        }

        return request.sessionManager.getTerms(termsId)
            .from(this.builder)
            .buildRequest();
    }
}
