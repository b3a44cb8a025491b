package li.vin.appcore.screenview;

import android.content.Context;
import android.util.AttributeSet;

import li.vin.appcore.mortarflow.presenter.DrawerPresenter;

/**
 * The content of the activity's navigation drawer: a screen view placed in (or as) a drawer child
 * of a DrawerLayout. Its {@link DrawerPresenter} opens, closes and locks that drawer.
 */
public abstract class DrawerScreenView extends RelativeLayoutScreenView<DrawerScreenView, DrawerPresenter> {

    /**
     * All constructors pass straight through. The presenter type is fixed to DrawerPresenter,
     * which finds the drawer on attach.
     */
    public DrawerScreenView(Context context) {
        super(context);
    }

    public DrawerScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawerScreenView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
