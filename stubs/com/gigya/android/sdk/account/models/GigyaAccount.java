// Stand-in for the Gigya sign-in SDK (not served by Maven Central), written from the app's calls:
// an account as the stand-in Gigya answers it (filled from its JSON by Gson).
package com.gigya.android.sdk.account.models;

import com.gigya.android.sdk.session.SessionInfo;

public class GigyaAccount {
    private int errorCode;
    private String UID;
    private String loginProvider;
    private boolean isVerified;
    private Profile profile;
    private SessionInfo sessionInfo;

    public int getErrorCode() {
        return errorCode;
    }

    public String getUID() {
        return UID;
    }

    public String getLoginProvider() {
        return loginProvider;
    }

    public boolean isVerified() {
        return isVerified;
    }

    public Profile getProfile() {
        return profile;
    }

    public SessionInfo getSessionInfo() {
        return sessionInfo;
    }

    @Override
    public String toString() {
        return "GigyaAccount(UID=" + UID + ", loginProvider=" + loginProvider + ", isVerified=" + isVerified + ")";
    }
}
