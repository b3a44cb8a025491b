/*
 * Opens the stored link with an ACTION_VIEW intent from the view's context. The presenter is held
 * weakly, and a collected presenter or a detached view skips the action.
 */
package li.vin.my.app.presenter;

import android.content.Intent;
import android.net.Uri;

import java.lang.ref.WeakReference;

import li.vin.my.app.view.WifiView;

class WifiPresenter$BingeWebInfoAction implements Runnable {
    private final WeakReference<WifiPresenter> presRef;
    private final String link;

    WifiPresenter$BingeWebInfoAction(WifiPresenter presenter, String link) {
        this.presRef = new WeakReference<>(presenter);
        this.link = link;
    }

    public void run() {
        WifiPresenter pres = this.presRef.get();
        if(pres != null && pres.hasView()) {
            // Any exception from starting the activity is swallowed, such as
            // ActivityNotFoundException when no app handles the link, so the action simply does
            // nothing.
            try {
                ((WifiView)pres.getView()).getContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse(this.link)));
            } catch (Exception e) {
            }
        }

    }
}
