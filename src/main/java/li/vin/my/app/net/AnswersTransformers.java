/*
 * Factory methods that build an AnswersTransformer for each tracked user action, fixing the event
 * name or built-in Answers event type and the attributes it carries. Many take a Session or an
 * email up front and pass the email as the "email" attribute. addDevice, signIn and signUp instead
 * attach a ResultMapper, so the attribute is taken from the item the stream emits. Each returned
 * transformer is applied to one request's Observable through Observable.compose and logs once that
 * request completes.
 */
package li.vin.my.app.net;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Pair;

import com.crashlytics.android.answers.ContentViewEvent;
import com.crashlytics.android.answers.LoginEvent;
import com.crashlytics.android.answers.PurchaseEvent;
import com.crashlytics.android.answers.SignUpEvent;

import java.math.BigDecimal;
import java.util.Currency;

public final class AnswersTransformers {
    /**
     * These public event names, unlike the private ones below, are not used by any factory here,
     * so callers can pass them to AnswersTransformer directly.
     */
    public static final String BUY_VINLI = "Buy Vinli";
    public static final String APP_DETAILS = "App Details";
    public static final String ECALL_CONTACT = "ECall Contact";

    /**
     * Attribute keys, passed as the even-position entries of the pairs varargs.
     */
    private static final String EMAIL = "email";
    private static final String DEVICE_ID = "device_id";
    private static final String APP_ID = "app_id";
    private static final String SEARCH_TERM = "search_term";
    private static final String ENABLED = "enabled";
    private static final String TYPE = "type";
    private static final String ID = "id";

    private static final String ADD_DEVICE = "Add Device";
    private static final String DELETE_DEVICE = "Delete Device";
    private static final String UPDATE_DEVICE = "Update Device";
    private static final String ADD_CREDIT_CARD = "Add Credit Card";
    private static final String DELETE_CREDIT_CARD = "Delete Credit Card";
    private static final String AUTO_RENEW_WIFI = "Auto Renew Wifi";
    private static final String UPDATE_WIFI_SETTINGS = "Update Wifi Settings";
    private static final String UPDATE_PROFILE = "Update Profile";
    private static final String DELETE_ACCOUNT = "Delete Account";
    private static final String CHANGE_PASSWORD = "Change Password";
    private static final String FORGOT_PASSWORD = "Forgot Password";
    private static final String REVOKE_APP = "Revoke App";
    private static final String GET_DIRECTIONS = "Get Directions Meineke";
    private static final String CALL_MEINEKE = "Call Meineke";
    private static final String CATALOG_MEINEKE = "Open Meineke Catalog";
    private static final String APP_MEINEKE = "Visit Meineke App";
    private static final String VISIT_APP_LINK = "Visit App Link";
    private static final String SEARCH_APPS = "Search Apps";
    private static final String ADD_ECALL_CONTACT = "Add ECall Contact";
    private static final String TEST_ECALL_CONTACT = "Test ECall Contact";
    private static final String DELETE_ECALL_CONTACT = "Delete ECall Contact";
    private static final String DISMISS = "Dismiss";

    /**
     * Applied to every emitted DeviceWrapper. AnswersTransformer keeps the mapped value only if it
     * is a non-blank String or a Number.
     */
    private static final AnswersTransformer.ResultMapper<DeviceWrapper> DEVICE_ID_MAPPER = new AnswersTransformer.ResultMapper<DeviceWrapper>() {
        @NonNull
        @Override
        public Pair<String, Object> map(DeviceWrapper deviceWrapper) {
            return Pair.<String, Object>create(DEVICE_ID, deviceWrapper.getDevice());
        }
    };

    /**
     * Takes the email from the Session the stream emits, so signIn and signUp need no session
     * beforehand.
     */
    private static final AnswersTransformer.ResultMapper<Session> EMAIL_MAPPER = new AnswersTransformer.ResultMapper<Session>() {
        @NonNull
        @Override
        public Pair<String, Object> map(Session session) {
            return Pair.<String, Object>create(EMAIL, session.getEmail());
        }
    };

