/*
 * Connects an OAuthView's fields and handlers to the views found in a given source by numeric id.
 * bind looks up each required view, casts it into the matching field on the target, and attaches
 * listeners that forward editor actions and clicks to the target's methods. unbind later clears
 * those same eleven fields. Each lookup's description names the field or method the view serves,
 * and it is reported if the view is missing or of the wrong type.
 */
package li.vin.my;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;

public class OAuthView$$ViewBinder<T extends OAuthView> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
		// One local is reused for every lookup, so each cast reads the view found on the line just
		// above it.
		View view;
		view = (View)finder.findRequiredView(source, 2131559437, "field 'emailInput'");
		target.emailInput = (EditText)finder.castView(view, 2131559437, "field 'emailInput'");
		view = (View)finder.findRequiredView(source, 2131559438, "field 'passInput' and method 'onPassEditorAction'");
		target.passInput = (EditText)finder.castView(view, 2131559438, "field 'passInput'");
		((TextView)view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
				// Passes on whatever onPassEditorAction returns; that method always returns false,
				// so the action is never consumed.
				return target.onPassEditorAction(actionId);
			}
		});
		view = (View)finder.findRequiredView(source, 2131559428, "field 'linearLayout'");
		target.linearLayout = (LinearLayout)finder.castView(view, 2131559428, "field 'linearLayout'");
		view = (View)finder.findRequiredView(source, 2131559429, "field 'oAuthLogo'");
		target.oAuthLogo = (ImageView)finder.castView(view, 2131559429, "field 'oAuthLogo'");
		view = (View)finder.findRequiredView(source, 2131559430, "field 'titleText'");
		target.titleText = (TextView)finder.castView(view, 2131559430, "field 'titleText'");
		view = (View)finder.findRequiredView(source, 2131559431, "field 'errorText'");
		target.errorText = (TextView)finder.castView(view, 2131559431, "field 'errorText'");
		view = (View)finder.findRequiredView(source, 2131559432, "field 'progress'");
		target.progress = (ProgressBarCircularIndeterminate)finder.castView(view, 2131559432, "field 'progress'");
		view = (View)finder.findRequiredView(source, 2131559436, "field 'credentialsRoot'");
		target.credentialsRoot = (LinearLayout)finder.castView(view, 2131559436, "field 'credentialsRoot'");
		view = (View)finder.findRequiredView(source, 2131559433, "field 'allowRoot'");
		target.allowRoot = (LinearLayout)finder.castView(view, 2131559433, "field 'allowRoot'");
		view = (View)finder.findRequiredView(source, 2131559435, "field 'allowOkButton' and method 'allowOk'");
		target.allowOkButton = (TextView)finder.castView(view, 2131559435, "field 'allowOkButton'");
		// DebouncingOnClickListener delivers clicks through doClick and drops rapid repeats.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				// Passes the clicked view on, because allowOk reads the pending allow request from
				// this button's tag.
				target.allowOk(clicked);
			}
		});
		view = (View)finder.findRequiredView(source, 2131559434, "field 'allowCancelButton' and method 'allowCancel'");
		target.allowCancelButton = (TextView)finder.castView(view, 2131559434, "field 'allowCancelButton'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.allowCancel();
			}
		});
		// The sign-in and sign-up views only get handlers, and no field keeps them, so unbind has
		// nothing to clear for them.
		view = (View)finder.findRequiredView(source, 2131559439, "method 'siginInClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.siginInClick();
			}
		});
		view = (View)finder.findRequiredView(source, 2131559440, "method 'siginUpClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.siginUpClick();
			}
		});
	}

	/**
	 * Clears the view references set in bind; the listeners already attached to the views stay in
	 * place.
	 */
	@Override public void unbind(T target) {
		target.emailInput = null;
		target.passInput = null;
		target.linearLayout = null;
		target.oAuthLogo = null;
		target.titleText = null;
		target.errorText = null;
		target.progress = null;
		target.credentialsRoot = null;
		target.allowRoot = null;
		target.allowOkButton = null;
		target.allowCancelButton = null;
	}
}
