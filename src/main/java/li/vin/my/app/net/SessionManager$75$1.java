/*
 * Turns the raw response for a terms page into one HTML string. OAuthHacker.streamToStr reads the
 * body stream to text, and the text is wrapped in fixed leading and trailing tags.
 */
package li.vin.my.app.net;

import java.io.IOException;

import li.vin.my.OAuthHacker;

import retrofit.client.Response;

import rx.functions.Func1;

class SessionManager$75$1 implements Func1<Response, String> {

    final SessionManager$75 request;

    SessionManager$75$1(SessionManager$75 request) {
        this.request = request;
    }

    @Override
    public String call(Response response) {
        try {
            return "<html><body><head>" +
                OAuthHacker.streamToStr(response.getBody().in()) +
                "</html></body></head>";
        }

        catch (IOException e) {
            // A read failure becomes an unchecked RuntimeException, because Func1 cannot throw
            // checked exceptions, and it surfaces as an error on the stream.
            throw new RuntimeException(e);
        }
    }
}