    /**
     * The type is fixed to DeviceWrapper because the mapper reads each emitted item. The other
     * device factories take the id up front and so accept any stream type.
     */
    public static AnswersTransformer<DeviceWrapper> addDevice() {
        return new AnswersTransformer<DeviceWrapper>(ADD_DEVICE).withMapping(DEVICE_ID_MAPPER);
    }
    /**
     * The device id is read when the transformer is created, so it is fixed before the request
     * runs.
     */
    public static <T> AnswersTransformer<T> deleteDevice(@NonNull Device device) {
        return new AnswersTransformer<T>(DELETE_DEVICE, DEVICE_ID, device.getId());
    }
    public static <T> AnswersTransformer<T> updateDevice(@NonNull Device device) {
        return new AnswersTransformer<T>(UPDATE_DEVICE, DEVICE_ID, device.getId());
    }

    public static <T> AnswersTransformer<T> addCreditCard(@NonNull Session session) {
        return new AnswersTransformer<T>(ADD_CREDIT_CARD, EMAIL, session.getEmail());
    }
    public static <T> AnswersTransformer<T> deleteCreditCard(@NonNull Session session) {
        return new AnswersTransformer<T>(DELETE_CREDIT_CARD, EMAIL, session.getEmail());
    }

    /**
     * The boolean becomes "true" or "false" because AnswersTransformer keeps only String and
     * Number values; a raw Boolean would be dropped.
     */
    public static <T> AnswersTransformer<T> autoRenewWifi(@NonNull Session session, boolean enabled) {
        return new AnswersTransformer<T>(AUTO_RENEW_WIFI, EMAIL, session.getEmail(), ENABLED, enabled ? "true" : "false");
    }
    public static <T> AnswersTransformer<T> updateWifiSettings(@NonNull Session session, boolean enabled) {
        return new AnswersTransformer<T>(UPDATE_WIFI_SETTINGS, EMAIL, session.getEmail(), ENABLED, enabled ? "true" : "false");
    }


    /**
     * Price, currency and item type go on the PurchaseEvent itself, so dispatch routes it to
     * logPurchase, while the email travels as a custom attribute.
     */
    public static <T> AnswersTransformer<T> purchase(@NonNull Session session, @NonNull BigDecimal price, @NonNull Currency currency, @NonNull String itemType) {
        return new AnswersTransformer<T>(new PurchaseEvent()
                .putItemPrice(price)
                .putCurrency(currency)
                .putItemType(itemType),
                EMAIL, session.getEmail());
    }

    /**
     * The event is a LoginEvent, so dispatch logs it through logLogin rather than logCustom; the
     * email comes from the emitted Session.
     */
    public static AnswersTransformer<Session> signIn() {
        return new AnswersTransformer<Session>(new LoginEvent()).withMapping(EMAIL_MAPPER);
    }

