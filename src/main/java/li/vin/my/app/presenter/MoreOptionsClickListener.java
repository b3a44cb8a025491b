/*
 * Shows the popup menu for a venue card's more-options button while the presenter has a view. It
 * builds the call and open-in-maps labels in the font named by R.string.font_roboto_medium and
 * reads the venue index from the clicked view's tag. It then attaches a MenuItemClickListener
 * carrying that index before showing the menu.
 */
package li.vin.my.app.presenter;

import android.view.View;
import android.widget.PopupMenu;

import li.vin.appcore.TypefaceUtil;
import li.vin.my.R;

class MoreOptionsClickListener implements View.OnClickListener {
    final RSAPresenter presenter;

    MoreOptionsClickListener(RSAPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        if (presenter.hasView()) {
            CharSequence itemCall = TypefaceUtil.spanWithTypeface(
                    presenter.getView().getContext(),
                    presenter.getString(R.string.font_roboto_medium),
                    presenter.getString(R.string.rsa_more_options_call));
            CharSequence itemOpenInMaps = TypefaceUtil.spanWithTypeface(
                    presenter.getView().getContext(),
                    presenter.getString(R.string.font_roboto_medium),
                    presenter.getString(R.string.rsa_more_options_open_maps));

            // The tag must be an Integer venue index: any other type throws ClassCastException,
            // and a null tag throws NullPointerException when unboxed.
            int index = (Integer) v.getTag();
            PopupMenu menu = new PopupMenu(v.getContext(), v);
            // The string resource ids double as the menu item ids
            menu.getMenu().add(0, R.string.rsa_more_options_call, 0, itemCall);
            menu.getMenu().add(0, R.string.rsa_more_options_open_maps, 0, itemOpenInMaps);
            menu.setOnMenuItemClickListener(new MenuItemClickListener(this, index));
            menu.show();
        }
    }
}
