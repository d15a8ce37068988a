/*
 * Queues SMS requests in Redis: pushRongLianSMS builds a MobileMsg, serialises it to JSON with
 * fastjson and right-pushes it onto a fixed Redis list key.
 */
package com.brivinia.agent.service.impl;

import com.alibaba.fastjson.JSON;
import com.brivitra.publicmodule.message.CodeMsg;
import com.brivitra.publicmodule.message.impl.MobileMsg;
import com.brivinia.agent.service.RedisService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;

@Service("oldRedisServiceImpl")
public class RedisServiceImpl implements RedisService {
    @Autowired
    private StringRedisTemplate redisTemplate;

	@Override
	public void pushTaoBaoSMS(String username, String password, String mobilePhone) {
	}

	@Override
	public void pushRongLianSMS(String mobilePhone,Integer flag,CodeMsg codeMsg, String... params) {
		try {
			MobileMsg mobileMsg=new MobileMsg();
			mobileMsg.setType(flag);
			mobileMsg.setRec_num(mobilePhone);
			// Copies the varargs into a fresh array. A null params array throws here, and the
			// catch below wraps that in a RuntimeException.
			String[] str=new String[params.length];
			for (int i = 0; i < params.length; i++) {
				str[i]=params[i];
			}
			// The CodeMsg goes in as a JSON string, so the queued payload is JSON with a JSON
			// string nested inside it.
			mobileMsg.setSms_param(JSON.toJSONString(codeMsg));
			mobileMsg.setMessage(str);
			redisTemplate.opsForList().rightPush("ronglian_sfyz_sms", JSON.toJSONString(mobileMsg));
		}catch(Exception e) {
			throw new RuntimeException("Failed to queue SMS message", e);
		}
	}

}
