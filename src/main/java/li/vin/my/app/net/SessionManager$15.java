/*
 * Builds an uncached request whose result is a Boolean, starting from a credit card. The card is
 * either the one passed in or one fetched with getSingleCreditCard. It then runs through a fixed
 * chain: the SessionManager$15$3 map, the caller's modal function, the SessionManager$15$2 flatMap
 * and the SessionManager$15$1 map. The constructor only stores its arguments on the instance that
 * every step function receives.
 */
package li.vin.my.app.net;

import android.support.annotation.NonNull;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Function;

class SessionManager$15 extends SessionManager$RequestBuilderNoCache<Boolean> {

        final SessionManager sessionManager;
    
        /**
         * Applied with flatMap, so it must return an Observable; whatever it emits is the input to
         * the SessionManager$15$2 step.
         */
        final Func1 modal;
    
        final CreditCard knownCard;
    
        final DataPlan dataPlan;
    
        final boolean recurring;
    
        final String dataPlanId;
    
        final String deviceId;
    SessionManager$15(SessionManager sessionManager, String key, Object[] keyArgs, CreditCard knownCard, DataPlan dataPlan, Func1 modal, boolean recurring, String dataPlanId, String deviceId) {
            super(key, keyArgs);
            this.sessionManager = sessionManager;
            this.knownCard = knownCard;
            this.dataPlan = dataPlan;
            this.modal = modal;
            this.recurring = recurring;
            this.dataPlanId = dataPlanId;
            this.deviceId = deviceId;
        }

        @NonNull
        @Override
        public Observable<Boolean> buildRequest() {
            // A null knownCard means the card must be fetched. A supplied card is wrapped in a
            // one-item Observable so both cases feed the same chain.
            return (knownCard == null
                ? sessionManager.getSingleCreditCard()
                : Observable.just(knownCard)
            ).map(new SessionManager$15$3(this))
                    .flatMap(modal)
                    .flatMap(new SessionManager$15$2(this))
                    .map(new SessionManager$15$1(this));
        }

        @NonNull
        @Override
        protected Function sourceFunc() {
            return new SessionManager$15$4(this);
        }
    }
