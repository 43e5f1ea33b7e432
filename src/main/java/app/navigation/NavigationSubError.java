/*
 * Copies the code and description out of a device error into two final fields and prints them in
 * readable form.
 */
package app.navigation;

import app.device.CeaError;

public class NavigationSubError {
    public final int code;
    public final String description;

    public NavigationSubError(CeaError error) {
        this.code = error.getCode();
        this.description = error.getDescription();
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        // Prints as CeaNavigationSubError{code=..., description='...'}.
        return "CeaNavigationSubError{" +
                "code=" + code +
                ", description='" + description + '\'' +
                '}';
    }
}
