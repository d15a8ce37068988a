/*
 * Declares a templated SMS push with varargs values, a token-to-user-id lookup and a member-value
 * lookup by shop id.
 */
package com.brivinia.merchant.service;

import com.brivitra.publicmodule.message.CodeMsg;
import com.brivitra.privileges.user.server.model.ClientMemberValue;

public interface RedisService {

    void pushRongLianSMS(String phone, Integer templateId, CodeMsg codeMsg, String... str);

    Long getMerchantUserID(String tokenId);

    ClientMemberValue getMemberValue(String shopId);
}
