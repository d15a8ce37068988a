/*
 * Carries an authorizer app id and its refresh token; the setters return the same object so both
 * can be set in one chain, and a field that is not set reads as null.
 */
package com.brivinia.agent.applet;

public class AppletReleaseVO {
    private String authorizer_appid;
    private String authorizer_refresh_token;

    public AppletReleaseVO setAuthorizer_appid(String authorizer_appid) {
        this.authorizer_appid = authorizer_appid;
        return this;
    }

    public AppletReleaseVO setAuthorizer_refresh_token(String authorizer_refresh_token) {
        this.authorizer_refresh_token = authorizer_refresh_token;
        return this;
    }

    public String getAuthorizer_appid() {
        return authorizer_appid;
    }

    public String getAuthorizer_refresh_token() {
        return authorizer_refresh_token;
    }
}
