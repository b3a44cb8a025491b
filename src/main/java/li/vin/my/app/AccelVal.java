/*
 * Immutable pairing of an axis index with a float reading value.
 */
package li.vin.my.app;

class AccelVal {
    final int axis;
    final float value;

    public AccelVal(int axis, float value) {
        this.axis = axis;
        this.value = value;
    }
}
