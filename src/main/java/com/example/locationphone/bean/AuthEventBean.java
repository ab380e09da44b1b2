/*
 * Holds fields filled from the push event JSON, readable only through getters.
 */
package com.example.locationphone.bean;

/**
 * Push event "auth": a user asks for this device's position.
 */
public class AuthEventBean {
    private String requester;
    /**
     * Boxed, so an event without an id leaves this field null.
     */
    private Long requestId;

    public String getRequester() {
        return requester;
    }

    public Long getRequestId() {
        return requestId;
    }
}
