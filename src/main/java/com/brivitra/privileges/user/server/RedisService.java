/*
 * Contract for three key-based operations: sending an SMS through pushRongLianSMS with a CodeMsg
 * and format arguments, and reading a merchant user ID or a ClientMemberValue by key.
 */
package com.brivitra.privileges.user.server;

import com.brivitra.privileges.user.server.model.ClientMemberValue;
import com.brivitra.publicmodule.message.CodeMsg;

public interface RedisService {

    void pushRongLianSMS(String mobilePhone, Integer time, CodeMsg codeMsg, String ...args);

    Long getMerchantUserID(String key);

    ClientMemberValue getMemberValue(String key);
}
