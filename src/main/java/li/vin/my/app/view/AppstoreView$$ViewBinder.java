/*
 * Binds AppstoreView's single RecyclerView field to the view with that id under the source,
 * failing if it is absent, and nulls the field again on unbind.
 */
package li.vin.my.app.view;

import butterknife.ButterKnife;

public class AppstoreView$$ViewBinder<T extends AppstoreView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.recyclerView = finder.castView(finder.findRequiredView(source, 2131558608, "field 'recyclerView'"), 2131558608, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
