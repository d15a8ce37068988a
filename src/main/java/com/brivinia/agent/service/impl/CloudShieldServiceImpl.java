/*
 * Checks a login's verification fields with the cloud service in one of two ways. afsValidate
 * builds a new SDK client from the configured access key id and secret on every call, fills an
 * AfsCheckRequest from the LoginRequestDTO and returns the data flag of the response.
 * doAuthenticateRequest passes its five arguments unchanged to the injected CloudShieldInterface.
 */
package com.brivinia.agent.service.impl;

import com.aliyuncs.DefaultAcsClient;
import com.aliyuncs.IAcsClient;
import com.aliyuncs.jaq.model.v20161123.AfsCheckRequest;
import com.aliyuncs.jaq.model.v20161123.AfsCheckResponse;
import com.aliyuncs.profile.DefaultProfile;
import com.aliyuncs.profile.IClientProfile;
import com.brivinia.agent.VO.LoginRequestDTO;
import com.brivinia.agent.sal.CloudShieldInterface;
import com.brivinia.agent.service.CloudShieldService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class CloudShieldServiceImpl implements CloudShieldService {
	@Autowired
	private CloudShieldInterface cloudShieldInterface;
	
	/**
	 * The trailing colon gives both keys an empty default, so the bean still starts when a
	 * property is absent.
	 */
	@Value("${aliyun.accesskey.id:}")
	private String accesskey;
	@Value("${aliyun.accesskey.secret:}")
	private String secret;
	@Override
	public boolean afsValidate(LoginRequestDTO loginRequestDTO)throws Exception {
		IAcsClient client = null;
		IClientProfile profile = DefaultProfile.getProfile("cn-hangzhou", accesskey, secret);
		client = new DefaultAcsClient(profile);
		// The endpoint goes into the SDK profile's endpoint table, which is read when the request
		// is sent, so registering it after the client is built still applies.
		DefaultProfile.addEndpoint("cn-hangzhou", "cn-hangzhou", "jaq", "jaq.aliyuncs.com");
		// 组装请求对象
		AfsCheckRequest afsReqest = new AfsCheckRequest();
		afsReqest.setPlatform(3);
		afsReqest.setSession(loginRequestDTO.getCsessionid());
		afsReqest.setSig(loginRequestDTO.getSig());
		afsReqest.setToken(loginRequestDTO.getAfs_token());
		afsReqest.setScene(loginRequestDTO.getAfs_scene());
		// Service or transport errors from getAcsResponse are not caught here and reach the caller
		// through the method's throws clause.
		AfsCheckResponse afsCheckResponse = client.getAcsResponse(afsReqest);
		return afsCheckResponse.getData();
	}
	
	@Override
	public boolean doAuthenticateRequest(String token, String sessionId, String sig,String remoteIp,String seceneId) {
		return cloudShieldInterface.doAuthenticateRequest(token, sessionId, sig, remoteIp, seceneId);
	}

}
