// Stand-in for the Gigya sign-in SDK (not served by Maven Central), written from the app's calls:
// a phone that an account is looked up by (AccountApi.getAccountByPhone).
package com.gigya.android.sdk.account.models;

public class Phone {
    private String number;

    public Phone(String number) {
        this.number = number;
    }

    public String getNumber() {
        return number;
    }
}
