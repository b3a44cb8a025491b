/*
 * Models a user together with the session cookie that goes with them. userSeed wraps a new Session
 * in a UserWrapper as a sign-up payload, and enhanceFrom later merges a fresher copy of the same
 * user into this one. Getters expose the fields, turning the stored unit string into a
 * MeasurementUnit and handing out a copy of the alert list. Identity rests on id alone: equals,
 * hashCode and the merge guard in enhanceFrom each compare only id.
 */
package li.vin.my.app.net;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class Session {

  private String id;
  private String firstName;
  private String lastName;
  private String email;
  private String password;
  private String image;
  private String phone;
  private String createdAt;
  private Session$Settings settings;
  private List<Session$GatingAlert> gatingAlerts;
  private String cookie;

  Session() {
  }

  /**
   * Fills only the credentials, leaving id null, so such a Session equals any other Session whose
   * id is null.
   */
  Session(String email, String password) {
    this.email = email;
    this.password = password;
  }

  /**
   * The merge runs only when both ids are non-null and equal; otherwise nothing changes. Each
   * non-null field of the argument overwrites this one, and null fields leave the current value,
   * so a partial copy never erases data. The id itself is never copied. For example, merging
   * {id=7, phone=null, email=b} into {id=7, phone=555, email=a} gives phone 555 and email b.
   */
  public void enhanceFrom(@NonNull Session session) {
    if (session.id != null && session.id.equals(this.id)) {
      if (session.firstName != null) this.firstName = session.firstName;
      if (session.lastName != null) this.lastName = session.lastName;
      if (session.email != null) this.email = session.email;
      if (session.password != null) this.password = session.password;
      if (session.image != null) this.image = session.image;
      if (session.phone != null) this.phone = session.phone;
      if (session.createdAt != null) this.createdAt = session.createdAt;
      // Settings is created here only when there is a unit to copy, so the unit can be replaced
      // but never cleared by a merge.
      if (session.settings != null && session.settings.unit != null) {
        if (this.settings == null) this.settings = new Session$Settings();
        this.settings.unit = session.settings.unit;
      }
      // The argument's list object itself is kept rather than copied, so both sessions then hold
      // the same list.
      if (session.gatingAlerts != null) this.gatingAlerts = session.gatingAlerts;
      if (session.cookie != null) this.cookie = session.cookie;
    }
  }

  /**
   * Same as the full overload with a blank password, which the full overload turns into null.
   */
  static UserWrapper userSeed(@NonNull String firstName,
                                     @NonNull String lastName,
                                     @NonNull String email,
                                     @NonNull String phone,
                                     @Nullable MeasurementUnit unit) {
    return userSeed(firstName, lastName, email, phone, "", unit);
  }

  static UserWrapper userSeed(@NonNull String firstName,
                                     @NonNull String lastName,
                                     @NonNull String email,
                                     @NonNull String phone) {
    return userSeed(firstName, lastName, email, phone, "", null);
  }

  /**
   * Same as the full overload without a unit, so settings stays null.
   */
  static UserWrapper userSeed(@NonNull String firstName,
                                     @NonNull String lastName,
                                     @NonNull String email,
                                     @NonNull String phone,
                                     @NonNull String password) {
    return userSeed(firstName, lastName, email, phone, password, null);
  }

  /**
   * Each argument whose trimmed length is zero is stored as null instead of an empty or
   * whitespace-only string. For example, a phone of "  " becomes null, while " Ann " is kept
   * untrimmed. The id, image, createdAt and cookie stay null.
   */
  static UserWrapper userSeed(@NonNull String firstName,
                                     @NonNull String lastName,
                                     @NonNull String email,
                                     @NonNull String phone,
                                     @NonNull String password,
                                     @Nullable MeasurementUnit unit) {
    final boolean bFirstName   = TextUtils.getTrimmedLength(firstName) == 0;
    final boolean bLastName    = TextUtils.getTrimmedLength(lastName) == 0;
    final boolean bEmail       = TextUtils.getTrimmedLength(email) == 0;
    final boolean bPhone       = TextUtils.getTrimmedLength(phone) == 0;
    final boolean bPassword     = TextUtils.getTrimmedLength(password) == 0;

    final UserWrapper userWrapper = new UserWrapper();
    userWrapper.user = new Session();
    userWrapper.user.firstName = bFirstName ? null : firstName;
    userWrapper.user.lastName  = bLastName ? null : lastName;
    userWrapper.user.email     = bEmail ? null : email;
    userWrapper.user.phone     = bPhone ? null : phone;
    userWrapper.user.password     = bPassword ? null : password;

    // Settings exists only for a non-null unit and stores the unit's toString value.
    if (unit != null) {
      userWrapper.user.settings = new Session$Settings();
      userWrapper.user.settings.unit = unit.toString();
    }

    // Alerts are never part of the seed.
    userWrapper.user.gatingAlerts = null;

    return userWrapper;
  }

  @Nullable
  public String getId() {
    return id;
  }

  @Nullable
  public String getFirstName() {
    return firstName;
  }

  @Nullable
  public String getLastName() {
    return lastName;
  }

  @Nullable
  public String getEmail() {
    return email;
  }

  @Nullable
  public String getPassword() {
    return password;
  }

  @Nullable
  public String getImage() {
    return image;
  }

  @Nullable
  public String getPhone() {
    return phone;
  }

  @Nullable
  public String getCreatedAt() {
    return createdAt;
  }

  /**
   * The stored string goes to MeasurementUnit.fromString, and null is passed when no settings
   * exist.
   */
  @NonNull
  public MeasurementUnit getUnit() {
    return MeasurementUnit.fromString(settings == null ? null : settings.unit);
  }

  /**
   * Returns a new list on every call, empty when none are stored. The list can be changed freely,
   * but the alert objects in it are shared.
   */
  @NonNull
  public List<Session$GatingAlert> getGatingAlerts() {
    return gatingAlerts == null ? new ArrayList<Session$GatingAlert>() : new ArrayList<>(gatingAlerts);
  }

  @Nullable
  public String getCookie() {
    return cookie;
  }

  /**
   * Joins the names with one space when both exist and uses whichever one exists otherwise; with
   * neither it falls back to "Unknown User". For example, first "Ann" with last null gives "Ann".
   * Empty strings count as present.
   */
  @NonNull
  public String getFullName() {
    String firstName = getFirstName();
    String lastName  = getLastName();
    final String fullName;

    if (firstName == null && lastName == null) {
      fullName = "Unknown User";
    } else if (firstName == null) {
      fullName = lastName;
    } else if (lastName == null) {
      fullName = firstName;
    } else {
      fullName = String.format("%s %s", firstName, lastName);
    }

    return fullName;
  }

  void setCookie(String cookie) {
    this.cookie = cookie;
  }

  @Override
  public String toString() {
    return "Session{" +
        "id='" + id + '\'' +
        ", firstName='" + firstName + '\'' +
        ", lastName='" + lastName + '\'' +
        ", email='" + email + '\'' +
        ", password='" + password + '\'' +
        ", image='" + image + '\'' +
        ", phone='" + phone + '\'' +
        ", createdAt='" + createdAt + '\'' +
        ", settings=" + settings +
        ", gatingAlerts=" + gatingAlerts +
        ", cookie='" + cookie + '\'' +
        '}';
  }

  /**
   * Only id is compared, so two sessions with null ids are equal, which matches hashCode returning
   * 0 for a null id.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    Session that = (Session) o;

    return !(id != null ? !id.equals(that.id) : that.id != null);
  }

  @Override
  public int hashCode() {
    return id != null ? id.hashCode() : 0;
  }
}
