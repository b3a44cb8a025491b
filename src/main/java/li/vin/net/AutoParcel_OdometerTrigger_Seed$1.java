/*
 * Declares an empty package-private class with no fields or methods.
 */
package li.vin.net;

class AutoParcel_OdometerTrigger_Seed$1 {
}
