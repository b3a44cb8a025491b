/*
 * Declares an empty package-private class with no fields or methods of its own.
 */
package li.vin.my.app;

class DaggerAppComponent$1 {

}
