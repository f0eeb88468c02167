/*
 * Stand-in for the CC live SDK's error type (vendor SDK, served by no registry).
 */
package com.bokecc.sdk.mobile.live.Exception;

public class DWLiveException extends Exception {
    public DWLiveException(String message) {
        super(message);
    }
}
