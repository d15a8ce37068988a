/*
 * Declares two SMS push calls, and neither declares a checked exception.
 */
package com.brivinia.agent.service;

import com.brivitra.publicmodule.message.CodeMsg;

public interface RedisService {

    void pushTaoBaoSMS(String username, String password, String mobilePhone);

    /**
     * The phone number comes with an Integer flag, a CodeMsg and varargs params.
     */
    void pushRongLianSMS(String mobilePhone, Integer flag, CodeMsg codeMsg, String... params);
}
