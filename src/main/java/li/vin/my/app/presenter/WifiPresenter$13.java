/*
 * Re-runs a caller-supplied state runnable on a handler at 150 ms intervals. A shared
 * AtomicInteger counts the runs so the chain stops on its own, and it also stops once the
 * presenter loses its view.
 */
package li.vin.my.app.presenter;

import android.os.Handler;
import android.os.SystemClock;

import java.util.concurrent.atomic.AtomicInteger;

class WifiPresenter$13 implements Runnable {
   final WifiPresenter this$0;
   final AtomicInteger val$ctr;
   final Runnable val$ensureState;
   final Handler val$handler;

   WifiPresenter$13(WifiPresenter presenter, AtomicInteger ctr, Runnable ensureState, Handler handler) {
      this.this$0 = presenter;
      this.val$ctr = ctr;
      this.val$ensureState = ensureState;
      this.val$handler = handler;
   }

   // Re-applies the trial button state up to 10 times, 150 ms apart.
   public void run() {
      if(this.val$ctr.incrementAndGet() < 10 && this.this$0.hasView()) {
         this.val$ensureState.run();
         // Earlier callbacks under the same token are removed first, so only one tick stays
         // pending even if another chain was started.
         this.val$handler.removeCallbacksAndMessages(WifiPresenter.ENSURE_TRIAL_BTN_TOKEN);
         this.val$handler.postAtTime(this, WifiPresenter.ENSURE_TRIAL_BTN_TOKEN, SystemClock.uptimeMillis() + 150L);
      }

   }
}
