/*
 * Holds one trip together with the directions fetched for it, as a pair of final fields.
 */
package li.vin.my.app.presenter;

import li.vin.my.app.net.MapboxDirections;
import li.vin.my.app.net.Trip;

class TripPresenter$TripAndDirections {
   final Trip trip;
   final MapboxDirections directions;

   private TripPresenter$TripAndDirections(Trip trip, MapboxDirections directions) {
      this.trip = trip;
      this.directions = directions;
   }
}
