/*
 * Delayed task that focuses the continue button, but only while the PIN view still has a parent.
 */
package li.vin.my.app.view;

class CreatePinView$2 implements Runnable {
    final CreatePinView outer;

    CreatePinView$2(CreatePinView outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        if (outer.getParent() != null) {
            outer.continueBtn.requestFocus();
        }
    }
}
