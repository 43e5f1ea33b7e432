package com.obdavia.smartauthentication;

import androidx.annotation.Keep;

import java.util.Date;

/**
 * A token held in the TokenDatabase: its OTP suite, seed (hex) and counter, and the user it
 * belongs to.
 */
public class SoftwareToken {
    public String id = "";
    public String userID = "";
    public Date creationDate = null;
    public String suite = "";
    public String seed = "";
    public long counter;

    @Keep
    public SoftwareToken(String id, String userID, String suite, String seed, long counter, long epoch) {
        this.id = id;
        this.userID = userID;
        this.suite = suite;
        this.seed = seed;
        this.counter = counter;
        this.creationDate = new Date(epoch);
    }
}
