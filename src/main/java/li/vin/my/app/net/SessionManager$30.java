/*
 * Request builder that activates a device by PIN and returns an ExternalLink. buildRequest sends
 * the current-session stream through sharedSource, with SessionManager$30$1 as the source
 * function. It then adds retry, runs cacheMergeReturnOnErr and unwraps the wrapper. Each of those
 * steps is typed with ExternalLinkWrapper, passed explicitly.
 */
package li.vin.my.app.net;

import android.support.annotation.NonNull;

import li.vin.my.app.util.RxUtil;

import rx.Observable;
import rx.functions.Function;

class SessionManager$30 extends SessionManager$RequestBuilderNoCache<ExternalLink> {
        final SessionManager sessionManager;
        /**
         * Sent only inside PinActivation.seed; caseId is passed to activateDevice as a separate
         * argument.
         */
        final String pin;
        final String caseId;

        SessionManager$30(SessionManager sessionManager, String key, Object[] keyArgs, String pin, String caseId) {
            super(key, keyArgs);
            this.sessionManager = sessionManager;
            this.pin = pin;
            this.caseId = caseId;
        }

        @NonNull
        @Override
        public Observable<ExternalLink> buildRequest() {
            return sharedSource(ExternalLink.ExternalLinkWrapper.class, sessionManager.currentSessionObs())
                    .flatMap(RxUtil.compositeComposition(ExternalLink.ExternalLinkWrapper.class)
                                    .add(retry(ExternalLink.ExternalLinkWrapper.class))
                                    .composeNested()
                    ).compose(this.<ExternalLink.ExternalLinkWrapper>cacheMergeReturnOnErr(ExternalLink.ExternalLinkWrapper.class))
                    .map(Wrappers.<ExternalLink>unwrap(ExternalLink.class));
        }

        @NonNull
        @Override
        protected Function sourceFunc() {
            return new SessionManager$30$1(this);
        }
    }
