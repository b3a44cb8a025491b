/*
 * Turns a fetched app token into an initialized app object, using the Context that the outer
 * builder holds through a WeakReference.
 */
package li.vin.my.app.net;

import android.content.Context;

import li.vin.net.Vinli;

import rx.functions.Func1;

class SessionManager$89$1 implements Func1<VinliAppToken, li.vin.net.VinliApp> {
    final SessionManager$89 parent;

    SessionManager$89$1(SessionManager$89 parent) {
        this.parent = parent;
    }

    @Override
    public li.vin.net.VinliApp call(VinliAppToken token) {
        // If the Context has been cleared, the RuntimeException is thrown inside map, so the
        // stream ends with an error instead of an app object.
        Context ctx = (Context) this.parent.ctxRef.get();
        if (ctx == null) {
            throw new RuntimeException("context lost!");
        }
        li.vin.net.VinliApp initApp;
        // Only one thread at a time can run initApp inside any block that locks this same class
        // object.
        synchronized (Vinli.class) {
            initApp = Vinli.initApp(ctx, token.getId());
        }
        return initApp;
    }
}
