/*
 * Turns the raw sign-in response into a Session. The session pair is cut out of a Set-Cookie
 * header, the body is parsed with the creator's Gson into a SessionWrapper, and the cookie is
 * handed to that wrapper before its session is returned. A missing cookie or a read failure is
 * thrown as a RuntimeException, which the surrounding map operator delivers as an error.
 */
package li.vin.my.app.net;

import android.text.TextUtils;

import java.io.IOException;
import java.util.Locale;

import li.vin.my.OAuthHacker;

import retrofit.client.Header;
import retrofit.client.Response;

import rx.functions.Func1;

class SessionCreator$1 implements Func1<Response, Session> {
  SessionCreator$1(SessionCreator creator) {
    this.creator = creator;
  }
  
  final SessionCreator creator;
  
  @Override
  public Session call(Response response) {
    String setCookieValue = null;
    // Header names are matched case-insensitively and the first Set-Cookie header holding a
    // "session=" pair is used.
    for (Header header: response.getHeaders()) {
      if ("set-cookie".equals(header.getName().toLowerCase(Locale.US))
          && header.getValue() != null
          && header.getValue().toLowerCase(Locale.US).contains("session=")) {
        setCookieValue = header.getValue();
        break;
      }
    }
    // With no usable header it fails rather than return a Session without a cookie.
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
    // The value runs to the first semicolon after the pair, or to the end of the header. For
    // "Session=AbC; Path=/", sessionIndex is 0 and the semicolon is at 11, which gives
    // "session=AbC". The name is rewritten in lower case, but the value keeps its case because it
    // is sliced from the original string.
    int semicolonIndex = lowerCookie.indexOf(";", sessionIndex);
    int end = (semicolonIndex == -1 ? setCookieValue.length() : semicolonIndex);
    String sessionCookie = (sessPrefix + setCookieValue.substring(sessionIndex + sessPrefix.length(), end).trim());
    if (sessionCookie.isEmpty()) {
      throw new RuntimeException("empty session cookie!");
    }
    SessionWrapper wrapper = null;
    try {
      // The read failure is rethrown unchecked because call declares no checked exceptions.
      wrapper = creator.gson.fromJson(OAuthHacker.streamToStr(response.getBody().in()), SessionWrapper.class);
    } catch (IOException e) {
      throw new RuntimeException(e);
    }
    // The cookie is set on the wrapper before its session is taken out.
    wrapper.setCookie(sessionCookie);
    return wrapper.getSession();
  }
}
