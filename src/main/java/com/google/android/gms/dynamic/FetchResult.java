package com.google.android.gms.dynamic;

/**
 * The outcome of one weather request: how the transfer went, and (on SUCCESS) what parsing gave.
 */
public final class FetchResult {
    public enum Status {
        SUCCESS,
        IO_EXCEPTION,
        BAD_RESPONSE,
        TOO_MANY_REQUESTS
    }

    public Status status;
    public ResultCode code;
}
