/*
 * Maps a post-paid status to a Boolean. A null status, which may come from a resumed error, counts
 * as false.
 */
package li.vin.my.app.net;

import rx.functions.Func1;

class SessionManager$82$1 implements Func1<PostPaid, Boolean> {

    final SessionManager$82 request;

    SessionManager$82$1(SessionManager$82 request) {
        this.request = request;
    }

    @Override
    public Boolean call(PostPaid postPaid) {
        return postPaid != null && postPaid.isPostPaid();
    }
}
