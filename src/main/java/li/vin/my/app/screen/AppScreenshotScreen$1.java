/*
 * An empty package-private class that declares no fields, constructors or methods.
 */
package li.vin.my.app.screen;

class AppScreenshotScreen$1 {
}
