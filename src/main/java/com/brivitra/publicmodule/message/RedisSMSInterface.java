package com.brivitra.publicmodule.message;

/**
 * 短信推送（经 Redis 短信队列）
 */
public interface RedisSMSInterface {

    /**
     * @param mobilePhone 接收手机号
     * @param flag        短信标志
     * @param codeMsg     短信内容
     * @param params      推送参数
     */
    void pushRongLianSMS(String mobilePhone, Integer flag, CodeMsg codeMsg, String... params);
}
