// Stand-in for the Aliyun jaq (2016-11-23) AfsCheck SDK request, which the registry's jaq SDK no longer holds.
package com.aliyuncs.jaq.model.v20161123;

import com.aliyuncs.RpcAcsRequest;

public class AfsCheckRequest extends RpcAcsRequest<AfsCheckResponse> {

    public AfsCheckRequest() {
        super("jaq", "2016-11-23", "AfsCheck");
    }

    /**
     * Setters only put the query parameter; the Aliyun SDK class also stores each value behind a
     * getter.
     */
    public void setPlatform(Integer platform) {
        putQueryParameter("Platform", platform);
    }

    public void setSession(String session) {
        putQueryParameter("Session", session);
    }

    public void setSig(String sig) {
        putQueryParameter("Sig", sig);
    }

    public void setToken(String token) {
        putQueryParameter("Token", token);
    }

    public void setScene(String scene) {
        putQueryParameter("Scene", scene);
    }

    @Override
    public Class<AfsCheckResponse> getResponseClass() {
        return AfsCheckResponse.class;
    }
}
