/*
 * Metadata whose seed sets the source to the fixed value "bluetooth"; the constructor leaves it
 * null.
 */
package li.vin.my.app.net;

import android.support.annotation.NonNull;

@SuppressWarnings("unused")
public class InputTelemMeta {

  private String source;

  InputTelemMeta() {

  }

  @NonNull
  static InputTelemMeta seed() {
    InputTelemMeta itm = new InputTelemMeta();
    itm.source = "bluetooth";
    return itm;
  }
}
