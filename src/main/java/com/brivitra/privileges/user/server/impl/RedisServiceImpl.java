/*
 * Redis-backed RedisService built on Spring's string template, so every value is a JSON string. It
 * queues SMS requests by appending JSON onto a Redis list, and it reads login session data that
 * other code wrote earlier. getMerchantUserID looks up the bare token as the key, while
 * getMemberValue looks up "memberValue" followed by the token. Both return null when the key is
 * missing, so callers must handle null.
 */
package com.brivitra.privileges.user.server.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivitra.privileges.user.server.RedisService;
import com.brivitra.privileges.user.server.model.ClientMemberValue;
import com.brivitra.publicmodule.message.CodeMsg;
import com.brivitra.publicmodule.message.impl.MobileMsg;
import com.brivinia.partner.platform.model.AgentClientToken;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;

@Service
public class RedisServiceImpl implements RedisService {
	
	@Autowired
	private StringRedisTemplate redisTemplate;

	@Override
	public void pushRongLianSMS(String mobilePhone, Integer flag, CodeMsg codeMsg, String... params) {
		// flag becomes the message type, and the phone number becomes the recipient.
		MobileMsg mobileMsg = new MobileMsg();
		mobileMsg.setType(flag);
		mobileMsg.setRec_num(mobilePhone);
		// Copies the varargs into a fresh array of the same length; with no params this is an
		// empty array, never null.
		String[] str = new String[params.length];
		System.arraycopy(params, 0, str, 0, params.length);
		mobileMsg.setMessage(str);
		// The code object is serialized separately and stored as a JSON string inside the outer
		// JSON message.
		mobileMsg.setSms_param(JSON.toJSONString(codeMsg));
		// Appends to the tail of the list; nothing here waits for the SMS to be sent.
		redisTemplate.opsForList().rightPush("ronglian_sfyz_sms", JSON.toJSONString(mobileMsg));
	}


	@Override
	public Long getMerchantUserID(String token) {
		// The raw token is the key, with no prefix; a missing key returns null.
		AgentClientToken tokenVo = JSONObject.parseObject(
				redisTemplate.opsForValue().get(token),
				AgentClientToken.class);
		// A missing token yields a null id rather than an exception.
		return tokenVo == null ? null : tokenVo.getMerchantUserId();
	}

	/**
	 * 获取登录缓存的会员信息
	 */
	@Override
	public ClientMemberValue getMemberValue(String token) {
		// The key is a plain concatenation: token "abc" reads key "memberValueabc". A missing key
		// parses to null.
		return JSONObject.parseObject(redisTemplate.opsForValue().get("memberValue"+token), ClientMemberValue.class);
	}
	
}
