/*
 * Declares an empty package-private class with no fields or methods.
 */
package li.vin.net;

class AutoParcel_Dummy_Run_Seed$1 {
}
