/*
 * Image load callback that, on failure, clears the full image, disables it and sets the header
 * subtitle to the settings-only text; success does nothing. The presenter is held weakly, so a
 * pending load does not keep it alive, and a collected presenter or missing view turns the error
 * into a no-op.
 */
package li.vin.my.app.presenter;

import com.squareup.picasso.Callback;

import java.lang.ref.WeakReference;

import li.vin.my.app.R;
import li.vin.my.app.view.WifiView;

class WifiPresenter$BannerErrCallback implements Callback {
    private final WeakReference<WifiPresenter> presRef;

    WifiPresenter$BannerErrCallback(WifiPresenter presenter) {
        this.presRef = new WeakReference<>(presenter);
    }

    public void onSuccess() {
    }

    public void onError() {
        WifiPresenter pres = this.presRef.get();
        if(pres != null && pres.hasView()) {
            ((WifiView)pres.getView()).getFullImage().setImageDrawable(null);
            ((WifiView)pres.getView()).setFullImageEnabled(false);
            ((WifiView)pres.getView()).getHeaderSubTitle().setText(R.string.wifi_desc_onlysettings);
        }

    }
}
