/*
 * Returns the response's user field as the Session that the profile-update chain in
 * SessionManager$22 emits.
 */
package li.vin.my.app.net;

import rx.functions.Func1;

class SessionManager$22$1 implements Func1<UserWrapper, Session> {
        final SessionManager$22 parent;

        SessionManager$22$1(SessionManager$22 parent) {
            super();
            this.parent = parent;
        }

        @Override
        public Session call(UserWrapper userWrapper) {
            return userWrapper.user;
        }
    }
