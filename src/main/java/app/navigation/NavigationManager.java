package app.navigation;

import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.util.Patterns;

import androidx.annotation.Nullable;

import com.obreno.cd2.careasyapps.devices.CeaDeviceType;
import com.obreno.cd2.careasyapps.devices.SmartApps.CeaHarmanDevice;
import com.obreno.cd2.careasyapps.devices.SmartApps.CeaNacDevice;
import com.obreno.cd2.careasyapps.devices.SmartApps.CeaSmartAppsDevice;
import com.obreno.cd2.careasyapps_navigation_component.CeaNavigationErrors;
import com.obreno.cd2.careasyapps_navigation_component.CeaNavigationStatus;

import app.location.ErrorDetails;
import app.location.UrlLocator;
import app.navigation.geocoding.AddressGeocoder;
import app.navigation.geocoding.DestinationStore;
import app.navigation.geocoding.ReverseGeocoder;
import app.navigation.model.HistoryItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Unit;

/**
 * Centralized wrapper for the navigation of the connected smart apps device.
 */
public class NavigationManager {
    /**
     * Log tag shared by the navigation component.
     */
    public static final String TAG = "CEANavigationComponent";

    public static final int CONFLICT_CODE = 409;
    public static final String LAUNCH_WAYPOINT_KEY = "CEA.Navigation.LaunchGuidanceWaypoint";
    public static final String GUIDANCE_CRITERIA_KEY = "navigation.guidanceCriteria";
    /**
     * Default radius in meters for the nearby-location lookups. findClosestLocation keeps only
     * saved destinations at least this far from the current position.
     */
    public static final int DEFAULT_DISTANCE_METERS = 2000;
    public static final long ONE_HOUR_SECONDS = TimeUnit.HOURS.toSeconds(1);
    public static final long ONE_MINUTE_SECONDS = TimeUnit.MINUTES.toSeconds(1);

    /**
     * Every callback this class posts to listeners or receivers goes through this handler, so it
     * runs on the main thread.
     */
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * A copy-on-write list lets the loops that post to listeners run while other threads add or
     * remove listeners. Each loop sees a snapshot, so it never throws
     * ConcurrentModificationException.
     */
    public final CopyOnWriteArrayList<NavigationView> listeners = new CopyOnWriteArrayList<>();
    public boolean guidanceStarted = false;
    public boolean guidanceActive = false;
    public int progress = 0;
    public boolean rerouting = false;
    public CeaSmartAppsDevice device;
    public String lastDestination = "";
    public boolean multiStop = false;
    public GpsLocationHandler routeCalculator;
    public EtaHandler deviceRequest;
    public DestinationHandler sessionRequest;
    public final ArrayList<NavigationRequest> waypoints = new ArrayList<>();

    public NavigationManager() {
    }

    /**
     * The flag is unboxed, so it must not be null. The ETA subscription starts only when the flag
     * is true; otherwise the device is just stored.
     */
    public void onDeviceConnected(CeaSmartAppsDevice smartAppsDevice, Boolean bool) {
        this.device = smartAppsDevice;
        if (bool) {
            startRouteSession();
        }
    }

    /**
     * Replays the current state to a listener that registers late, so it does not wait for the
     * next change. The state is only replayed for a non-null listener.
     */
    public void addListener(NavigationView listener) {
        listeners.add(listener);
        if (listener != null) {
            if (guidanceStarted) {
                listener.onStarted();
            }
            listener.setMuted(guidanceActive);
            listener.setProgress(progress);
            listener.setVisible(rerouting);
            listener.showMessage(lastDestination);
        }
    }

    public void removeListener(NavigationView listener) {
        listeners.remove(listener);
    }

    /**
     * Uses whatever device is stored at call time, so the device must already be set.
     */
    public final void startRouteSession() {
        deviceRequest = new EtaHandler(device, new EtaHandlerListener(this));
        deviceRequest.subscribe();
    }

    public final void startSession() {
        sessionRequest = new DestinationHandler(device, new DestinationHandlerListener(this));
        sessionRequest.subscribe();
    }

    public final void createRouteCalculator() {
        routeCalculator = new GpsLocationHandler(device, new GpsLocationHandlerListener(this));
    }

