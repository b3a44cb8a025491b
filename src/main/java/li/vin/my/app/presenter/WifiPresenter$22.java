/*
 * Success handler for scheduling a cancellation. It merges the returned device into the current
 * one, posts DeviceUpdatedEvent when a bus exists, and shows a toast, all skipped without a view.
 */
package li.vin.my.app.presenter;

import li.vin.my.app.event.DeviceUpdatedEvent;
import li.vin.my.app.net.Device;

import rx.functions.Action1;

class WifiPresenter$22 implements Action1<Device> {
   final WifiPresenter this$0;

   WifiPresenter$22(WifiPresenter presenter) {
      this.this$0 = presenter;
   }

   public void call(Device updated) {
      if(this.this$0.hasView()) {
         Device current = this.this$0.sessionManager.currentDevice();
         if(current != null && updated != null) {
            current.enhanceFrom(updated);
            if(this.this$0.bus != null) {
               this.this$0.bus.post(new DeviceUpdatedEvent(current));
            }
         }

         this.this$0.toastShort("Cancellation scheduled.");
      }

   }
}
