package li.vin.my.app.view;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

/**
 * Trial-state screen. It hides the decorative views and moves the inner padding out to the parent
 * margin.
 */
final class WifiView$TrialBinder$Trial {
  @Bind(2131558662) TextView            cancel;
  @Bind(2131558654) ViewGroup           header;
  @Bind(2131558658) View                fade;
  @Bind(2131558661) TextView            ctaText;
  @Bind(2131558656) TextView            bodyTopText;
  @Bind(2131558657) TextView            bodyText;
  @Bind(2131558659) View                btnOuter;
  @Bind(2131558653) ViewGroup           mainLinearLayout;
  WifiView$TrialBinder binder;

  WifiView$TrialBinder$Trial(@NonNull View view, @NonNull WifiView$TrialBinder binder) {
    this.binder = binder;
    ButterKnife.bind(this, view);

    // Hide cancel, header, fade and outer button views
    cancel.setVisibility(View.GONE);
    header.setVisibility(View.GONE);
    fade.setVisibility(View.GONE);
    btnOuter.setVisibility(View.GONE);

    // Update margins and padding
    ViewGroup.MarginLayoutParams parentParams = (ViewGroup.MarginLayoutParams) ((ViewGroup)view.getParent()).getLayoutParams();
    // Converts bottom padding into parent margin, scaled by 1.15. For example, 40px padding gives
    // a 46px margin. The padding is read before it is zeroed on the next line.
    parentParams.bottomMargin = Math.round(mainLinearLayout.getPaddingBottom() * 1.15f);
    mainLinearLayout.setPadding(0, 0, 0, 0);
  }
}
