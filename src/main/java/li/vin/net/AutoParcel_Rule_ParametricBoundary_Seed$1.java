/*
 * Declares an empty package-private class that has no members of its own.
 */
package li.vin.net;

class AutoParcel_Rule_ParametricBoundary_Seed$1 {
}
