package com.garrilix.common.app;

/** A one-click phone login's token pair, sent to the pages that verify it. */
public class AuthToken {
    private String token;
    private String accessToken;

    /**
     * Both values are kept as given; neither is checked for null.
     */
    public AuthToken(String token, String accessToken) {
        this.token = token;
        this.accessToken = accessToken;
    }

    public String getToken() {
        return token;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
