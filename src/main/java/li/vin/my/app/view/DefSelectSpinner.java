package li.vin.my.app.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.support.v7.widget.AppCompatSpinner;
import android.util.AttributeSet;
import android.widget.SpinnerAdapter;

/**
 * A spinner that selects a default item the first time its adapter holds any items; after that the
 * selection is left to the user and to callers. Whether that first time has passed is kept in the
 * saved state, so a restored spinner does not jump back to the default.
 */
public class DefSelectSpinner extends AppCompatSpinner {

  private Object defaultSelection;
  private boolean nonEmptyAdapterSet;
  private SpinnerAdapter observedAdapter;
  private final DataSetObserver dataObserver = new DefSelectSpinnerDataObserver(this);

  public DefSelectSpinner(Context context) {
    super(context);
  }

  public DefSelectSpinner(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public DefSelectSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * The item (compared with equals) to select once the adapter first holds items.
   */
  public void setDefaultSelection(Object defaultSelection) {
    this.defaultSelection = defaultSelection;
  }

  @Override public void setAdapter(SpinnerAdapter adapter) {
    if (observedAdapter != null) observedAdapter.unregisterDataSetObserver(dataObserver);
    observedAdapter = adapter;
    super.setAdapter(adapter);
    if (adapter != null) adapter.registerDataSetObserver(dataObserver);
    doDefaultSection(adapter);
  }

  /**
   * Selects the default item if this is the first time the adapter holds items.
   */
  void doDefaultSection(SpinnerAdapter adapter) {
    if (nonEmptyAdapterSet || adapter == null || adapter.getCount() == 0) return;
    nonEmptyAdapterSet = true;
    if (defaultSelection == null) return;
    for (int i = 0; i < adapter.getCount(); i++) {
      if (defaultSelection.equals(adapter.getItem(i))) {
        setSelection(i);
        return;
      }
    }
  }

  @Override public Parcelable onSaveInstanceState() {
    return new DefSelectSpinner$State(super.onSaveInstanceState(), nonEmptyAdapterSet);
  }

  @Override public void onRestoreInstanceState(Parcelable state) {
    if (!(state instanceof DefSelectSpinner$State)) {
      super.onRestoreInstanceState(state);
      return;
    }
    DefSelectSpinner$State s = (DefSelectSpinner$State) state;
    super.onRestoreInstanceState(s.superState);
    nonEmptyAdapterSet = s.nonEmptyAdapterSet;
  }
}
