/*
 * Wires a CreateAccountConfView's continue and cancel views to its handlers. bind finds each
 * required view by numeric id and attaches a debounced click listener, but stores no fields, so
 * unbind has nothing to clear.
 */
package li.vin.my.app.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class CreateAccountConfView$$ViewBinder<T extends CreateAccountConfView>
        implements ViewBinder<T> {
    /**
     * Empty because bind assigns no fields on the target.
     */
    public void unbind(T target) {}

    @Override
    public void bind(Finder finder, T target, Object source) {
        ((View) finder.findRequiredView(source, 2131558740, "method 'onContinueClick'")).setOnClickListener(new CreateAccountConfView$$ViewBinder$1(this, target));
        ((View) finder.findRequiredView(source, 2131558741, "method 'onCancelClick'")).setOnClickListener(new CreateAccountConfView$$ViewBinder$2(this, target));
    }
}
