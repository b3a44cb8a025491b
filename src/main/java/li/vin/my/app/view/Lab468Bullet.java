/*
 * Builds a vertical block for one bullet entry: a row with a small bullet marker and a text view
 * that can embolden chosen terms. Below that row, optional parts are stacked in the order they are
 * added: a centered row of images, a clickable link and a plain centered text. Each builder method
 * returns this, so calls can be chained. setFromInfo applies a BulletInfo bundle in a fixed order.
 * Images load through Picasso, either from a string or from a drawable resource.
 */
package li.vin.my.app.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import li.vin.appcore.TypefaceUtil;
import li.vin.appcore.view.TextViewTF;
import li.vin.my.app.R;

public class Lab468Bullet extends LinearLayout {
  /**
   * Main text view created in init. setText replaces its content.
   */
  private TextView text;
  /**
   * Created by the first addImage, so it sits below whatever children exist at that moment.
   */
  private LinearLayout imageRow;

  /**
   * Every constructor calls init, so the bullet row exists however the view is created.
   */
  public Lab468Bullet(final Context context) {
    super(context);
    init();
  }

  public Lab468Bullet(final Context context, final AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public Lab468Bullet(final Context context, final AttributeSet attrs, final int defStyle) {
    super(context, attrs, defStyle);
    init();
  }

  @TargetApi(21)
  public Lab468Bullet(final Context context, final AttributeSet attrs, final int defStyleAttr,
                      final int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init();
  }

  /**
   * Builds the fixed first row. All sizes are read as pixel sizes from dimension resources.
   */
  @SuppressLint("RtlHardcoded")
  private void init() {
    final Resources res = getResources();
    final int grid = res.getDimensionPixelSize(R.dimen.eight_dp);
    final int pad = res.getDimensionPixelSize(R.dimen.ten_dp);
    final int textSize = res.getDimensionPixelSize(R.dimen.thirteen_dp);
    final int lineSpace = res.getDimensionPixelSize(R.dimen.one_dp);
    final int greyText = res.getColor(R.color.vinli_text_darkgrey);
    final String lightFont = res.getString(R.string.opensans_regular);

    // Vertical orientation stacks the bullet row, image row, link and simple text top to bottom in
    // the order they are added.
    setOrientation(VERTICAL);

    final LinearLayout row = new LinearLayout(getContext());
    row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    row.setOrientation(HORIZONTAL);
    addView(row);

    final View bullet = new View(getContext());
    // The bullet is an eight-dp square. Its top margin is six dp, while its other sides use the
    // same eight-dp grid.
    bullet.setLayoutParams(new LayoutParams(grid, grid));
    final LayoutParams bulletLp = (LayoutParams) bullet.getLayoutParams();
    bulletLp.setMargins(grid, res.getDimensionPixelSize(R.dimen.six_dp), grid, grid);
    bullet.setBackgroundResource(R.drawable.lab468_bullet_background);
    row.addView(bullet);

    text = new TextViewTF(getContext());
    // Zero width with weight 1 lets the text take all the row width left after the bullet and its
    // margins, so long text wraps beside the bullet.
    text.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    text.setPadding(res.getDimensionPixelSize(R.dimen.four_dp), 0, pad, pad);
    // getDimensionPixelSize already returns pixels, so the pixel unit keeps the size from being
    // scaled a second time.
    text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    // Adds one dp of extra space between lines, with a multiplier of 1.
    text.setLineSpacing(lineSpace, 1);
    text.setTextColor(greyText);
    text.setTypeface(li.vin.appcore.TypefaceUtil.getTypeface(getContext(), lightFont));
    row.addView(text);
  }

  private void initImageRowIfNecessary() {
    // The early return means only one image row is ever added.
    if (imageRow != null) return;

    final Resources res = getResources();
    final int grid = res.getDimensionPixelSize(R.dimen.twentyfour_dp);

    imageRow = new LinearLayout(getContext());
    // The row height is fixed at twenty-four dp, and the images fill that height.
    final LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, grid);
    imageRow.setLayoutParams(lp);
    lp.topMargin = res.getDimensionPixelSize(R.dimen.four_dp);
    imageRow.setGravity(Gravity.CENTER);
    imageRow.setOrientation(HORIZONTAL);
    addView(imageRow);
  }

