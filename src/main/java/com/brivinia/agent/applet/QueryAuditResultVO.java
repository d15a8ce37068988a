/*
 * Identifies one audit: the audit id plus the authorizer app id and refresh token that go with it.
 * The setters return the same object so all three values can be set in one chain, and the getters
 * return them as stored, or null if never set.
 */
package com.brivinia.agent.applet;

public class QueryAuditResultVO {
    private String auditId;
    private String authorizer_appid;
    private String authorizer_refresh_token;
    public QueryAuditResultVO setAuditId(String auditId){
        this.auditId = auditId;
        return this;
    }
    public QueryAuditResultVO setAuthorizer_appid(String authorizer_appid){
        this.authorizer_appid = authorizer_appid;
        return this;
    }
    public QueryAuditResultVO setAuthorizer_refresh_token(String authorizer_refresh_token){
        this.authorizer_refresh_token = authorizer_refresh_token;
        return this;
    }

    public String getAuditId() {
        return auditId;
    }

    public String getAuthorizer_appid() {
        return authorizer_appid;
    }

    public String getAuthorizer_refresh_token() {
        return authorizer_refresh_token;
    }
}
