package com.zaldetra.global.myuconnect.connect.request.gson.base;

/** The JSON error body of a failed response: the backend's error code. */
public class VolleyErrorResponse {

    private String code;

    public String getCode() {
        return code;
    }
}
