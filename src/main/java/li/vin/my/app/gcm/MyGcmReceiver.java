package li.vin.my.app.gcm;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.gcm.GcmReceiver;

import li.vin.my.Log;

public class MyGcmReceiver extends GcmReceiver {
  /**
   * Logs the intent and its extras at error level, then hands the intent on to GcmReceiver
   * unchanged.
   */
  @Override
  public void onReceive(Context context, Intent intent) {

    Log.e("MyGcmReceiver", "onReceive "+intent.toString()+intent.getExtras());
    super.onReceive(context, intent);
  }
}
