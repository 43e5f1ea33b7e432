/*
 * Describes an installed software token by id, user, creation date and counter. It is built either
 * from separate values or from the library's own token.
 */
package com.obdavia.seapsdk;

import androidx.annotation.Keep;

import java.util.Date;

public class SoftwareToken {

    @Keep
    public SoftwareToken(String tokenId, String userId, String applicationId, String deviceId, int counter, long epoch)
    {
        this.id = tokenId;
        this.userID = userId;
        // epoch is in milliseconds, as the Date(long) constructor expects; applicationId and
        // deviceId are not stored.
        this.creationDate = new Date(epoch);

        this.counter = counter;
    }

    public SoftwareToken(com.obdavia.smartauthentication.SoftwareToken tok) {

        // counter is not copied here and stays 0.
        this.id = tok.id;
        this.userID = tok.userID;
        this.creationDate = tok.creationDate;
    }

    public String toString() {

        return "ID: " + this.id + ", associated user: " + this.userID + ", creation date: " + this.creationDate.toString();
    }

    public Date creationDate = null;

    public int counter;

    public String id = "";
    public String userID = "";
}
