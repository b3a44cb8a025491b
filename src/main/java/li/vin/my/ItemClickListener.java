/*
 * Row click handler shared by all chooser rows: reads the Device from the row's tag, moves the
 * check mark to that row, then emits the Device on the chooser's subject.
 */
package li.vin.my;

import android.view.View;

import li.vin.net.Device;

class ItemClickListener implements View.OnClickListener {
    final DeviceChooserView chooser;

    ItemClickListener(DeviceChooserView chooser) {
        this.chooser = chooser;
    }

    @Override
    public void onClick(View v) {
        Device choice = (Device) v.getTag();
        chooser.select(choice);
        chooser.choiceSubj.onNext(choice);
    }
}
