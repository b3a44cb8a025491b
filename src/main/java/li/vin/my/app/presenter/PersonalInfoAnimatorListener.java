/*
 * Restores the personal-info card once an animation on it finishes. It looks up the presenter's
 * view and its personal-info binder, and resets the title and button labels. It then shows the
 * name, email and phone fields with their labels, hides the subtitle and both verify-email
 * prompts, and animates the card back to full scale and opacity.
 */
package li.vin.my.app.presenter;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.animation.DecelerateInterpolator;

import li.vin.my.R;
import li.vin.my.app.view.ProfileView;

class PersonalInfoAnimatorListener extends AnimatorListenerAdapter {
    final ProfilePresenter presenter;

    PersonalInfoAnimatorListener(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The view may be detached by the time the animation ends, so both the view and the binder
        // are checked before any widget is touched.
        if (presenter.hasView()) {
            final ProfileView.PersonalInfoBinder personalInfoBinder =
                    presenter.getView().getPersonalInfoBinder();
            if (personalInfoBinder != null) {
                personalInfoBinder.getTitle().setText(R.string.personal_info);
                personalInfoBinder.getSubTitle().setVisibility(GONE);
                personalInfoBinder.getFirstName().setVisibility(VISIBLE);
                personalInfoBinder.getFirstNameLabel().setVisibility(VISIBLE);
                personalInfoBinder.getLastName().setVisibility(VISIBLE);
                personalInfoBinder.getLastNameLabel().setVisibility(VISIBLE);
                personalInfoBinder.getEmail().setVisibility(VISIBLE);
                personalInfoBinder.getVerifyEmail().setVisibility(GONE);
                personalInfoBinder.getVerifyEmailToDelete().setVisibility(GONE);
                personalInfoBinder.getPhoneCountryCode().setVisibility(VISIBLE);
                personalInfoBinder.getPhone().setVisibility(VISIBLE);
                personalInfoBinder.getPhoneLabel().setVisibility(VISIBLE);
                personalInfoBinder.getDeleteText().setText(R.string.delete_account);
                personalInfoBinder.getSaveText().setText(R.string.save_info);
                // Grows and fades the card back to scale 1 and alpha 1 over 250 ms with
                // deceleration. setListener(null) clears any listener still set on the card's view
                // animator, so the end of this grow-back animation fires no further callback.
                personalInfoBinder.getCard().animate()
                        .scaleX(1)
                        .scaleY(1)
                        .alpha(1)
                        .setInterpolator(new DecelerateInterpolator())
                        .setDuration(250)
                        .setListener(null);
            }
        }
    }
}
