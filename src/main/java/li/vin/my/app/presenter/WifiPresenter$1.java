package li.vin.my.app.presenter;

import android.os.SystemClock;

class WifiPresenter$1 implements Runnable {
   final WifiPresenter this$0;

   WifiPresenter$1(WifiPresenter presenter) {
      this.this$0 = presenter;
   }

   /**
    * Stops any pending tick first so only one timer is ever queued; it reschedules itself only
    * while a view exists and the tab is selected.
    */
   public void run() {
      this.this$0.stopUsageRefreshTimer();
      if(this.this$0.hasView() && this.this$0.myTabSelected) {
         // Skips a refresh while one is still in flight.
         if(this.this$0.getUsageSubscription == null) {
            this.this$0.refreshWifiUsage(false, true);
         }

         // Schedule the next tick relative to the last refresh, but never sooner than 500 ms from now.
         long now = SystemClock.uptimeMillis();
         // With a 5000 ms tick and a refresh 4800 ms ago this gives max(500, 200) = 500 ms.
         long delay = Math.max(500L, WifiPresenter.REFRESH_USAGE_TIMER_TICK - (now - this.this$0.lastUsageRefreshTimeMs));
         this.this$0.usageRefreshHandler.postAtTime(this, WifiPresenter.REFRESH_USAGE_TIMER_TOKEN, now + delay);
      }

   }
}
