package li.vin.my.deviceservice;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.Map;

/**
 * Tracks the BT address-to-chip-id relation, using info saved via device interactions
 */
public final class ChipIdTracker {
  private static final String TAG = ChipIdTracker.class.getSimpleName();
  private static final String PREFS_NAME = TAG + ".sharedpreferences";

  /** Takes the last run of hex chars in the device name; only a 12-char run counts as a chip id. */
  private static String tryParseChipIdFromName(BluetoothDevice btDevice){
    if(btDevice == null) return  null;
    String name = btDevice.getName();
    if(name == null) return null;
    int chipIdLength=0;
    // Scan backwards for the trailing hex run. For example, "Dev-0123456789AB" gives 12 hex chars
    // and then stops at '-', returning "0123456789AB". "Dev-AB" gives a run of 2 and returns null.
    for(int i = name.length()-1; i >= 0; i--){
      boolean isHex = name.substring(i,i + 1).matches("[0-9A-Fa-f]+");

      if(isHex){
        chipIdLength++;
      }else if(chipIdLength>0){ //stop as soon as we get non-hex chars after some hex chars
        String chipId = name.substring(i+1,i+1+chipIdLength);
        if(chipId.length() != 12){
          return null;
        }
        return chipId;
      }
    }
    return null;
  }

  private static String getChipIdForAddr(String lwrBtAddress, Context ctx){
    return ctx.getApplicationContext().getSharedPreferences(PREFS_NAME,Context.MODE_MULTI_PROCESS).getString(lwrBtAddress,null);
  }

  private static void putChipIdForAddr(String lwrBtAddress, String chipId, Context ctx){
    ctx.getApplicationContext().getSharedPreferences(PREFS_NAME,Context.MODE_MULTI_PROCESS).edit().putString(lwrBtAddress, chipId).apply();
  }

  /** Tries to extract chip id either from device name or from our own storage. */
  @Nullable
  public static String getChipIdForDevice(BluetoothDevice btDevice, Context ctx){
    // An id parsed from the name always wins over a stored one.
    String id = tryParseChipIdFromName(btDevice);
    if(id!=null) return id;

    if(ctx == null) return null;
    if(btDevice == null) return null;
    String addr = btDevice.getAddress();
    if(addr == null) return null;
    return getChipIdForAddr(addr, ctx);
  }

  /** Puts to the storage so one can later getChipIdForDevice to find it */
  public static void trackChipId(BluetoothDevice btDevice, String chipId, Context ctx){
    if(ctx == null) return;
    if(btDevice == null) return;
    if(chipId == null) return;
    // Only empty or non-hex ids are rejected here; length is not checked.
    if(!chipId.matches("[0-9A-Fa-f]+")) return; // invalid, don't write
    String addr = btDevice.getAddress();
    if(addr == null) return;
    putChipIdForAddr(addr, chipId, ctx);
  }

  /** Puts to the storage only in case we do not yet have a chip id for the device, so will not overwrite anything */
  public static void trackChipIdIfNotPresent(BluetoothDevice btDevice, String chipId, Context ctx){
    // The lookup also parses the name, so a device whose name already carries a chip id is never
    // written to storage.
    if(getChipIdForDevice(btDevice,ctx) == null){
      trackChipId(btDevice, chipId, ctx);
    }
  }

  /** Reverse lookup of a stored address by chip id. */
  @Nullable
  public static String getAddressForChipId(Context ctx, final String chipId){
    if(chipId == null) return null;
    if(TextUtils.getTrimmedLength(chipId)==0) return null;
    if(ctx == null) return null;
    try{
      // The same preference file is read by the per-device getter, and its values are only ever
      // written as strings.
      Map<String,?> all = ctx.getApplicationContext().getSharedPreferences(PREFS_NAME,Context.MODE_MULTI_PROCESS).getAll();
      Iterator<? extends Map.Entry<String,?>> it = all.entrySet().iterator();
      while(it.hasNext()){
        Map.Entry<String,?> itItem = it.next();
        String addr = itItem.getKey();
        // Any failing cast or read falls through to the catch and yields null.
        String chId = (String) itItem.getValue();
        // The first match in map iteration order is returned, and that order is not fixed.
        if(VinliLeScanner.chipIdsMatch(chId, chipId)) return addr;
      }
    }catch(Exception e){
      return null;
    }
    return null;
  }

  // util
  private ChipIdTracker(){}
}