  /**
   * Bolds the first occurrence of each term found in the text and skips terms that are not found.
   * Each call starts from the plain string, so spans from an earlier call are dropped. For
   * example, with text "Plug in the device" and term "device", start is 12 and end is 18, and that
   * range gets the bold typeface.
   */
  public Lab468Bullet setText(@NonNull final String text, final String... boldedTerms) {
    final String boldFont = getResources().getString(R.string.opensans_bold);

    // Add typeface spans around bolded terms
    CharSequence spannable = text;
    for (final String boldedTerm : boldedTerms) {
      // Only the first match counts. end is computed even when start is -1, but it is used only
      // after the check.
      final int start = text.indexOf(boldedTerm);
      final int end = start + boldedTerm.length();
      if (start != -1) {
        // Each span wraps the previous result, so several bolded terms build up on the same text.
        spannable = TypefaceUtil.spanWithTypeface(
            getContext(), boldFont, spannable, start, end);
      }
    }
    this.text.setText(spannable);
    return this;
  }

  /**
   * Adds one image loaded from the string through Picasso, scaled to fit inside its cell without
   * cropping.
   */
  public Lab468Bullet addImage(@NonNull final String asset) {
    final Resources res = getResources();
    final int margin = res.getDimensionPixelSize(R.dimen.twentyfour_dp);

    // Must be read before initImageRowIfNecessary, which sets imageRow and would make every image
    // look like a later one.
    final boolean isFirst = imageRow == null;

    final ImageView image = new ImageView(getContext());
    final LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
    image.setLayoutParams(lp);
    // Each image after the first gets a twenty-four dp gap to its left.
    if (!isFirst) lp.leftMargin = margin;

    Picasso.with(getContext())
        .load(asset)
        .fit()
        .centerInside()
        .into(image);

    initImageRowIfNecessary();

    // For the first image, the row gets a half-weight spacer at each end. Each image has weight 1,
    // so the spacers share the free width equally and the images stay centered.
    if (isFirst) {
      // Add a spacer on each side to center images
      imageRow.addView(new Space(getContext()), new LayoutParams(0, LayoutParams.MATCH_PARENT, 0.5f));
      imageRow.addView(new Space(getContext()), new LayoutParams(0, LayoutParams.MATCH_PARENT, 0.5f));
    }

    // Inserting before the last child keeps the trailing spacer last. On the first image the count
    // is 2, so it goes in at index 1, giving spacer, image, spacer. On the second image the count
    // is 3, so it goes in at index 2, giving spacer, image1, image2, spacer.
    imageRow.addView(image, imageRow.getChildCount() - 1);
    return this;
  }

  /**
   * Works like the string overload but loads a drawable resource. The two overloads share one
   * image row and its spacers.
   */
  public Lab468Bullet addImage(@DrawableRes final int resId) {
    final Resources res = getResources();
    final int margin = res.getDimensionPixelSize(R.dimen.twentyfour_dp);

    final boolean isFirst = imageRow == null;

    final ImageView image = new ImageView(getContext());
    final LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
    image.setLayoutParams(lp);
    if (!isFirst) lp.leftMargin = margin;

    Picasso.with(getContext())
        .load(resId)
        .fit()
        .centerInside()
        .into(image);

    initImageRowIfNecessary();

    if (isFirst) {
      // Add a spacer on each side to center images
      imageRow.addView(new Space(getContext()), new LayoutParams(0, LayoutParams.MATCH_PARENT, 0.5f));
      imageRow.addView(new Space(getContext()), new LayoutParams(0, LayoutParams.MATCH_PARENT, 0.5f));
    }

    imageRow.addView(image, imageRow.getChildCount() - 1);
    return this;
  }

  /**
   * Appends a centered, all-caps, bold text in the accent color below the current children. A
   * click on it runs the given action.
   */
  public Lab468Bullet addLink(@NonNull final String linkText, @NonNull final Runnable action) {
    final Resources res = getResources();
    final int pad = res.getDimensionPixelSize(R.dimen.ten_dp);
    final int textSize = res.getDimensionPixelSize(R.dimen.fourteen_dp);
    final int orange = res.getColor(R.color.vinli_accent_lightblue);
    final String boldFont = res.getString(R.string.opensans_bold);

    final TextViewTF text = new TextViewTF(getContext());
    final LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    text.setLayoutParams(lp);
    lp.gravity = Gravity.CENTER;
    text.setGravity(Gravity.CENTER);
    // The top padding is doubled to twenty dp, so there is more space above the text than below
    // it.
    text.setPadding(pad, pad * 2, pad, pad);
    text.setAllCaps(true);
    text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    text.setTextColor(orange);
    text.setText(linkText);
    text.setTypeface(TypefaceUtil.getTypeface(getContext(), boldFont));
    text.setOnClickListener(new LinkAction(action));
    text.setClickable(true);
    addView(text);
    return this;
  }