    /**
     * The flag is set before posting so that listeners registered afterwards still get onStarted,
     * replayed by addListener.
     */
    public final void notifyGuidanceStarted() {
        guidanceStarted = true;
        for (final NavigationView listener : listeners) {
            MAIN_HANDLER.post(listener::onStarted);
        }
    }

    /**
     * Indicate if it is possible to perform navigation.
     *
     * @return true if navigation is available, false in other case
     */
    public boolean isNavigationAvailable() {
        return checkNavigationSupported();
    }

    /**
     * Indicate if there is an active navigation guidance.
     *
     * @return true if there is an active guidance, false otherwise
     */
    public boolean isGuidanceActive() {
        return guidanceActive;
    }

    /**
     * Request the calculation of the route given the start point and the navigation id.
     *
     * @param startPoint   the start point to start the route.
     * @param navigationId the navigation id.
     */
    public void requestRouteAt(GeoPoint startPoint, int navigationId) {
        if (checkReady()) {
            routeCalculator.start(startPoint, navigationId);
        }
    }

    /**
     * Navigate to a point which is specified as a string.
     *
     * @param coordinates The coordinates of the end point for the route
     */
    @Deprecated
    public void navigateToString(final String coordinates) {
        this.navigateToAddress(coordinates, false, null);
    }

    /**
     * Navigate to a point which is specified as a string.
     *
     * @param coordinates The coordinates of the end point for the route
     * @param clearWaypoints If reset waypoints
     * @param listener     listener notified on completion
     */
    public void navigateToAddress(final String coordinates, final boolean clearWaypoints,
                                  @Nullable final NavigationStartListener listener) {
        if (checkReady()) {
            final GeoPoint point = NavigationUtils.parseCoordinates(coordinates);
            if (clearWaypoints) {
                this.resetAndNavigate(point, listener);
            } else {
                this.addDestination(point, listener);
            }
        }
    }

    /**
     * Geocode the given address and navigate to it.
     *
     * @param link The address of the end point of the route
     */
    @Deprecated
    public void navigateToUrl(final String link) {
        resolveAndNavigate(link, false, null);
    }

    /**
     * Geocode the given address and navigate to it.
     *
     * @param url  The address of the end point of the route
     * @param clearWaypoints If reset waypoints
     * @param listener listener notified on completion
     */
    public void resolveAndNavigate(final String url, final boolean clearWaypoints,
                                   @Nullable final NavigationStartListener listener) {
        if (checkReady()) {
            geocode(url, new GeocodedAddressCallback(this, clearWaypoints, listener));
        }
    }

    /**
     * Navigate to a specific point.
     *
     * @param geoPoint The end point for the route
     */
    @Deprecated
    public void navigateTo(final GeoPoint geoPoint) {
        this.navigateToPoint(geoPoint, false, null);
    }

    /**
     * Navigate to a specific point.
     *
     * @param geoPoint The end point for the route
     * @param clearWaypoints If reset waypoints
     * @param listener     listener notified on completion
     */
    public void navigateToPoint(final GeoPoint geoPoint, final boolean clearWaypoints,
                                @Nullable final NavigationStartListener listener) {
        if (checkReady()) {
            if (clearWaypoints) {
                this.resetAndNavigate(geoPoint, listener);
            } else {
                this.addDestination(geoPoint, listener);
            }
        }
    }

    /**
     * Set the waypoints for the route.
     *
     * @param geoPoints The list of points for the route
     */
    @Deprecated
    public void navigateWaypoints(final List<GeoPoint> geoPoints) {
        this.setWaypoints(geoPoints, false, null);
    }

    /**
     * Set the waypoints for the route.
     *
     * @param geoPoints The list of points for the route
     * @param clearWaypoints If reset waypoints
     * @param listener     listener notified on completion
     */
    public void setWaypoints(final List<GeoPoint> geoPoints, final boolean clearWaypoints,
                             @Nullable final NavigationStartListener listener) {
        if (checkReady()) {
            // In multi-stop mode the whole list goes to the device in one request and
            // clearWaypoints is ignored. The listener is then answered by the device callbacks.
            if (multiStop) {
                this.setMultipleWaypoints(geoPoints, listener);
            } else {
                if (clearWaypoints) {
                    this.resetAndQueue(geoPoints);
                } else {
                    this.queueWaypoints(geoPoints);
                }
                // Success is posted once the reverse geocoding of each point has been started, not
                // when it completes.
                if (listener != null) {
                    MAIN_HANDLER.post(listener::onSuccess);
                }
            }
        }
    }

