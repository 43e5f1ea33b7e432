package com.obreno.cd2.careasyapps.status;

/**
 * Status codes of the head unit link: the HTTP-like codes the head unit answers with, and the
 * SDK's own codes for timeouts and local failures.
 */
public enum CEACommunicationsStatus {
    OK(200, "OK"),
    CREATED(201, "Created"),
    ACCEPTED(202, "Accepted"),
    BAD_REQ(400, "Bad request"),
    FORBIDDEN(403, "Forbidden"),
    NOT_FOUND(404, "Not found"),
    REQ_TOUT(408, "Request timeout"),
    CONFLICT(409, "Conflict"),
    GONE(410, "Gone"),
    SDK_ERROR(500, "SDK error"),
    SERV_UNAVAIL(503, "Service unavailable"),
    HB_TOUT(520, "Heartbeat timeout"),
    TIME_CARDATA_ERROR(521, "Car data time out of range");

    private final int code;
    private final String description;

    CEACommunicationsStatus(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
