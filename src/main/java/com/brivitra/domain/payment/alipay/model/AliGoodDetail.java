/*
 * Turns an order's goods detail JSON array into Alipay SDK GoodsDetail objects. parse reads the
 * text into instances of this class, then buildAliGoodsDetail copies id, name, quantity and price
 * across one to one. parse uses no instance state, so any instance can call it.
 */
package com.brivitra.domain.payment.alipay.model;

import com.alibaba.fastjson.JSON;
import com.alipay.api.domain.GoodsDetail;
import lombok.Data;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单商品明细（JSON 数组）转为支付宝商品明细
 */
@Data
public class AliGoodDetail {

    private String goodsId;
    private String goodsName;
    private Long quantity;
    private String price;

    /**
     * 明细为空或不是 JSON 数组时返回空列表
     */
    public List<AliGoodDetail> parse(String detail) {
        // Leading whitespace is trimmed away. Any other text, including a JSON object, gives an
        // empty list, and a malformed array is left to fastjson.
        if (detail == null || !detail.trim().startsWith("[")) {
            return new ArrayList<>();
        }
        return JSON.parseArray(detail, AliGoodDetail.class);
    }

    public List<GoodsDetail> buildAliGoodsDetail(List<AliGoodDetail> details) {
        List<GoodsDetail> goodsDetails = new ArrayList<>();
        for (AliGoodDetail detail : details) {
            GoodsDetail goodsDetail = new GoodsDetail();
            goodsDetail.setGoodsId(detail.getGoodsId());
            goodsDetail.setGoodsName(detail.getGoodsName());
            goodsDetail.setQuantity(detail.getQuantity());
            goodsDetail.setPrice(detail.getPrice());
            goodsDetails.add(goodsDetail);
        }
        return goodsDetails;
    }
}
