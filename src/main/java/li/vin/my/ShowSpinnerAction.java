/*
 * doOnNext step that makes the spinner in the activity's root visible once the user confirms. root
 * is set up in setupContentView, which also builds this chain, and the main-thread observeOn
 * before this step lets it touch views.
 */
package li.vin.my;

import android.view.View;

import rx.functions.Action1;

class ShowSpinnerAction implements Action1<Void> {
    final EnableBluetoothActivity activity;

    ShowSpinnerAction(EnableBluetoothActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Void aVoid) {
        activity.root.findViewById(R.id.spinner).setVisibility(View.VISIBLE);
    }
}
