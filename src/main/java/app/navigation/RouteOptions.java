package app.navigation;

import com.obreno.cd2.careasyapps_navigation_component.ReroutingMode;
import com.obreno.cd2.careasyapps_navigation_component.RouteType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * {@link RouteOptions} stores the information of the guidance criteria used for the calculation of
 * the route.
 *
 */
public class RouteOptions {

    public final boolean avoidTollRoads;
    public final boolean avoidFerries;
    public final boolean avoidHovLanes;
    public final boolean avoidUnpavedRoads;
    public final boolean avoidMotorways;
    public final RouteType routeType;
    public final ReroutingMode reroutingMode;

    /**
     * Instantiate a new {@link RouteOptions} object providing all the guidance criteria used for the
     * calculation of the route
     *
     * @param avoidTollRoads   indicates if a route should try to avoid toll roads
     * @param avoidFerries     indicates if a route should try to avoid ferry crossings
     * @param avoidHovLanes    indicates whether or not to try to avoid HOV Lanes
     * @param avoidUnpavedRoads indicates if a route should try to avoid unpaved roads
     * @param avoidMotorways    indicates if a route should try to avoid motorways
     * @param routeType        indicates which type of a route should be calculated
     * @param reroutingMode reroutingMode
     */
    public RouteOptions(boolean avoidTollRoads, boolean avoidFerries, boolean avoidHovLanes,
                        boolean avoidUnpavedRoads, boolean avoidMotorways, RouteType routeType,
                        ReroutingMode reroutingMode) {
        this.avoidTollRoads = avoidTollRoads;
        this.avoidFerries = avoidFerries;
        this.avoidHovLanes = avoidHovLanes;
        this.avoidUnpavedRoads = avoidUnpavedRoads;
        this.avoidMotorways = avoidMotorways;
        this.routeType = routeType;
        this.reroutingMode = reroutingMode;
    }

    /**
     * Indicate if a route should try to avoid toll roads
     */
    public boolean isAvoidTollRoads() {
        return avoidTollRoads;
    }

    /**
     * Indicate if a route should try to avoid ferry crossings
     */
    public boolean isAvoidFerries() {
        return avoidFerries;
    }

    /**
     * Indicate whether or not to try to avoid HOV Lanes
     */
    public boolean isAvoidHovLanes() {
        return avoidHovLanes;
    }

    /**
     * Indicate if a route should try to avoid unpaved roads
     */
    public boolean isAvoidUnpavedRoads() {
        return avoidUnpavedRoads;
    }

    /**
     * Indicate if a route should try to avoid motorways
     */
    public boolean isAvoidMotorways() {
        return avoidMotorways;
    }

    /**
     * Indicates which type of a route should be calculated
     */
    public RouteType getRouteType() {
        return routeType;
    }

    /**
     * Return the rerouting mode
     *
     * @return the rerouting mode
     */
    public ReroutingMode getReroutingMode() {
        return reroutingMode;
    }

    /**
     * Enums are sent as ordinals, so reordering RouteType or ReroutingMode constants changes the
     * values sent. The HOV key is spelled "avoidHOVLanes", unlike the field name. Returns null if
     * JSONObject.put throws.
     */
    public JSONObject toJson() {
        try {
            JSONObject criteria = new JSONObject();
            criteria.put("avoidTollRoads", avoidTollRoads);
            criteria.put("avoidFerries", avoidFerries);
            criteria.put("avoidHOVLanes", avoidHovLanes);
            criteria.put("avoidUnpavedRoads", avoidUnpavedRoads);
            criteria.put("avoidMotorways", avoidMotorways);
            criteria.put("routeType", routeType.ordinal());
            criteria.put("reroutingMode", reroutingMode.ordinal());
            return criteria;
        } catch (JSONException jsonEx) {
            jsonEx.printStackTrace();
            return null;
        }
    }
}
