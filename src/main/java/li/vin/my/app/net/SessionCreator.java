/*
 * Holds the inputs for one sign-in or sign-up call and turns each call into an Observable of
 * Session. The request goes through the service, and the raw response is mapped by
 * SessionCreator$1 or SessionCreator$2. single() then makes the result exactly one emission or an
 * error.
 */
package li.vin.my.app.net;

import com.google.gson.Gson;

import rx.Observable;

class SessionCreator {
  private final String firstName;
  private final String lastName;
  private final String phone;
  private final String email;
  private final String password;
  private final MeasurementUnit unit;
  private final MyVinliService service;
  /**
   * Package-private so the response mappers can parse bodies with it.
   */
  final Gson gson;
  
  SessionCreator(String email, String password, MyVinliService service, Gson gson) {
    this.firstName = null;
    this.lastName = null;
    this.phone = null;
    this.email = email;
    this.password = password;
    this.unit = null;
    this.service = service;
    this.gson = gson;
  }
  
  SessionCreator(String firstName, String lastName, String phone, String email, String password, MeasurementUnit unit, MyVinliService service, Gson gson) {
    this.firstName = firstName;
    this.lastName = lastName;
    this.phone = phone;
    this.email = email;
    this.password = password;
    this.unit = unit;
    this.service = service;
    this.gson = gson;
  }
  
  public Observable<Session> createSession() {
    return this.service.createNewSession(new SessionWrapper(this.email, this.password)).map(new SessionCreator$1(this)).single();
  }
  
  /**
   * Relies on the profile fields, which only the second constructor sets; the sign-in constructor
   * leaves them null.
   */
  public Observable<Session> createUser() {
    return this.service.createUser(Session.userSeed(this.firstName, this.lastName, this.email, this.phone, this.password, this.unit)).map(new SessionCreator$2(this)).single();
  }
}
