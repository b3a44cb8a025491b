/*
 * Declares an empty package-private class with no fields or methods.
 */
package li.vin.net;

class AutoParcel_Odometer_Seed$1 {
}