    public static AnswersTransformer<Session> signUp() {
        return new AnswersTransformer<Session>(new SignUpEvent()).withMapping(EMAIL_MAPPER);
    }
    public static <T> AnswersTransformer<T> updateProfile(@NonNull Session session) {
        return new AnswersTransformer<T>(UPDATE_PROFILE, EMAIL, session.getEmail());
    }
    public static <T> AnswersTransformer<T> deleteAccount(@NonNull Session session) {
        return new AnswersTransformer<T>(DELETE_ACCOUNT, EMAIL, session.getEmail());
    }
    public static <T> AnswersTransformer<T> changePassword(@NonNull Session session) {
        return new AnswersTransformer<T>(CHANGE_PASSWORD, EMAIL, session.getEmail());
    }
    /**
     * Takes the email directly; an empty or blank string leaves the event without an email
     * attribute.
     */
    public static <T> AnswersTransformer<T> forgotPassword(@NonNull String email) {
        return new AnswersTransformer<T>(FORGOT_PASSWORD, EMAIL, email);
    }
    /**
     * Two attributes: the user's email and the app id.
     */
    public static <T> AnswersTransformer<T> revokeApp(@NonNull Session session, @NonNull String appId) {
        return new AnswersTransformer<T>(REVOKE_APP, EMAIL, session.getEmail(), APP_ID, appId);
    }
    public static <T> AnswersTransformer<T> getDirectionsMeineke(@NonNull String email) {
        return new AnswersTransformer<T>(GET_DIRECTIONS, EMAIL, email);
    }
    public static <T> AnswersTransformer<T> callMeineke(@NonNull String email) {
        return new AnswersTransformer<T>(CALL_MEINEKE, EMAIL, email);
    }
    public static <T> AnswersTransformer<T> openCatalogMeineke(@NonNull Session session) {
        return new AnswersTransformer<T>(CATALOG_MEINEKE, EMAIL, session.getEmail());
    }
    public static <T> AnswersTransformer<T> visitAppMeineke(@NonNull Session session) {
        return new AnswersTransformer<T>(APP_MEINEKE, EMAIL, session.getEmail());
    }
    /**
     * With no session the email is null, which AnswersTransformer skips, so the event is logged
     * without an email attribute. contentId is optional and is set on the event only when
     * non-null.
     */
    public static <T> AnswersTransformer<T> contentView(@Nullable Session session, @NonNull String contentName, @Nullable String contentId) {
        final String email = session != null ? session.getEmail() : null;
        ContentViewEvent contentViewEvent = new ContentViewEvent().putContentName(contentName);
        if(contentId != null) {
            contentViewEvent = contentViewEvent.putContentId(contentId);
        }

        return new AnswersTransformer<T>(contentViewEvent, EMAIL, email);
    }
    public static <T> AnswersTransformer<T> visitAppLink(@Nullable Session session, @NonNull CatalogApp catalogApp) {
        final String email = session != null ? session.getEmail() : null;
        return new AnswersTransformer<T>(VISIT_APP_LINK, EMAIL, email, APP_ID, catalogApp.getId());
    }
    /**
     * A blank search term is dropped like any blank value, leaving only the email if one is
     * present.
     */
    public static <T> AnswersTransformer<T> searchApps(@Nullable Session session, @NonNull String searchTerm) {
        final String email = session != null ? session.getEmail() : null;
        return new AnswersTransformer<T>(SEARCH_APPS, EMAIL, email, SEARCH_TERM, searchTerm);
    }

    /**
     * The three ECall factories share contentView's null-session handling.
     */
    public static <T> AnswersTransformer<T> addECallContact(@Nullable Session session) {
        final String email = session != null ? session.getEmail() : null;
        return new AnswersTransformer<T>(ADD_ECALL_CONTACT, EMAIL, email);
    }
    public static <T> AnswersTransformer<T> testECallContact(@Nullable Session session) {
        final String email = session != null ? session.getEmail() : null;
        return new AnswersTransformer<T>(TEST_ECALL_CONTACT, EMAIL, email);
    }
    public static <T> AnswersTransformer<T> deleteECallContact(@Nullable Session session) {
        final String email = session != null ? session.getEmail() : null;
        return new AnswersTransformer<T>(DELETE_ECALL_CONTACT, EMAIL, email);
    }

    /**
     * Three attribute pairs make six entries, so the even-length check passes. With a blank id,
     * for example, only email and type are logged.
     */
    public static <T> AnswersTransformer<T> dismiss(@NonNull Session session, @NonNull String type, @NonNull String id) {
        return new AnswersTransformer<T>(DISMISS, EMAIL, session.getEmail(), TYPE, type, ID, id);
    }

    /**
     * The class only holds static factories, and this private constructor is never called.
     */
    private AnswersTransformers(){}
}
