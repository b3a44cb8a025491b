/*
 * Performs the same cookie extraction as the sign-in mapper, applied to the sign-up response. The
 * session pair from the first matching Set-Cookie header is kept, and the body is parsed with the
 * creator's Gson into a UserWrapper. The cookie is then given to that wrapper, and its user is
 * returned as the Session. Header names and the pair name are matched without regard to case.
 */
package li.vin.my.app.net;

import android.text.TextUtils;

import java.io.IOException;
import java.util.Locale;

import li.vin.my.OAuthHacker;

import retrofit.client.Header;
import retrofit.client.Response;

import rx.functions.Func1;

class SessionCreator$2 implements Func1<Response, Session> {
  SessionCreator$2(SessionCreator creator) {
    this.creator = creator;
  }
  
  final SessionCreator creator;
  
  @Override
  public Session call(Response response) {
    String setCookieValue = null;
    for (Header header: response.getHeaders()) {
      // The first Set-Cookie header holding a "session=" pair is used.
      if ("set-cookie".equals(header.getName().toLowerCase(Locale.US))
          && header.getValue() != null
          && header.getValue().toLowerCase(Locale.US).contains("session=")) {
        setCookieValue = header.getValue();
        break;
      }
    }
    // A response without a session header ends the chain with an error instead of yielding a user
    // without a cookie.
    if (setCookieValue == null || TextUtils.getTrimmedLength(setCookieValue) == 0) {
      throw new RuntimeException("no session cookie in response!");
    }
    // pull the "session=..." pair out of the Set-Cookie value
    String lowerCookie = setCookieValue.toLowerCase(Locale.US);
    final String sessPrefix = "session=";
    int sessionIndex = lowerCookie.indexOf(sessPrefix);
    if (sessionIndex == -1) {
      throw new RuntimeException("no session cookie in response!");
    }
    // For "session=x1; HttpOnly", slicing from index 8 to the semicolon at 10 gives "session=x1".
    // With no semicolon, the slice runs to the end of the value.
    int semicolonIndex = lowerCookie.indexOf(";", sessionIndex);
    int end = (semicolonIndex == -1 ? setCookieValue.length() : semicolonIndex);
    String sessionCookie = (sessPrefix + setCookieValue.substring(sessionIndex + sessPrefix.length(), end).trim());
    if (sessionCookie.isEmpty()) {
      throw new RuntimeException("empty session cookie!");
    }
    UserWrapper wrapper = null;
    try {
      // The IOException is wrapped so it can leave call, which declares no checked exceptions.
      wrapper = creator.gson.fromJson(OAuthHacker.streamToStr(response.getBody().in()), UserWrapper.class);
    } catch (IOException e) {
      throw new RuntimeException(e);
    }
    wrapper.setCookie(sessionCookie);
    return wrapper.getUser();
  }
}
