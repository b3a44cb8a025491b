/*
 * Nullable recurring flag with a getter that reads null as false and a mapper for Rx streams.
 */
package li.vin.my.app.net;

import rx.functions.Func1;

@SuppressWarnings("unused")
public class IsRecurring {

  /**
   * Maps a null object or a null flag to false.
   */
  public static final Func1<IsRecurring, Boolean> MAP_TO_BOOL = new Func1<IsRecurring, Boolean>() {
    @Override
    public Boolean call(IsRecurring isRecurring) {
      return isRecurring != null && isRecurring.isRecurring();
    }
  };

  private Boolean isRecurring;

  /**
   * from and seed build identical objects holding the given boolean.
   */
  static IsRecurring from(boolean isR) {
    IsRecurring ir = new IsRecurring();
    ir.isRecurring = isR;
    return ir;
  }

  IsRecurring() {

  }

  static IsRecurring seed(boolean timedEvent) {
    IsRecurring ir = new IsRecurring();
    ir.isRecurring = timedEvent;
    return ir;
  }

  public boolean isRecurring() {
    return isRecurring == null ? false : isRecurring;
  }
}
