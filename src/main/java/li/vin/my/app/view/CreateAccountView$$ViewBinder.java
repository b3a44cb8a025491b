/*
 * Connects a CreateAccountView to its inflated layout. bind looks up each required view in source
 * by id, casts it, and stores it in the target's package-private field. It also attaches the three
 * click listeners that call back into the target. unbind nulls the eight widget fields but leaves
 * the listeners on their views. bind must run before the target touches any of these fields.
 */
package li.vin.my.app.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class CreateAccountView$$ViewBinder<T extends CreateAccountView> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when source has no view with this id, and castView throws when the
    // view is not the expected type; the quoted text goes into that error.
    view = finder.castView((View) finder.findRequiredView(source, 2131558744, "field 'firstName'"), 2131558744, "field 'firstName'");
    target.firstName = (EditText) view;
    view = finder.castView((View) finder.findRequiredView(source, 2131558745, "field 'lastName'"), 2131558745, "field 'lastName'");
    target.lastName = (EditText) view;
    view = finder.castView((View) finder.findRequiredView(source, 2131558746, "field 'email'"), 2131558746, "field 'email'");
    target.email = (EditText) view;
    view = finder.castView((View) finder.findRequiredView(source, 2131558747, "field 'phoneCountryCode'"), 2131558747, "field 'phoneCountryCode'");
    target.phoneCountryCode = (EditText) view;
    view = finder.castView((View) finder.findRequiredView(source, 2131558748, "field 'phoneNumber'"), 2131558748, "field 'phoneNumber'");
    target.phoneNumber = (EditText) view;
    view = finder.castView((View) finder.findRequiredView(source, 2131558749, "field 'password'"), 2131558749, "field 'password'");
    target.password = (EditText) view;
    view = finder.castView((View) finder.findRequiredView(source, 2131558750, "field 'agreeTCCheck'"), 2131558750, "field 'agreeTCCheck'");
    target.agreeTCCheck = (CheckBox) view;
    // One lookup serves both the createButton field and its click listener, so the lookup text
    // names both.
    view = finder.castView((View) finder.findRequiredView(source, 2131558752, "field 'createButton' and method 'onCreateAccountClick'"), 2131558752, "field 'createButton'");
    target.createButton = (ViewGroup) view;
    view.setOnClickListener(new CreateAccountView$$ViewBinder$1(this, target));
    // These two views get only a click listener and no field, so unbind has nothing to clear for
    // them.
    view = (View) finder.findRequiredView(source, 2131558751, "method 'onViewTCClick'");
    view.setOnClickListener(new CreateAccountView$$ViewBinder$2(this, target));
    view = (View) finder.findRequiredView(source, 2131558753, "method 'onAlreadyHaveAccountClick'");
    view.setOnClickListener(new CreateAccountView$$ViewBinder$3(this, target));
  }

  @Override
  public void unbind(T target) {
    target.firstName = null;
    target.lastName = null;
    target.email = null;
    target.phoneCountryCode = null;
    target.phoneNumber = null;
    target.password = null;
    target.agreeTCCheck = null;
    target.createButton = null;
  }
}
