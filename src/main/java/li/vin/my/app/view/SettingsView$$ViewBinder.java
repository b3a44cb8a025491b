/*
 * Connects a SettingsView to its layout. bind finds six required views and stores them in fields,
 * hooks the unit spinner's item selection, and attaches click listeners to six more views that no
 * field keeps. unbind clears only the six fields. A missing view or wrong type fails the lookup
 * with the quoted name in its message, so the layout must contain all twelve ids with matching
 * types.
 */
package li.vin.my.app.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class SettingsView$$ViewBinder<T extends SettingsView>
  implements ViewBinder<T>
{
  /**
   * Clears exactly the fields that bind sets; listeners on the spinner and on the click-only views
   * are left in place.
   */
  public void unbind(T target)
  {
    target.version = null;
    target.unitSpinner = null;
    target.appSettings = null;
    target.envsLabel = null;
    target.envs = null;
    target.currentEnv = null;
  }

  public void bind(Finder finder, T target, Object source)
  {
    View view = (View)finder.findRequiredView(source, 2131559302, "field 'version'");
    target.version = ((TextView)finder.castView(view, 2131559302, "field 'version'"));
    view = (View)finder.findRequiredView(source, 2131559297, "field 'unitSpinner' and method 'onUnitSelected'");
    // The same view is cast to DefSelectSpinner for the field and to AdapterView for the listener,
    // so it has to be both or binding fails with a cast error.
    target.unitSpinner = ((DefSelectSpinner)finder.castView(view, 2131559297, "field 'unitSpinner'"));
    ((AdapterView)view).setOnItemSelectedListener(new SettingsView$$ViewBinder$1(this, target));
    view = (View)finder.findRequiredView(source, 2131559296, "field 'appSettings'");
    target.appSettings = ((ViewGroup)finder.castView(view, 2131559296, "field 'appSettings'"));
    view = (View)finder.findRequiredView(source, 2131559303, "field 'envsLabel'");
    target.envsLabel = ((TextView)finder.castView(view, 2131559303, "field 'envsLabel'"));
    view = (View)finder.findRequiredView(source, 2131559304, "field 'envs'");
    target.envs = ((ViewGroup)finder.castView(view, 2131559304, "field 'envs'"));
    view = (View)finder.findRequiredView(source, 2131559305, "field 'currentEnv'");
    target.currentEnv = ((TextView)finder.castView(view, 2131559305, "field 'currentEnv'"));
    // From here on, views are needed only for their click listeners, so no field holds them and
    // unbind has nothing to clear for them.
    View clickView = (View)finder.findRequiredView(source, 2131559299, "method 'onTermsClick'");
    clickView.setOnClickListener(new SettingsView$$ViewBinder$2(this, target));
    clickView = (View)finder.findRequiredView(source, 2131559300, "method 'onPrivacyPolicyClick'");
    clickView.setOnClickListener(new SettingsView$$ViewBinder$3(this, target));
    clickView = (View)finder.findRequiredView(source, 2131559301, "method 'onSupportClick'");
    clickView.setOnClickListener(new SettingsView$$ViewBinder$4(this, target));
    clickView = (View)finder.findRequiredView(source, 2131559306, "method 'onEnvProdClick'");
    clickView.setOnClickListener(new SettingsView$$ViewBinder$5(this, target));
    clickView = (View)finder.findRequiredView(source, 2131559307, "method 'onEnvQaClick'");
    clickView.setOnClickListener(new SettingsView$$ViewBinder$6(this, target));
    clickView = (View)finder.findRequiredView(source, 2131559308, "method 'onEnvDevClick'");
    clickView.setOnClickListener(new SettingsView$$ViewBinder$7(this, target));
  }
}
