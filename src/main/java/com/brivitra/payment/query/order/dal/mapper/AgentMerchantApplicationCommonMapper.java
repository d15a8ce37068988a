/*
 * Declares lookups of MerchantApplicationCommon records by merchant id, returning either a single
 * record or a list.
 */
package com.brivitra.payment.query.order.dal.mapper;

import com.brivitra.payment.query.order.dto.MerchantApplicationCommon;

import java.util.List;

/**
 * The merchant id is a String in one method and a Long in the other, so callers pass it in
 * different forms.
 */
public interface AgentMerchantApplicationCommonMapper {

    /**
     * 根据商户ID获取到商户的合同密钥和支付宝的公钥、响应秘钥
     *
     * @param merchantId
     * @return
     */
    MerchantApplicationCommon getMerchantKey(String merchantId);

    /**
     * 根据商户获取到入驻商户的信息
     * @param merchantId
     * @return
     */
    List<MerchantApplicationCommon> merchantApplicationStatus(Long merchantId);
}