    /**
     * Extract the last valid url from the input and navigate to the location it resolves to.
     *
     * @param url    The url for the route
     * @param clear  If reset waypoints
     * @param listener listener notified on completion
     */
    public void resolveUrlAndNavigate(final String url, final boolean clear,
                                      final NavigationStartListener listener) {
        handleUrlResult(url, new UrlNavigationCallback(this, clear, listener));
    }

    /**
     * Enables the multi step route calculation.
     *
     * @param enable indicates if the multi step has to be enabled
     */
    public void setMultiStopEnabled(final boolean enable, NavigationStartListener listener) {
        // The device must be non-null here because it is not checked. On an unsupported version
        // multi-stop is forced off whatever was requested.
        if (NavigationUtils.isSupportedVersion(this.device.getCurrentSupportedVersion()) == true) {
            this.multiStop = enable;

            if (listener != null) {
                MAIN_HANDLER.post(listener::onSuccess);
            }
        } else {
            this.multiStop = false;

            if (listener != null) {
                MAIN_HANDLER.post(() -> listener.onError(new NavigationError(
                        CeaNavigationErrors.NAVIGATION_UNAVAILABLE)));
            }
        }
    }

    /**
     * Perform the reverse geocoding (from coordinates to address) of the provided {@link GeoPoint}.
     *
     * @param geoPoint to decode
     * @param routeCallback  method to get the result {@link Map} (with the key "Result")
     */
    public static void reverseGeocode(final GeoPoint geoPoint, final RouteCallback routeCallback) {
        // Geocoding runs on a new thread and the result is posted to the main thread. An empty
        // lookup still calls onRoutes with the input point and an empty address map, so this
        // method never reports onError.
        final Handler routeCallbackHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            HashMap<String, String> routes;
            final List<Address> addresses = new ReverseGeocoder().reverseGeocode(geoPoint);
            if (addresses != null && addresses.size() > 0) {
                routes = addressToMap(addresses.get(0));
            } else {
                routes = new HashMap<>();
            }
            final Map<String, List<GeoPoint>> callback = new HashMap<>();
            final ArrayList<GeoPoint> points = new ArrayList<>();
            points.add(geoPoint);
            callback.put("Result", points);
            if (null != routeCallback) {
                routeCallbackHandler.post(() -> routeCallback.onRoutes(callback, routes));
            }
        }).start();
    }

    /**
     * Perform the geocoding (from address to coordinates) of the provided {@link String}.
     *
     * @param address        to decode
     * @param routeCallback  method to get the result {@link Map} (with the key "Result")
     */
    public static void geocode(final String address, final RouteCallback routeCallback) {
        // Unlike reverseGeocode, an empty or null lookup is reported through onError as
        // INTERNAL_ERROR, and no point is returned.
        final Handler routeCallbackHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            HashMap<String, String> routes;
            final List<Address> addresses = new AddressGeocoder().geocode(address);
            if (addresses != null && !addresses.isEmpty()) {
                routes = addressToMap(addresses.get(0));
                final Map<String, List<GeoPoint>> callback = new HashMap<>();
                final ArrayList<GeoPoint> points = new ArrayList<>();
                points.add(new GeoPoint(addresses.get(0).getLatitude(),
                                        addresses.get(0).getLongitude()));
                callback.put("Result", points);
                if (null != routeCallback) {
                    routeCallbackHandler.post(() -> routeCallback.onRoutes(callback, routes));
                }
            } else {
                if (null != routeCallback) {
                    routeCallbackHandler.post(() -> routeCallback.onError(new NavigationError(
                            CeaNavigationErrors.INTERNAL_ERROR)));
                }
            }
        }).start();
    }

    /**
     * Get the {@link List} of {@link NavigationRequest} that represents the actual waypoints
     *
     * @return {@link List} of {@link NavigationRequest}
     */
    public List<NavigationRequest> getWaypoints() {
        return waypoints;
    }

    /**
     * Get the waypoint at the given position.
     *
     * @param index the position of the waypoint
     * @return the {@link NavigationRequest}, or null if there is none at that position
     */
    public NavigationRequest getWaypoint(final int index) {
        // Only the upper bound is checked, so the index must be non-negative.
        if (waypoints.size() > index) {
            return waypoints.get(index);
        }
        return null;
    }

    /**
     * Parse the route type.
     *
     * @param time the route type as text
     * @return the route type value
     */
    public int parseRouteType(final String time) {
        return NavigationUtils.parseTime(time);
    }

    /**
     * Format the route type.
     *
     * @param time the route type value
     * @return the formatted route type
     */
    public String formatRouteType(final int time) {
        return NavigationUtils.formatTime(time);
    }

    /**
     * Load locations saved by this application
     *
     * @return a list containing saved locations
     */
    public static List<HistoryItem> loadSavedLocations() {
        return DestinationStore.getHistoryItems();
    }

    /**
     * Add a locations to the list of favorites
     *
     * @param latitude  the latitude.
     * @param longitude the longitude.
     */
    public static void addFavoriteLocation(final double latitude, final double longitude) {
        DestinationStore.addRating(1, latitude, longitude);
    }

    /**
     * Remove a locations from the list of favorites
     *
     * @param latitude  the latitude.
     * @param longitude the longitude.
     */
    public static void removeFavoriteLocation(final double latitude, final double longitude) {
        DestinationStore.addRating(-1, latitude, longitude);
    }

    /**
     * Gets the nearest saved destination.
     *
     * @return the nearest saved destination
     */
    @Deprecated
    public static Position getLastLocation() {
        return DestinationStore.getNearestDestination();
    }

    @Deprecated
    public static void findLastLocations(final List<Map<String, Object>> origins,
                                         final DestinationReceiver destinationReceiver) {
        // A new formatter is created on each call because SimpleDateFormat is not thread-safe. The
        // 'Z' in the pattern is a literal, so UTC has to be set explicitly.
        final SimpleDateFormat destinationFormat = new SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
        destinationFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        final ArrayList<HistoryItem> items = new ArrayList<>();
        for (final Map<String, Object> origin : origins) {
            try {
                // Stored coordinates are scaled integers. For example, 4885660 / 100000.0 gives
                // 48.8566.
                final double latitude = (Double) origin.get(
                            "CEA.SmartApps.TripEnd.GPS.Current.latitude")
                        / 100000.0;
                final double longitude = (Double) origin.get(
                            "CEA.SmartApps.TripEnd.GPS.Current.longitude")
                        / 100000.0;
                final long timestamp = destinationFormat.parse(
                        (String) origin.get("CEA.SmartApps.TripStart.Time")).getTime();
                final HistoryItem item = new HistoryItem();
                item.setLatitude(latitude);
                item.setLongitude(longitude);
                item.setTimestamp(timestamp);
                items.add(item);
            } catch (final Exception exception) {
                // no action
            }
        }
        final Position closest = NavigationUtils.findNearestDestination(items);
        // With no candidate the receiver is called at once on the caller's thread. Otherwise it is
        // answered later on the main thread.
        if (closest == null) {
            destinationReceiver.onDestination(null);
        } else {
            reverseGeocode(new GeoPoint(closest.getLatitude(), closest.getLongitude()),
                           new LastLocationCallback(closest,
                                 destinationReceiver));
        }
    }

    public static void findNearbyLocation(final Location location,
                                          final DestinationReceiver destinationReceiver) {
        findNearbyLocationWithRadius(DEFAULT_DISTANCE_METERS, location, destinationReceiver);
    }

    public static void findNearbyLocationWithRadius(final int radius, final Location location,
                                                    final DestinationReceiver destinationReceiver) {
        // Reading the store is kept off the caller's thread.
        new Thread(() -> {
            final List<HistoryItem> items = DestinationStore.getHistoryItems();
            findClosestLocation(items, location, radius, destinationReceiver);
        }).start();
    }

    public static void findClosestFromList(final List<Map<String, Object>> origins,
                                           final Location location,
                                           final DestinationReceiver destinationReceiver) {
        findClosestFromListWithRadius(DEFAULT_DISTANCE_METERS, origins, location, destinationReceiver);
    }

    public static void findClosestFromListWithRadius(final int radius,
                                                     final List<Map<String, Object>> origins,
                                                     final Location location,
                                                     final DestinationReceiver destinationReceiver) {
        new Thread(() -> {
            final SimpleDateFormat destinationFormat = new SimpleDateFormat(
                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
            destinationFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            final ArrayList<HistoryItem> items = new ArrayList<>();
            for (final Map<String, Object> origin : origins) {
                try {
                    final double latitude = (Double) origin.get(
                                "CEA.SmartApps.TripEnd.GPS.Current.latitude")
                            / 100000.0;
                    final double longitude = (Double) origin.get(
                                "CEA.SmartApps.TripEnd.GPS.Current.longitude")
                            / 100000.0;
                    final long timestamp = destinationFormat.parse(
                            (String) origin.get("CEA.SmartApps.TripStart.Time")).getTime();

                    final HistoryItem item = new HistoryItem();
                    item.setLatitude(latitude);
                    item.setLongitude(longitude);
                    item.setTimestamp(timestamp);
                    // findClosestLocation calls compareTo on getRating(), so every item gets a
                    // rating here.
                    item.setRating(0);
                    items.add(item);
                } catch (final Exception exception) {
                    // no action
                }
            }
            findClosestLocation(items, location, radius, destinationReceiver);
        }).start();
    }

    public static void findClosestLocation(final List<HistoryItem> allDestinations,
                                           final Location location, final int radius,
                                           final DestinationReceiver destinationReceiver) {
        // HOUR_OF_DAY is the 24-hour field (0–23). For example, 3:20:15 gives
        // 3*3600 + 20*60 + 15 = 12015 seconds.
        final Calendar calendar = Calendar.getInstance();
        final int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK); // current day of the week
        final long sessionTime = calendar.get(Calendar.HOUR_OF_DAY) * ONE_HOUR_SECONDS
                    + calendar.get(Calendar.MINUTE) * ONE_MINUTE_SECONDS
                    + calendar.get(Calendar.SECOND);
        // Starting at Integer.MAX_VALUE ensures that the first matching destination always sets
        // the best difference.
        long timeDifference = Integer.MAX_VALUE;
        final ArrayList<HistoryItem> closestLocations = new ArrayList<>();
        // This result is delivered through MAIN_HANDLER like the results below.
        if (location == null) {
            MAIN_HANDLER.post(() -> destinationReceiver.onDestination(null));
            return;
        }
        for (final HistoryItem destination : allDestinations) {
            calendar.setTimeInMillis(destination.getTimestamp());
            // Only trips saved on the same day of the week are candidates.
            if (calendar.get(Calendar.DAY_OF_WEEK) == dayOfWeek) {
                final long savedTime = calendar.get(Calendar.HOUR_OF_DAY) * ONE_HOUR_SECONDS
                        + calendar.get(Calendar.MINUTE) * ONE_MINUTE_SECONDS
                        + calendar.get(Calendar.SECOND);
                // Whole hours between the two times of day, truncated. For example, |12015 - 5400|
                // / 3600 = 1, so every candidate in the same hour bucket ties.
                final long now = Math.abs(sessionTime - savedTime) / ONE_HOUR_SECONDS;
                final Location destinationLocation = new Location("");
                destinationLocation.setLatitude(destination.getLatitude());
                destinationLocation.setLongitude(destination.getLongitude());
                // A destination within the radius counts as where the user already is and is
                // skipped.
                if (location.distanceTo(destinationLocation) >= radius) {
                    if (now < timeDifference) {
                        // store location and reset the counter
                        closestLocations.clear();
                        closestLocations.add(destination);
                        timeDifference = now;
                    } else if (now == timeDifference) {
                        // store another location at the same time difference
                        closestLocations.add(destination);
                    }
                }
            }
        }
        // sort by rating, highest first
        closestLocations.sort((lhs, rhs) -> rhs.getRating().compareTo(lhs.getRating()));
        if (closestLocations.size() == 0) {
             MAIN_HANDLER.post(() -> destinationReceiver.onDestination(null));
        } else {
            final HistoryItem item = closestLocations.get(0);
            // A stored address avoids a reverse-geocoding round trip.
            if (item.getAddress() != null) {
                MAIN_HANDLER.post(() -> destinationReceiver.onDestination(Position.fromPositionData(item)));
            } else {
                reverseGeocode(new GeoPoint(item.getLatitude(), item.getLongitude()), new LocationInfoCallback(item, destinationReceiver));
            }
        }
    }

    /**
     * Check there is a device with navigation support and an opened session.
     *
     * @return true if ready, false otherwise
     */
    public final boolean checkReady() {
        // The device null check must come first because checkNavigationSupported and
        // isSessionOpened dereference the device. Failures are posted to every registered
        // listener, not to a per-call listener.
        if (this.device == null) {
            for (final NavigationView listener : listeners) {
                MAIN_HANDLER.post(() -> listener.showError(new NavigationError(
                        CeaNavigationErrors.DEVICE_UNAVAILABLE)));
            }
            return false;
        } else if (!this.checkNavigationSupported()) {
            for (final NavigationView listener : listeners) {
                MAIN_HANDLER.post(() -> listener.showError(new NavigationError(
                        CeaNavigationErrors.NAVIGATION_UNAVAILABLE)));
            }
            return false;
        } else if (!device.isSessionOpened()) {
            for (final NavigationView listener : listeners) {
                MAIN_HANDLER.post(() -> listener.showError(new NavigationError(
                        CeaNavigationErrors.SESSION_NOT_OPENED)));
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Transform an {@link Address} in a {@link HashMap} with the parse values info.
     *
     * @param address the instance of {@link Address}
     * @return an HashMap
     */
    public static HashMap<String, String> addressToMap(final Address address) {
        // Values may be null where the Address lacks a field. "Name" is always empty, and "Street"
        // and "Thoroughfare" carry the same value.
        final HashMap<String, String> result = new HashMap<>();
        result.put("City", address.getLocality());
        result.put("Country", address.getCountryName());
        result.put("CountryCode", address.getCountryCode());
        result.put("Name", "");
        result.put("State", address.getAdminArea());
        result.put("Street", address.getThoroughfare());
        result.put("SubAdministrativeArea", address.getSubAdminArea());
        result.put("SubLocality", address.getSubLocality());
        result.put("Thoroughfare", address.getThoroughfare());
        result.put("SubThoroughfare", address.getSubThoroughfare());
        result.put("ZIP", address.getPostalCode());
        final StringBuilder addressLines = new StringBuilder();
        // getMaxAddressLineIndex is -1 when there are no lines, which leaves FormattedAddressLines
        // empty. Lines are joined with the platform line separator, with no separator after the
        // last line.
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            addressLines.append(address.getAddressLine(i));
            if (i < address.getMaxAddressLineIndex()) {
                addressLines.append(System.lineSeparator());
            }
        }
        result.put("FormattedAddressLines", addressLines.toString());
        return result;
    }

    /**
     * Requires a non-null device. Exact class equality is used, so a subclass of either device
     * class does not count as supported.
     */
    public final boolean checkNavigationSupported() {
        final CeaDeviceType deviceType = this.device.getDeviceIdentification();
        return deviceType.getDeviceClass().equals(CeaNacDevice.class)
               || deviceType.getDeviceClass().equals(CeaHarmanDevice.class);
    }

    /**
     * The link must be non-null.
     */
    public final boolean isNotEmptyString(final String link) {
        return !link.isEmpty();
    }

    /**
     * Guidance is marked inactive and the queue is emptied before the new destination is geocoded,
     * so it becomes the only waypoint.
     */
    public final void resetAndNavigate(final GeoPoint geoPoint, final NavigationStartListener listener) {
        this.guidanceActive = false;
        this.waypoints.clear();
        this.addDestination(geoPoint, listener);
    }

    public final void addDestination(final GeoPoint geoPoint, final NavigationStartListener listener) {
        // Each call starts its own geocoding thread. When several points are queued, their
        // callbacks can arrive in any order.
        reverseGeocode(geoPoint, new DestinationAddressCallback(this, geoPoint, listener));
    }

    public final void resetAndQueue(final List<GeoPoint> geoPoints) {
        this.guidanceActive = false;
        this.waypoints.clear();
        this.queueWaypoints(geoPoints);
    }

    public final void queueWaypoints(final List<GeoPoint> geoPoints) {
        for (final GeoPoint geoPoint : geoPoints) {
            this.addDestination(geoPoint, null);
        }
    }

    /**
     * Sends only the first PENDING waypoint. lastDestination is updated before the device call so
     * that listeners added later get it replayed.
     */
    public final void refreshDestination() {
        int index = -1;
        for (int i = 0; i < this.waypoints.size(); ++i) {
            if (this.waypoints.get(i).getStatus() == CeaNavigationStatus.PENDING) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            final NavigationRequest waypoint = this.waypoints.get(index);
            this.lastDestination = NavigationUtils.formatCoordinates(waypoint.getPosition());
            this.device.set("CEA.Navigation.GPSDestination", lastDestination,
                            new DestinationSetCallback(this, waypoint, index));
        } else {
            int count = 0;
            for (final NavigationRequest wp : this.waypoints) {
                if (wp.getStatus() == CeaNavigationStatus.FINISHED) {
                    count++;
                }
            }
            // The queue is cleared only when every waypoint is FINISHED. An empty queue also
            // matches, because 0 equals 0.
            if (count == this.waypoints.size()) {
                this.waypoints.clear();
            }
        }
    }

    /**
     * A single point is sent as a plain destination. Several points are sent as an array or as
     * JSON, depending on the version. For an empty list, or several points on a version that
     * matches neither check, nothing is sent and the listener is not called.
     */
    public final void setMultipleWaypoints(final List<GeoPoint> geoPoints,
                                           final NavigationStartListener listener) {
        if (geoPoints.size() == 1) {
            this.device.set("CEA.Navigation.GPSDestination",
                            NavigationUtils.formatCoordinates(geoPoints.get(0)),
                            new SingleDestinationCallback(this, geoPoints, listener));
        } else if (geoPoints.size() > 1 && NavigationUtils.isVersion103(
                           this.device.getCurrentSupportedVersion())) {
            this.device.set(LAUNCH_WAYPOINT_KEY, NavigationUtils.toStagesArray(geoPoints),
                            new WaypointArrayCallback(this, geoPoints, listener));
        } else if (geoPoints.size() > 1 && NavigationUtils.isVersion17(
                           this.device.getCurrentSupportedVersion())) {
            this.device.set(LAUNCH_WAYPOINT_KEY, NavigationUtils.buildStagesJson(geoPoints),
                            new WaypointJsonCallback(this, geoPoints, listener));
        }
    }

    public final void addWaypoints(final List<GeoPoint> geoPoints) {
        for (final GeoPoint geoPoint : geoPoints) {
            reverseGeocode(geoPoint, new WaypointAddressCallback(this, geoPoint));
        }
    }

    /**
     * The waypoint is marked CURRENT and recorded in the store. It is not added to the waypoints
     * list.
     */
    public final void addWaypoint(final String address, final GeoPoint geoPoint) {
        final NavigationRequest waypoint = new NavigationRequest(address, geoPoint, null);
        waypoint.setStatus(CeaNavigationStatus.CURRENT);
        DestinationStore.recordArrival(waypoint);
    }

    /**
     * The checks run in a different order from checkReady: the session is checked before support.
     * An unsupported device gets the NOT_AVAILABLE status rather than an error. The destination
     * replaces all existing waypoints.
     */
    public void startNavigation(Position destination, NavigationStatusCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onError(new NavigationError(CeaNavigationErrors.DEVICE_UNAVAILABLE));
            }
        } else if (!device.isSessionOpened()) {
            if (callback != null) {
                callback.onError(new NavigationError(CeaNavigationErrors.SESSION_NOT_OPENED));
            }
        } else if (!checkNavigationSupported()) {
            if (callback != null) {
                callback.onStatus(CeaNavigationStatus.NOT_AVAILABLE);
            }
        } else {
            navigateToPoint(
                    new GeoPoint(destination.getLatitude(), destination.getLongitude()),
                    true,
                    new StartNavigationListener(this, callback)
            );
        }
    }

    @Deprecated
    public void handleIntentLegacy(Intent intent, Boolean clearWaypoints, DestinationStatusCallback callback) {
        handleIntentResult(intent, new LegacyIntentCallback(this, clearWaypoints, callback));
    }

    public void handleIntent(Intent intent, DestinationStatusCallback callback) {
        handleIntentResult(intent, new IntentCallback(this, callback));
    }

    @Deprecated
    public void handleUrlLegacy(String url, Boolean clearWaypoints, DestinationStatusCallback callback) {
        handleUrlResult(url, new LegacyUrlCallback(this, clearWaypoints, callback));
    }

    public void handleUrl(String url, DestinationStatusCallback callback) {
        handleUrlResult(url, new UrlCallback(this, callback));
    }

    /**
     * A null intent is rejected synchronously with BAD_FORMAT, and UrlLocator is never called.
     */
    public void handleIntentResult(Intent intent, DestinationCallback callback) {
        if (intent == null) {
            if (callback != null) {
                callback.onError(new NavigationError(CeaNavigationErrors.BAD_FORMAT));
            }
            return;
        }
        UrlLocator.INSTANCE.locateFromIntent(
                intent,
                location -> onLocationResolved(location, callback),
                details -> onLocationError(details, callback)
        );
    }

    public void handleUrlResult(String url, DestinationCallback callback) {
        if (url == null) {
            if (callback != null) {
                callback.onError(new NavigationError(CeaNavigationErrors.BAD_FORMAT));
            }
            return;
        }
        // Only the last URL in the text is used. For example, "see a.com or b.com" resolves b.com.
        String lastUrl = extractUrl(url);
        if (lastUrl == null) {
            if (callback != null) {
                callback.onError(new NavigationError(CeaNavigationErrors.BAD_FORMAT));
            }
            return;
        }
        UrlLocator.INSTANCE.locateUrl(
                lastUrl,
                location -> onLocationResolved(location, callback),
                details -> onLocationError(details, callback)
        );
    }

    /**
     * The return type is Unit so that the method fits the Kotlin lambdas passed to UrlLocator. The
     * returned value is null rather than Unit.INSTANCE.
     */
    public static Unit onLocationResolved(Location location, DestinationCallback callback) {
        reverseGeocode(
                new GeoPoint(location.getLatitude(), location.getLongitude()),
                new ResolvedLocationCallback(location, callback)
        );
        return null;
    }

    public static Unit onLocationError(ErrorDetails error, DestinationCallback callback) {
        if (callback != null) {
            callback.onError(NavigationError.fromCea(error));
        }
        return null;
    }

    @Deprecated
    public void getLastLocationLegacy(DestinationReceiver receiver) {
        // Answers synchronously on the caller's thread.
        Position destination = getLastLocation();
        if (receiver != null) {
            receiver.onDestination(destination);
        }
    }

    public final String extractUrl(String url) {
        if (url == null) {
            return null;
        }
        final Pattern pattern = Patterns.WEB_URL;
        final Matcher matcher = pattern.matcher(url);
        String lastUrl = null;
        while (matcher.find()) {
            lastUrl = matcher.group();
        }
        return lastUrl;
    }

    /**
     * Obtain the current guidance criteria values, used for the calculation of the route.
     *
     * @param listener The {@link NavigationEventListener} to notify the response/error
     */
    public void getGuidanceCriteria(NavigationEventListener listener) {
        if (device == null) {
            if (listener != null) {
                listener.onError(new NavigationError(CeaNavigationErrors.DEVICE_UNAVAILABLE));
            }
        } else if (!(device instanceof CeaHarmanDevice)) {
            if (listener != null) {
                listener.onError(new NavigationError(CeaNavigationErrors.DEVICE_NOT_COMPATIBLE));
            }
        } else if (!device.isSessionOpened()) {
            if (listener != null) {
                listener.onError(new NavigationError(CeaNavigationErrors.SESSION_NOT_OPENED));
            }
        } else {
            device.get(GUIDANCE_CRITERIA_KEY, new GuidanceCriteriaGetCallback(this, listener));
        }
    }

    /**
     * Set the guidance criteria used for the calculation of the route.
     *
     * @param options  The {@link RouteOptions} to be used
     * @param listener The {@link NavigationCompletionListener} to notify the response/error
     */
    public void setGuidanceCriteria(RouteOptions options, NavigationCompletionListener listener) {
        if (device == null) {
            if (listener != null) {
                listener.onFailed(new NavigationError(CeaNavigationErrors.DEVICE_UNAVAILABLE));
            }
        } else if (!(device instanceof CeaHarmanDevice)) {
            if (listener != null) {
                listener.onFailed(new NavigationError(CeaNavigationErrors.DEVICE_NOT_COMPATIBLE));
            }
        } else if (!device.isSessionOpened()) {
            if (listener != null) {
                listener.onFailed(new NavigationError(CeaNavigationErrors.SESSION_NOT_OPENED));
            }
        } else {
            // options must be non-null. toJson returns null if building the JSON fails.
            device.set(GUIDANCE_CRITERIA_KEY, options.toJson(), new GuidanceCriteriaSetCallback(this, listener));
        }
    }
}
