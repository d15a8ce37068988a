// Stand-in for the Aliyun cloud-shield (cf, 2015-11-27) SDK request, which no registry serves.
package com.aliyuncs.cf.model.v20151127;

import com.aliyuncs.RpcAcsRequest;

public class AuthenticateRequest extends RpcAcsRequest<AuthenticateResponse> {

    public AuthenticateRequest() {
        super("cf", "2015-11-27", "Authenticate");
    }

    /**
     * Setters only add the query parameter; SDK-generated requests also store each value with a
     * getter.
     */
    public void setAppKey(String appKey) {
        putQueryParameter("AppKey", appKey);
    }

    public void setSerno(String serno) {
        putQueryParameter("Serno", serno);
    }

    public void setRemoteIp(String remoteIp) {
        putQueryParameter("RemoteIp", remoteIp);
    }

    public void setSessionId(String sessionId) {
        putQueryParameter("SessionId", sessionId);
    }

    public void setToken(String token) {
        putQueryParameter("Token", token);
    }

    public void setSig(String sig) {
        putQueryParameter("Sig", sig);
    }

    public void setSceneId(String sceneId) {
        putQueryParameter("SceneId", sceneId);
    }

    @Override
    public Class<AuthenticateResponse> getResponseClass() {
        return AuthenticateResponse.class;
    }
}
