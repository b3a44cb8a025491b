/*
 * An empty package-private class with no fields or methods.
 */
package li.vin.my.app.screen;

class FinConnectScreen$1 {
}
