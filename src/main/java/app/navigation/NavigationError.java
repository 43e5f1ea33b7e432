/*
 * Holds an error code, a description and an optional sub-error. The code and description are set
 * once, from a CeaNavigationErrors value, from such a value with a custom message, from raw
 * values, or from ErrorDetails through fromCea. subError starts as null in every constructor.
 * withSubError wraps a CeaError afterwards and mutates and returns the same instance so calls can
 * be chained.
 */
package app.navigation;

import app.device.CeaError;
import app.location.ErrorDetails;

import com.obreno.cd2.careasyapps_navigation_component.CeaNavigationErrors;

public class NavigationError {

    private final int code;
    private final String description;
    private NavigationSubError subError;

    public NavigationError(CeaNavigationErrors error) {
        this.code = error.getCode();
        this.description = error.getDescription();
        this.subError = null;
    }

    public NavigationError(CeaNavigationErrors error, String message) {
        this.code = error.getCode();
        this.description = message;
        this.subError = null;
    }

    public NavigationError(int code, String description) {
        this.code = code;
        this.description = description;
        this.subError = null;
    }

    public static NavigationError fromCea(ErrorDetails details) {
        return new NavigationError(details.getCode(), details.getDescription());
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public NavigationSubError getSubError() {
        return subError;
    }

    /**
     * Replaces any earlier sub-error on this same object instead of creating a new error.
     */
    public NavigationError withSubError(CeaError subError) {
        this.subError = new NavigationSubError(subError);
        return this;
    }

    @Override
    public String toString() {
        // The sub-error is printed through its own toString, or as null when none is attached.
        return "CeaNavigationError{" +
                "code=" + code +
                ", description='" + description + '\'' +
                ", subError='" + subError + '\'' +
                '}';
    }
}
