/*
 * Wraps two Alibaba Cloud SDK calls as a Spring bean: a risk-level query for a token and scene,
 * and a slider-verification check. Both methods read the same injected settings and build a fresh
 * client for region cn-hangzhou from the access key pair. Each fills its request with the afs app
 * key and a serial number derived from the app key, the afs access key and the call's inputs, then
 * sends it. Failures become plain return values: the query answers "reject" on any exception, and
 * the check answers false on a ClientException.
 */
package com.brivinia.agent.sal.impl;

import com.aliyuncs.DefaultAcsClient;
import com.aliyuncs.IAcsClient;
import com.aliyuncs.cf.model.v20151127.AuthenticateRequest;
import com.aliyuncs.cf.model.v20151127.AuthenticateResponse;
import com.aliyuncs.cf.model.v20151127.QuerySimpleRequest;
import com.aliyuncs.cf.model.v20151127.QuerySimpleResponse;
import com.aliyuncs.exceptions.ClientException;

import com.aliyuncs.profile.DefaultProfile;
import com.aliyuncs.profile.IClientProfile;
import com.brivinia.agent.common.Md5Tool;
import com.brivinia.agent.common.SigAuthToolUtil;
import com.brivinia.agent.sal.CloudShieldInterface;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class CloudShieldInterfaceImpl implements CloudShieldInterface {

    /**
     * The empty default after the colon means a missing property injects an empty string instead
     * of failing startup.
     */
    @Value("${aliyun.accesskey.id:}")
    private String aliyun_accesskey;
    @Value("${aliyun.accesskey.secret:}")
    private String aliyun_secret;

    /**
     * Returned when the query call throws, so callers see a failed call as the strictest risk
     * level.
     */
    private String RISK_LEVEL_REJECT = "reject";//risk_reject
    private String RISK_LEVEL_REVIEW = "review";//risk_review
    private String RISK_LEVEL_PASS = "pass";//risk_pass
    @Value("${aliyun.afs.appkey:}")
    private String afs_appkey;
    @Value("${aliyun.afs.accesskey:}")
    private String afs_accesskey;

    @Override
    public String doQuerySimpleRequset(String tokenId, String sceneId){
        IAcsClient client = null;
        // One millisecond timestamp feeds both the serial number and the request's timestamp
        // field, so the two match within a call.
        Long timeStamp = System.currentTimeMillis();
        IClientProfile profile = DefaultProfile.getProfile("cn-hangzhou", aliyun_accesskey, aliyun_secret);
        client = new DefaultAcsClient(profile);

        QuerySimpleRequest querySimpleRequest = new QuerySimpleRequest();

        querySimpleRequest.setAppKey(afs_appkey);
        // The four values are joined without separators before hashing, e.g. app key "k", access
        // key "a", token "t" and time 1000 hash the string "kat1000".
        querySimpleRequest.setSerialNo(Md5Tool.getMD5Hex(afs_appkey + afs_accesskey + tokenId + timeStamp));
        querySimpleRequest.setTokenId(tokenId);
        querySimpleRequest.setTimeStamp(timeStamp);
        querySimpleRequest.setSceneId(sceneId);

        QuerySimpleResponse httpResponse = new QuerySimpleResponse();

        // Stays empty unless the response code is 0, so any other code returns "" rather than a
        // risk level.
        String returnStatus = "";
        try {
            httpResponse = client.getAcsResponse(querySimpleRequest);
        }catch (Exception e){
            System.out.println(e.getMessage());
            //云盾接口调用失败，统一拒绝
            return RISK_LEVEL_REJECT;
        }
        // Only code 0 reads the risk level from the query result; every other code is printed and
        // falls through to the empty string.
        if (httpResponse.getCode() == 0) {
            System.out.println(httpResponse.getCode());
            QuerySimpleResponse.CollinadataQueryResult queryResult = httpResponse.getCollinadataQueryResult();
             returnStatus =  queryResult.getRisklevel();
        } else {
            System.out.println(httpResponse.getCode());
        }
        return  returnStatus;
    }

    @Override
    public boolean doAuthenticateRequest(String token, String sessionId, String sig, String remoteIp, String seceneId){
        IAcsClient client = null;
        // A new profile and client are built on every call; nothing is cached between requests.
        IClientProfile profile = DefaultProfile.getProfile("cn-hangzhou", aliyun_accesskey, aliyun_secret);
        client = new DefaultAcsClient(profile);

        AuthenticateRequest authenticateRequest = new AuthenticateRequest();

        authenticateRequest.setAppKey(afs_appkey);
        // This serial number comes from SigAuthToolUtil over the app key, the afs access key, the
        // token and the sig, with no timestamp.
        authenticateRequest.setSerno(SigAuthToolUtil.getSerno(afs_appkey,afs_accesskey, token, sig));
        authenticateRequest.setRemoteIp(remoteIp);
        authenticateRequest.setSessionId(sessionId);
        authenticateRequest.setToken(token);
        authenticateRequest.setSig(sig);
        authenticateRequest.setSceneId(seceneId);

        try {
            AuthenticateResponse httpResponse = client.getAcsResponse(authenticateRequest);
            // SigAuthToolUtil.codeCheck decides pass or fail from the returned code. Only
            // ClientException is caught, so any other exception reaches the caller.
            int authRetCode = httpResponse.getSigAuthenticateResult().getCode();
            boolean isPass = SigAuthToolUtil.codeCheck(authRetCode);
            return isPass;
        } catch (ClientException e) {
            System.out.println(e.getMessage());
            return false;
        }
    }
}
