/*
 * Connects a ConnectMeLinkView to its inflated layout. bind looks up the required continue view by
 * its numeric id, stores it in continueBtn as a ViewGroup and attaches the click listener, and
 * unbind clears the field again.
 */
package li.vin.my.app.view;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class ConnectMeLinkView$$ViewBinder<T extends ConnectMeLinkView>
        implements ViewBinder<T> {

    public void unbind(T target) {
        target.continueBtn = null;
    }

    @Override
    public void bind(Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the source, and this description is
        // quoted in that error.
        view = (View) finder.findRequiredView(source, 2131558716, "field 'continueBtn' and method 'onContinueClick'");
        target.continueBtn = ((ViewGroup) finder.castView(view, 2131558716, "field 'continueBtn'"));
        // The listener holds the target, so clicks reach onContinueClick on this exact view.
        view.setOnClickListener(new ConnectMeLinkView$$ViewBinder$1(this, target));
    }
}
