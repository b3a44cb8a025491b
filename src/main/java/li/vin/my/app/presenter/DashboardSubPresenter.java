package li.vin.my.app.presenter;

import android.support.annotation.NonNull;

import mortar.Presenter;

/**
 * Base of the presenters of the dashboard cards. Each card binder takes one of these as its view
 * holder's presenter; the adapter hands it the card's bundle through bind.
 */
public abstract class DashboardSubPresenter<B, V> extends Presenter<V> {

  /**
   * Shows the bundle in the card this presenter's view holder holds.
   */
  public abstract void bind(@NonNull B bundle);
}