  /**
   * Works like addLink, but the text is dark grey, is not upper-cased and has no click handler.
   */
  public Lab468Bullet addSimpleText(@NonNull final String simpleText) {
    final Resources res = getResources();
    final int pad = res.getDimensionPixelSize(R.dimen.ten_dp);
    final int textSize = res.getDimensionPixelSize(R.dimen.fourteen_dp);
    final int greyText = res.getColor(R.color.vinli_text_darkgrey);
    final String boldFont = res.getString(R.string.opensans_bold);

    final TextViewTF text = new TextViewTF(getContext());
    final LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    text.setLayoutParams(lp);
    lp.gravity = Gravity.CENTER;
    text.setGravity(Gravity.CENTER);
    text.setPadding(pad, pad * 2, pad, pad);
    text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    text.setTextColor(greyText);
    text.setText(simpleText);
    text.setTypeface(TypefaceUtil.getTypeface(getContext(), boldFont));
    addView(text);
    return this;
  }

  /**
   * Applies each non-null part in a fixed order: text, image links, image resource ids, link and
   * simple text. The stacked views follow that order. Null links and resource id 0 are skipped.
   */
  public Lab468Bullet setFromInfo(@NonNull final BulletInfo info) {
    if (info.text != null) {
      setText(info.text.text, info.text.boldedTerms);
    }
    if (info.imageLinks != null) {
      for (final String link : info.imageLinks.links) {
        if (link != null) addImage(link);
      }
    }
    if (info.imageResIds != null) {
      for (final int resId : info.imageResIds.resIds) {
        if (resId != 0) addImage(resId);
      }
    }
    if (info.link != null) {
      addLink(info.link.text, info.link.action);
    }
    if (info.simpleText != null) {
      addSimpleText(info.simpleText.text);
    }
    return this;
  }

  /**
   * Adapts a Runnable to a click listener. The clicked view is ignored.
   */
  static final class LinkAction implements View.OnClickListener {
    @NonNull
    final Runnable action;

    LinkAction(@NonNull final Runnable action) {
      this.action = action;
    }

    @Override
    public void onClick(final View view) {
      action.run();
    }
  }

  /**
   * Optional parts of one bullet, each null when absent. setFromInfo reads them.
   */
  public static final class BulletInfo {
    @Nullable
    public final BulletText text;
    @Nullable
    public final BulletImageLinks imageLinks;
    @Nullable
    public final BulletImageResIds imageResIds;
    @Nullable
    public final BulletLink link;
    @Nullable
    public final BulletSimpleText simpleText;

    public BulletInfo(@Nullable final BulletText text, @Nullable final BulletImageLinks imageLinks,
                    @Nullable final BulletImageResIds imageResIds, @Nullable final BulletLink link,
                    @Nullable final BulletSimpleText simpleText) {
      this.text = text;
      this.imageLinks = imageLinks;
      this.imageResIds = imageResIds;
      this.link = link;
      this.simpleText = simpleText;
    }
  }

  /**
   * Main text plus the terms to bold inside it. An empty array bolds nothing.
   */
  public static final class BulletText {
    @NonNull
    public final String text;
    @NonNull
    public final String[] boldedTerms;

    public BulletText(@NonNull final String text, @NonNull final String[] boldedTerms) {
      this.text = text;
      this.boldedTerms = boldedTerms;
    }
  }

  /**
   * Image sources passed to Picasso as strings. setFromInfo skips null entries.
   */
  public static final class BulletImageLinks {
    @NonNull
    public final String[] links;

    public BulletImageLinks(@NonNull final String[] links) {
      this.links = links;
    }
  }

  /**
   * Drawable resource ids. setFromInfo skips zero entries.
   */
  public static final class BulletImageResIds {
    @NonNull
    public final int[] resIds;

    public BulletImageResIds(@NonNull final int[] resIds) {
      this.resIds = resIds;
    }
  }

  /**
   * Link label together with the action to run when it is clicked.
   */
  public static final class BulletLink {
    @NonNull
    public final String text;
    @NonNull
    public final Runnable action;

    public BulletLink(@NonNull final String text, @NonNull final Runnable action) {
      this.text = text;
      this.action = action;
    }
  }

  public static final class BulletSimpleText {
    @NonNull
    public final String text;

    public BulletSimpleText(@NonNull final String text) {
      this.text = text;
    }
  }
}
