/*
 * Reduces a post-paid status to a Boolean: a null status counts as false, and otherwise isPostPaid
 * decides.
 */
package li.vin.my.app.net;

import rx.functions.Func1;

class SessionManager$81$1 implements Func1<PostPaid, Boolean> {

    final SessionManager$81 request;

    SessionManager$81$1(SessionManager$81 request) {
        this.request = request;
    }

    @Override
    public Boolean call(PostPaid postPaid) {
        return postPaid != null && postPaid.isPostPaid();
    }
}
