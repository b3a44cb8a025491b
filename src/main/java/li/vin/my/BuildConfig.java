package li.vin.my;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "li.vin.my";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 999999999;
    public static final String VERSION_NAME = "2.1.0";
    // Fields from build type: release
    public static final boolean ALLOW_ENV_CHANGE = true;
    public static final boolean FAKE_PURCHASES = false;
    public static final boolean BINGE_INMEMSTATE = false;
    public static final String FAKE_BINGE_DEVICENAME = "Binge";
    public static final boolean DISABLE_PREMIUM_SERVICES = true;
    public static final boolean DISABLE_BINGE_ON = false;
    public static final String LOCK_LOCALE = "en";
    public static final boolean DISABLE_TRIPS_LIST_DETAILS = false;
    public static final boolean DISABLE_DASHBOARD = false;
}
