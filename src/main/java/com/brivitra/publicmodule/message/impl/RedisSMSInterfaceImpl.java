/*
 * Implements RedisSMSInterface by packing phone number, flag, CodeMsg JSON and parameters into a
 * MobileMsg and appending its JSON to a Redis list; no SMS is sent here.
 */
package com.brivitra.publicmodule.message.impl;

import com.alibaba.fastjson.JSON;
import com.brivitra.publicmodule.message.CodeMsg;
import com.brivitra.publicmodule.message.RedisSMSInterface;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;

/**
 * 把短信放入 Redis 短信队列，由短信服务发送
 */
@Service
public class RedisSMSInterfaceImpl implements RedisSMSInterface {

    @Autowired
    private StringRedisTemplate redisTemplate;

    @Override
    public void pushRongLianSMS(String mobilePhone, Integer flag, CodeMsg codeMsg, String... params) {
        MobileMsg mobileMsg = new MobileMsg();
        mobileMsg.setType(flag);
        mobileMsg.setRec_num(mobilePhone);
        mobileMsg.setSms_param(JSON.toJSONString(codeMsg));
        mobileMsg.setMessage(params.clone());
        // Same list key as UserApplication.REDIS_RONGLIAN_SFYZ_SMS, so both paths feed one queue;
        // rightPush appends, keeping call order.
        redisTemplate.opsForList().rightPush("ronglian_sfyz_sms", JSON.toJSONString(mobileMsg));
    }
}
