/*
 * Type with no fields whose package-private constructor limits creation to this package.
 */
package li.vin.my.app.net;

@SuppressWarnings("unused")
public class EmptyPayload {

  EmptyPayload() {

  }
}
