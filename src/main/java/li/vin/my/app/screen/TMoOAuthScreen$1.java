/*
 * Declares an empty package-private class that has no fields or methods.
 */
package li.vin.my.app.screen;

class TMoOAuthScreen$1 {}
