/*
 * Resolves the terms document for one TermsType, without caching its own result. It first loads
 * the config, and SessionManager$74$2 then picks either an id lookup or a fallback name search.
 * Each nested request is chained with from(this), which links the child builders to this one.
 */
package li.vin.my.app.net;

import android.support.annotation.NonNull;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

class SessionManager$74 extends SessionManager$RequestBuilderNoCache<Terms> {

    final SessionManager sessionManager;
    final Terms.TermsType termsType;

    SessionManager$74(SessionManager sessionManager, String id, Object[] args, Terms.TermsType termsType) {
        super(id, args);

        this.sessionManager = sessionManager;
        this.termsType = termsType;
    }

    /**
     * Built here so the name search in SessionManager$74$1 can reach termsType and sessionManager
     * through this request.
     */
    final
    Func1<List<Terms>, Observable<Terms>> findTermsByName() {
        return new SessionManager$74$1(this, SessionManager$74.this);
    }

    @Override
    public
    @NonNull Observable<Terms> buildRequest() {
        return sessionManager.getConfig()
            .from(SessionManager$74.this)
            .buildRequest()
            .flatMap(new SessionManager$74$2(this, SessionManager$74.this));
    }
}
