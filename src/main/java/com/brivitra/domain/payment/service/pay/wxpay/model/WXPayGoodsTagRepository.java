/*
 * Reads a merchant's WeChat goods tag through the common mapper and wraps the row as a
 * WXPayGoodsTag entity.
 */
package com.brivitra.domain.payment.service.pay.wxpay.model;

import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.payment.dal.mapper.WXPayGoodsTagCommonMapper;
import com.brivitra.payment.dal.model.InWXPayGoodsTag;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 商户微信商品标记仓储
 */
@Component("wxPayGoodsTagRepository")
public class WXPayGoodsTagRepository {

    @Autowired
    private WXPayGoodsTagCommonMapper wxPayGoodsTagCommonMapper;

    /**
     * 商户未设置商品标记时返回 null
     */
    public WXPayGoodsTag fromMerchantId(MerchantId merchantId) {
        InWXPayGoodsTag in = wxPayGoodsTagCommonMapper.selectByMerchantId(merchantId.getId());
        if (in == null) {
            return null;
        }
        WXPayGoodsTag wxPayGoodsTag = new WXPayGoodsTag(in.getMerchantId(), in.getGoodsTag());
        // The generated constructor does not take the id, so it is copied from the row separately;
        // callers must handle the null returned for merchants without a row.
        wxPayGoodsTag.setId(new WXPayGoodsTagId(in.getId()));
        return wxPayGoodsTag;
    }
}
