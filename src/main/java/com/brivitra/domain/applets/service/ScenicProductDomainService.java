/*
 * Stores a merchant app authorization token received from an asynchronous subscribe notification.
 * The incoming parameters are first logged with both token fields removed. The numeric and time
 * fields are then parsed from strings, and a token row is inserted only when none exists yet for
 * the same app auth code. An existing row is left untouched.
 */
package com.brivitra.domain.applets.service;

import com.brivitra.domain.applets.exception.MerchantSubscribeSwitchException;
import com.brivitra.domain.applets.model.ScenicAppletsToken;
import com.brivitra.domain.applets.model.ScenicAppletsTokenRepository;
import com.brivitra.domain.applets.service.model.MerchantRefreshToken;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Date;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * APP授权Service
 */
@Service
public class ScenicProductDomainService {
	private static final Logger log = LoggerFactory.getLogger(ScenicProductDomainService.class);
	
	@Autowired
	private ScenicAppletsTokenRepository scenicAppletsTokenRepository;
	
	public void saveAppAuthToken(MerchantRefreshToken tokenParam) {
		try {
			ObjectMapper objectMapper = new ObjectMapper();
			// 日志中不输出令牌
			ObjectNode logNode = objectMapper.valueToTree(tokenParam);
			logNode.remove("app_auth_token");
			logNode.remove("app_refresh_token");
			log.info("商户订阅异步通知接口-->接受参数:{}",logNode.toString());
		} catch (Exception e) {
			// Any failure while building the log entry aborts the call before anything is parsed
			// or stored.
			throw new MerchantSubscribeSwitchException();
		}
		Integer expiresId = null;
		if(StringUtils.isNotBlank(tokenParam.getExpires_in())) {
			// A blank value leaves the field null, while a non-numeric value throws
			// NumberFormatException out of the method.
			expiresId = Integer.parseInt(tokenParam.getExpires_in());
		}
		Integer reExpiresId = null;
		if(StringUtils.isNotBlank(tokenParam.getRe_expires_in())) {
			reExpiresId = Integer.parseInt(tokenParam.getRe_expires_in());
		}
		Date authTime = null;
		if(StringUtils.isNotBlank(tokenParam.getAuth_time())) {
			Long authTimeLong = Long.parseLong(tokenParam.getAuth_time());
			if(authTimeLong!=null) {
				// The value is read as epoch milliseconds, which is what the Date(long)
				// constructor takes.
				authTime = new Date(authTimeLong);
			}
		}
		
		ScenicAppletsToken token = scenicAppletsTokenRepository.fromAppAuthCode(tokenParam.getApp_auth_code());
		// Only a first notification per auth code is stored. A later one with new tokens does not
		// change the saved row.
		if(token==null) {
			token = new ScenicAppletsToken(
					tokenParam.getApp_auth_code(), 
					expiresId, 
					tokenParam.getApp_id(), 
					tokenParam.getAuth_app_id(), 
					tokenParam.getApp_refresh_token(), 
					authTime, 
					reExpiresId, 
					tokenParam.getUser_id(), 
					tokenParam.getApp_auth_token());
			
			scenicAppletsTokenRepository.save(token);
		}
	}
	
	
}
