package com.brivinia.merchant.service;

import com.brivinia.merchant.VO.CodeMsg;
import com.brivinia.merchant.service.impl.ClientMemberValue;

public interface RedisService {

    /**
     * Any extra template arguments go in the trailing varargs str.
     */
    void pushRongLianSMS(String phone, Integer templateId, CodeMsg codeMsg, String... str);

    Long getMerchantUserID(String tokenId);

    ClientMemberValue getMemberValue(String shopId);
}
