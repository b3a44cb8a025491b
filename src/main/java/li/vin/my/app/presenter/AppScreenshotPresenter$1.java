/*
 * Declares an empty package-private class with no members or behavior.
 */
package li.vin.my.app.presenter;

class AppScreenshotPresenter$1 {
}
