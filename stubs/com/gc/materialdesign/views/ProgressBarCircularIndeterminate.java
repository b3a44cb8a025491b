// Stand-in for MaterialDesignLibrary (com.github.navasmdc:MaterialDesign, not served by a registry): ProgressBarCircularIndeterminate.
package com.gc.materialdesign.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** A spinning progress circle with no end, as the platform's indeterminate progress bar draws it. */
public class ProgressBarCircularIndeterminate extends ProgressBar {
  public ProgressBarCircularIndeterminate(Context context, AttributeSet attrs) {
    super(context, attrs);
    setIndeterminate(true);
  }
}
