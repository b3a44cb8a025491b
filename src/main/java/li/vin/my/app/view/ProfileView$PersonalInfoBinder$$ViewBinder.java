/*
 * Fills a ProfileView.PersonalInfoBinder's name, email, phone, label and action views by numeric
 * view id from source. It also connects two click handlers, save and delete, through debouncing
 * listeners. Every lookup is required and throws, naming the field or method, if the view is
 * absent; every cast throws on a type mismatch. unbind nulls the eighteen fields that bind
 * assigned; the delete view has no field, so nothing is cleared for it.
 */
package li.vin.my.app.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ProfileView$PersonalInfoBinder$$ViewBinder<T extends ProfileView.PersonalInfoBinder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Fields are assigned in lookup order. The first missing view stops bind with an exception,
    // leaving later fields unset.
    target.card = finder.castView(finder.findRequiredView(source, 2131559119, "field 'card'"), 2131559119, "field 'card'");
    target.firstName = finder.castView(finder.findRequiredView(source, 2131559123, "field 'firstName'"), 2131559123, "field 'firstName'");
    target.firstNameLabel = finder.castView(finder.findRequiredView(source, 2131559122, "field 'firstNameLabel'"), 2131559122, "field 'firstNameLabel'");
    target.lastName = finder.castView(finder.findRequiredView(source, 2131559124, "field 'lastName'"), 2131559124, "field 'lastName'");
    target.lastNameLabel = finder.castView(finder.findRequiredView(source, 2131559125, "field 'lastNameLabel'"), 2131559125, "field 'lastNameLabel'");
    target.email = finder.castView(finder.findRequiredView(source, 2131559126, "field 'email'"), 2131559126, "field 'email'");
    target.emailLabel = finder.castView(finder.findRequiredView(source, 2131559127, "field 'emailLabel'"), 2131559127, "field 'emailLabel'");
    target.phoneCountryCode = finder.castView(finder.findRequiredView(source, 2131559128, "field 'phoneCountryCode'"), 2131559128, "field 'phoneCountryCode'");
    target.phone = finder.castView(finder.findRequiredView(source, 2131559132, "field 'phone'"), 2131559132, "field 'phone'");
    target.phoneLabel = finder.castView(finder.findRequiredView(source, 2131559131, "field 'phoneLabel'"), 2131559131, "field 'phoneLabel'");
    // Reused for the two views that carry a click handler, so each is looked up only once.
    View view;
    view = finder.findRequiredView(source, 2131559136, "field 'savePersonalInfo' and method 'onPersonalInfoSave'");
    target.savePersonalInfo = finder.castView(view, 2131559136, "field 'savePersonalInfo'");
    // Debounced: a second click that arrives before the listener re-arms is dropped, so a quick
    // double tap saves once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onPersonalInfoSave();
      }
    });
    target.saveText = finder.castView(finder.findRequiredView(source, 2131559137, "field 'saveText'"), 2131559137, "field 'saveText'");
    target.verifyEmailToDelete = finder.castView(finder.findRequiredView(source, 2131559130, "field 'verifyEmailToDelete'"), 2131559130, "field 'verifyEmailToDelete'");
    target.verifyEmail = finder.castView(finder.findRequiredView(source, 2131559129, "field 'verifyEmail'"), 2131559129, "field 'verifyEmail'");
    target.title = finder.castView(finder.findRequiredView(source, 2131559120, "field 'title'"), 2131559120, "field 'title'");
    target.subTitle = finder.castView(finder.findRequiredView(source, 2131559121, "field 'subTitle'"), 2131559121, "field 'subTitle'");
    target.deleteText = finder.castView(finder.findRequiredView(source, 2131559135, "field 'deleteText'"), 2131559135, "field 'deleteText'");
    target.saveDeleteContainer = finder.castView(finder.findRequiredView(source, 2131559133, "field 'saveDeleteContainer'"), 2131559133, "field 'saveDeleteContainer'");
    // Handler only, no field. This view is looked up just to attach the listener, which calls
    // onPersonalInfoDelete with no arguments.
    view = finder.findRequiredView(source, 2131559134, "method 'onPersonalInfoDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onPersonalInfoDelete();
      }
    });
  }
  @Override public void unbind(T target) {
    // Nulls each field that bind set so the binder no longer keeps the views alive; the click
    // listeners remain on the views.
    target.card = null;
    target.firstName = null;
    target.firstNameLabel = null;
    target.lastName = null;
    target.lastNameLabel = null;
    target.email = null;
    target.emailLabel = null;
    target.phoneCountryCode = null;
    target.phone = null;
    target.phoneLabel = null;
    target.savePersonalInfo = null;
    target.saveText = null;
    target.verifyEmailToDelete = null;
    target.verifyEmail = null;
    target.title = null;
    target.subTitle = null;
    target.deleteText = null;
    target.saveDeleteContainer = null;
  }
}
