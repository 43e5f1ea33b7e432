// Stand-in for the Gigya sign-in SDK (not served by Maven Central), written from the app's calls:
// the profile fields of an account that the app reads.
package com.gigya.android.sdk.account.models;

public class Profile {
    private String firstName;
    private String lastName;
    private String email;
    private String country;
    private String locale;
    private java.util.List<Phone> phones;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getCountry() {
        return country;
    }

    public String getLocale() {
        return locale;
    }

    // p3
    private String state;

    /** The state or province of the address (null where the country has none). */
    public String getState() {
        return state;
    }

    /** The account's phone numbers (null when none is given). */
    public java.util.List<Phone> getPhones() {
        return phones;
    }
}
