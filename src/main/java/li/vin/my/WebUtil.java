package li.vin.my;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A web utility class for the application.
 */
public final class WebUtil {

    private WebUtil(){}

    /**
     * Attempts to clear all cookies from a url, its host and its scheme plus host.
     */
    public static void clearCookiesForUrl(@NonNull Context context, @NonNull String url){
        // On versions below 21 the legacy sync manager must exist before sync() is called at the
        // end; on newer versions this call is a deprecated no-op.
        CookieSyncManager.createInstance(context.getApplicationContext());
        CookieManager cookieManager = CookieManager.getInstance();
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        String scheme = uri.getScheme();
        List<String> urls = new ArrayList<>();
        urls.add(url);
        if (host != null) urls.add(host);
        if (scheme != null && host != null) urls.add(scheme+"://"+host);
        for (String weburl : urls){
            // get the cookies for the url
            String cookiesStr = cookieManager.getCookie(weburl);
            if (cookiesStr != null && !cookiesStr.isEmpty()){
                String[] cookies = cookiesStr.split(";");
                for (String cookie : cookies){
                    // Only the name is kept, so "id=42" becomes "id". An empty value with an
                    // expiry in the past makes the cookie manager drop it.
                    String name = cookie.split("=")[0].trim();
                    cookieManager.setCookie(weburl, name + "=; Expires=Thu, 01 Jan 1970 00:00:00 GMT");
                }
            }
        }

        // flush() exists from API 21; older platforms persist cookies through CookieSyncManager
        // instead.
        if (Build.VERSION.SDK_INT >= 21){
            // After setting the cookies, flush them to disk.
            cookieManager.flush();
        } else {
            CookieSyncManager.getInstance().sync();
        }
    }

}
