/*
 * Declares one payment call that maps a PayModelRequest to a PayModelResponse; implementations
 * decide how it is carried out.
 */
package com.brivitra.domain.member.service;

import com.brivitra.member.domain.member.service.model.PayModelRequest;
import com.brivitra.member.domain.member.service.model.PayModelResponse;

public interface StoredPayClient {

    /**
     * 支付
     * @param payModelRequest 请求实体
     * @return 响应实体
     */
    PayModelResponse pay(PayModelRequest payModelRequest);
}
