package li.vin.my.app.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.Collection;

import li.vin.appcore.TypefaceUtil;
import li.vin.appcore.view.TextViewTF;
import li.vin.my.app.R;

/**
 * A view that displays line items.
 */
public final class LineItems extends LinearLayout {
  /**
   * Every constructor ends in init(), so each inflation path gets the same vertical orientation,
   * padding and background.
   */
  public LineItems(Context context) {
    super(context);
    init();
  }

  public LineItems(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public LineItems(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }

  @TargetApi(21)
  public LineItems(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init();
  }

  /**
   * Initialises the view.
   */
  private void init() {
    final Resources res = getResources();
    final int padding = res.getDimensionPixelSize(R.dimen.sixteen_dp);
    final int backgroundColor = res.getColor(R.color.vinli_bg_lightgrey);

    setOrientation(LinearLayout.VERTICAL);
    setPadding(padding, padding, padding, padding);
    setBackgroundColor(backgroundColor);
  }

  /**
   * Adds a title to the view.
   *
   * @param title a title
   */
  @SuppressLint("RtlHardcoded")
  public void addTitle(@NonNull final String title) {
    final Resources res = getResources();
    final int marginBottom = res.getDimensionPixelSize(R.dimen.twelve_dp);
    final int textSize = res.getDimensionPixelSize(R.dimen.sixteen_dp);
    final int textColor = res.getColor(R.color.vinli_text_darkgrey);
    final String typefaceName = res.getString(R.string.opensans_bold);

    final TextViewTF view = new TextViewTF(getContext());
    final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    view.setLayoutParams(layoutParams);
    // The margin is set after setLayoutParams, but the view keeps this same params object, so the
    // margin still takes effect.
    layoutParams.bottomMargin = marginBottom;
    view.setGravity(Gravity.LEFT);
    // Sizes come from getDimensionPixelSize and are already pixels, so PX stops the platform from
    // scaling them a second time as SP.
    view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    view.setTextColor(textColor);
    view.setTypeface(TypefaceUtil.getTypeface(getContext(), typefaceName));
    view.setText(title);
    // Index 0 puts the title above any line items added earlier. Each call adds another title
    // rather than replacing one.
    addView(view, 0);
  }

  /**
   * Adds a line item to the view.
   *
   * @param name   a line item name
   * @param value  the name's value
   * @param bolded true if the line item should be bolded
   * @return the view instance
   */
  @SuppressLint("RtlHardcoded")
  public LineItems addLineItem(@NonNull final String name, @NonNull final String value,
                               final boolean bolded) {
    final Resources res = getResources();
    final int marginTop = res.getDimensionPixelSize(R.dimen.four_dp);
    final int marginRight = res.getDimensionPixelSize(R.dimen.ten_dp);
    final int textSize = res.getDimensionPixelSize(R.dimen.fourteen_dp);
    final int textColor = res.getColor(R.color.vinli_text_darkgrey);
    // Name and value share one typeface chosen by bolded, so both halves of a row change together.
    final String typefaceName =
        res.getString(bolded ? R.string.opensans_bold : R.string.opensans_regular);

    final LinearLayout lineItemBoxView = new LinearLayout(getContext());
    final LinearLayout.LayoutParams lineItemBoxLayoutParams = new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    lineItemBoxView.setLayoutParams(lineItemBoxLayoutParams);
    lineItemBoxLayoutParams.topMargin = marginTop;
    lineItemBoxView.setOrientation(LinearLayout.HORIZONTAL);
    // The row is attached before its children are added. Rows stack in call order below any title.
    addView(lineItemBoxView);

    final TextViewTF nameView = new TextViewTF(getContext());
    final LinearLayout.LayoutParams nameLayoutParams = new LinearLayout.LayoutParams(
        0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
    nameView.setLayoutParams(nameLayoutParams);
    // Keeps a gap between a long name and its value.
    nameLayoutParams.rightMargin = marginRight;
    nameView.setGravity(Gravity.LEFT);
    nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    nameView.setTextColor(textColor);
    nameView.setTypeface(TypefaceUtil.getTypeface(getContext(), typefaceName));
    nameView.setText(name);
    lineItemBoxView.addView(nameView);

    final TextViewTF valueView = new TextViewTF(getContext());
    final LinearLayout.LayoutParams valueLayoutParams = new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    valueView.setLayoutParams(valueLayoutParams);
    valueView.setGravity(Gravity.LEFT);
    valueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    valueView.setTextColor(textColor);
    valueView.setTypeface(TypefaceUtil.getTypeface(getContext(), typefaceName));
    valueView.setText(value);
    lineItemBoxView.addView(valueView);

    // Returns this so calls can be chained.
    return this;
  }

  /**
   * Adds a line item to the view.
   *
   * @param name  a line item name
   * @param value the name's value
   * @return the view instance
   */
  public LineItems addLineItem(@NonNull final String name, @NonNull final String value) {
    return addLineItem(name, value, false);
  }

  /**
   * Adds a line item to the view.
   *
   * @param lineItem a line item
   * @return the view instance
   */
  public LineItems addLineItem(@NonNull final LineItems$LineItem lineItem) {
    return addLineItem(lineItem.name, lineItem.value, lineItem.bolded);
  }

  /**
   * Adds a collection of line items to the view.
   *
   * @param lineItems a collection of line items
   * @return the view instance
   */
  public LineItems addLineItems(@NonNull final Collection<? extends LineItems$LineItem> lineItems) {
    for (final LineItems$LineItem lineItem : lineItems) {
      // Null entries are skipped rather than failing the whole batch.
      if (null != lineItem) {
        addLineItem(lineItem);
      }
    }
    return this;
  }

  /**
   * Sets the view from the line items info object.
   *
   * @param lineItemsInfo an info object
   * @return the view instance
   */
  public LineItems setFromInfo(@NonNull final LineItems$LineItemsInfo lineItemsInfo) {
    // Appends to what is already shown, so calling this twice stacks a second title on top and
    // repeats the items. An empty array shows only the title.
    addTitle(lineItemsInfo.title);
    for (final LineItems$LineItem lineItem : lineItemsInfo.lineItems) {
      if (null != lineItem) {
        addLineItem(lineItem);
      }
    }
    return this;
  }
}
