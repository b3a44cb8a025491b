/*
 * Turns a SessionWrapper holding edited profile fields into an updateUser call. The call is built
 * from those fields and the chosen unit and sent with the stored session's cookie. The chain then
 * merges the reply into the cached session and emits the user from the response as a Session.
 */
package li.vin.my.app.net;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

class SessionManager$22 implements Func1<SessionWrapper, Observable<Session>> {
    final SessionManager sessionManager;

    final MeasurementUnit unit;

    final Session session;
    SessionManager$22(SessionManager sessionManager, MeasurementUnit unit, Session session) {
            super();
            this.sessionManager=sessionManager;
            this.unit = unit;
            this.session = session;
        }

        @Override
        public Observable<Session> call(SessionWrapper wrapper) {
            String firstName = wrapper.getSession().getFirstName();
            String lastName = wrapper.getSession().getLastName();
            String email = wrapper.getSession().getEmail();
            String phone = wrapper.getSession().getPhone();
    
            // All four fields are required; if any is null the stream fails before any network
            // call.
            if (firstName == null || lastName == null || email == null || phone == null)
                return Observable.error(new RuntimeException("bad user data!"));
    
            // single() fails the stream unless exactly one response arrives. observeOn must stay
            // before doOnNext, because SessionManager$22$2 asserts it runs on the UI thread.
            return this.sessionManager.service.updateUser(
                    Session.userSeed(firstName, lastName, email, phone, "", unit),
                    session.getCookie())
                    .onErrorResumeNext(BackendError.PARSER(sessionManager.gson))
                    .single()
                    .compose(AnswersTransformers.updateProfile(session))
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new SessionManager$22$2(this))
                    .map(new SessionManager$22$1(this));
        }
    }
