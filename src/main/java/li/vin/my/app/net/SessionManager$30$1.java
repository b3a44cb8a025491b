/*
 * Per-session call that activates a device, sending a PinActivation seed of the PIN and the caseId
 * with the session cookie. Wrappers with null contents become errors through errorIfNullContents.
 * The error handler that follows is given ExternalLink.emptyWrapper() with codes 404 and 400. It
 * sits after errorIfNullContents, so errors from that step also reach it.
 */
package li.vin.my.app.net;

import rx.Observable;
import rx.functions.Func1;

class SessionManager$30$1 implements Func1<Session, Observable<ExternalLink.ExternalLinkWrapper>> {
        final SessionManager$30 parent;

        SessionManager$30$1(SessionManager$30 parent) {
            super();
            this.parent = parent;
        }

        @Override
        public Observable<ExternalLink.ExternalLinkWrapper> call(Session session) {
            return parent.sessionManager.service.activateDevice(PinActivation.seed(parent.pin), parent.caseId, session.getCookie())
                    .map(Wrappers.<ExternalLink.ExternalLinkWrapper>errorIfNullContents())
                    .onErrorResumeNext(RetrofitErrors.valFromCode(ExternalLink.emptyWrapper(), 404, 400));
        }
    }
