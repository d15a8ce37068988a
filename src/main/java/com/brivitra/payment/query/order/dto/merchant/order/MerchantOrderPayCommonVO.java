/*
 * Travels both ways through a flow query. scope fills merchantId, storeId and a default page, and
 * the mappers read the object as the condition. Results come back in list, count, dto and
 * refundOrderList.
 */
package com.brivitra.payment.query.order.dto.merchant.order;

import com.brivinia.partner.platform.model.AgentOrderRefund;
import com.brivitra.merchant.request.Page;
import lombok.Data;

import java.util.List;

/**
 * 流水查询:dto 为条件或详情,list 为结果
 */
@Data
public class MerchantOrderPayCommonVO {
    private MerchantOrderPayCommon dto;
    private List<MerchantOrderPayCommon> list;
    private MerchantCountOrderPayCommon count;
    private List<AgentOrderRefund> refundOrderList;
    private List<AgentOrderRefundSub> refundOrderListSub;
    private Page page;
    /**
     * scope replaces merchantId from the logged-in user, and replaces storeId only on store paths;
     * on merchant-side queries storeId stays as the caller sent it.
     */
    private Long merchantId;
    private Long storeId;
    private Long storeUserId;
}
