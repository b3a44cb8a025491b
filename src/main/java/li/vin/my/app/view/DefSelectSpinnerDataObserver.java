/*
 * Data-set observer that reruns the spinner's doDefaultSection with its current adapter each time
 * that adapter's data is reported as changed or invalidated.
 */
package li.vin.my.app.view;

import android.database.DataSetObserver;

class DefSelectSpinnerDataObserver extends DataSetObserver {
  final DefSelectSpinner spinner;

  DefSelectSpinnerDataObserver(DefSelectSpinner defSelectSpinner) {
    super();
    spinner = defSelectSpinner;
  }
  @Override public void onChanged() {
     spinner.doDefaultSection(spinner.getAdapter());
  }
  @Override public void onInvalidated() {
     spinner.doDefaultSection(spinner.getAdapter());
  }
}
