// Stand-in for MPAndroidChart 2.1 (com.github.PhilJay:MPAndroidChart, served only by JitPack): MarkerView.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/** The view a chart shows over a highlighted value, inflated from the given layout. */
public abstract class MarkerView extends RelativeLayout {
  public MarkerView(Context context, int layoutResource) {
    super(context);
    LayoutInflater.from(context).inflate(layoutResource, this);
  }

  public abstract void refreshContent(Entry e, Highlight highlight);

  public abstract int getXOffset(float xpos);

  public abstract int getYOffset(float ypos);
}
