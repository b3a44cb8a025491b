package li.vin.my.app.net;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Driving routes through a list of waypoints.
 */
public class MapboxDirections {

    /**
     * Filled by Gson, so it is null when the response had no routes field.
     */
    List<MapboxRoute> routes;

    MapboxDirections() {
    }

    /**
     * Directions with no routes, for when no request could be made.
     */
    @NonNull
    public static MapboxDirections empty() {
        final MapboxDirections directions = new MapboxDirections();
        directions.routes = new ArrayList<>();
        return directions;
    }

    /**
     * A route with no geometry and no distance.
     */
    @NonNull
    public static MapboxRoute emptyRoute() {
        return new MapboxRoute();
    }

    /**
     * Waypoints as the service takes them, longitude first: "lon1,lat1;lon2,lat2".
     */
    static String makeQuery(double lat1, double lon1, double lat2, double lon2) {
        return makeQuery(new double[] {lat1, lon1, lat2, lon2});
    }

    /**
     * The array holds latitude, longitude pairs in order.
     */
    static String makeQuery(double[] locs) {
        final StringBuilder query = new StringBuilder();
        // Whole pairs only: i + 1 < length drops a trailing odd value, and an empty array gives
        // "". For example {32.78, -96.80, 33.00, -97.00} gives "-96.8,32.78;-97.0,33.0".
        for (int i = 0; i + 1 < locs.length; i += 2) {
            // The separator goes only between waypoints, never in front.
            if (query.length() != 0) query.append(';');
            query.append(locs[i + 1]).append(',').append(locs[i]);
        }
        return query.toString();
    }

    @NonNull
    public List<MapboxRoute> getRoutes() {
        // Returns a copy, so callers cannot change the routes. A null field gives an empty list.
        return routes == null ? new ArrayList<MapboxRoute>() : new ArrayList<>(routes);
    }

    @Nullable
    public MapboxRoute getShortestRoute() {
        MapboxRoute shortest = null;
        for (MapboxRoute route : getRoutes()) {
            // Null routes are skipped, and on a tie the earlier route stays. No routes at all
            // gives null.
            if (route != null && (shortest == null || route.distance < shortest.distance)) {
                shortest = route;
            }
        }
        return shortest;
    }

    /**
     * In meters; -1 when there is no route.
     */
    public double getShortestRouteDistance() {
        final MapboxRoute shortest = getShortestRoute();
        return shortest == null ? -1D : shortest.distance;
    }

    public static class MapboxRoute {
        double distance;
        double duration;
        String geometry;

        MapboxRoute() {
        }

        /**
         * In meters.
         */
        public double getDistance() {
            return distance;
        }

        /**
         * The route as an encoded polyline; null for an empty route.
         */
        @Nullable
        public String getGeometry() {
            return geometry;
        }
    }
}
