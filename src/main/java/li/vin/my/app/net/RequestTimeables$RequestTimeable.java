/*
 * Implemented by items that accept the time their request was subscribed.
 */
package li.vin.my.app.net;

public interface RequestTimeables$RequestTimeable {
  public void setTimeRequested(long requestTime);
}
