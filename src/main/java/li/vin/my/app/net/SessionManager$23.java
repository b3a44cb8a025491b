/*
 * Maps a UserWrapper to its user field, returned as a Session; a null wrapper throws
 * NullPointerException here.
 */
package li.vin.my.app.net;

import rx.functions.Func1;

class SessionManager$23 implements Func1<UserWrapper, Session> {
    final SessionManager sessionManager;
        SessionManager$23(SessionManager sessionManager) {
            super();
            this.sessionManager=sessionManager;
        }

        @Override
        public Session call(UserWrapper userWrapper) {
            return userWrapper.user;
        }
    }
