/*
 * Lombok-generated holder for one search answer: the paging info, the listed orders and the
 * statistics result. The all-args constructor takes them in that field order.
 */
package com.brivitra.payment.query.order.dto;

import com.brivitra.merchant.request.Page;
import com.brivitra.domain.payment.query.model.PayOrderInfo;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class PayOrderSearchResult {

    /**
     * 分页信息
     */
    private Page page;

    /**
     * 订单信息
     */
    private List<PayOrderInfo> orders;
    /**
     * 支付订单统计
     */
    private ValidPayOrderStatisticsResult statisticsResult;

}
