// Stand-in for the Aliyun cloud-shield (cf, 2015-11-27) SDK request, which no registry serves.
package com.aliyuncs.cf.model.v20151127;

import com.aliyuncs.RpcAcsRequest;

public class QuerySimpleRequest extends RpcAcsRequest<QuerySimpleResponse> {

    public QuerySimpleRequest() {
        super("cf", "2015-11-27", "QuerySimple");
    }

    /**
     * Setters only add the query parameter; SDK-generated requests also keep getters.
     */
    public void setAppKey(String appKey) {
        putQueryParameter("AppKey", appKey);
    }

    public void setSerialNo(String serialNo) {
        putQueryParameter("SerialNo", serialNo);
    }

    public void setTokenId(String tokenId) {
        putQueryParameter("TokenId", tokenId);
    }

    public void setTimeStamp(Long timeStamp) {
        putQueryParameter("TimeStamp", timeStamp);
    }

    public void setSceneId(String sceneId) {
        putQueryParameter("SceneId", sceneId);
    }

    @Override
    public Class<QuerySimpleResponse> getResponseClass() {
        return QuerySimpleResponse.class;
    }
}
