/*
 * Sums the non-cash discount amounts in an Alipay trade's fund bills into one total, which
 * getDiscount then returns. Call fundBill first, because until then the discount is zero.
 */
package com.brivitra.domain.payment.alipay.model;

import com.alipay.api.domain.TradeFundBill;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

/**
 * 支付宝资金单据：统计优惠（红包、优惠券、折扣等非现金渠道）金额
 */
public class AliFundBill {

    /** 非现金的优惠类资金渠道 */
    private static final List<String> DISCOUNT_CHANNELS = Arrays.asList(
            "COUPON", "DISCOUNT", "MCOUPON", "MDISCOUNT", "MCARD", "TMARKETING", "BCOUPON", "BDISCOUNT");

    private BigDecimal discount = BigDecimal.ZERO;

    public void fundBill(List<TradeFundBill> fundBillList) {
        BigDecimal total = BigDecimal.ZERO;
        for (TradeFundBill fundBill : fundBillList) {
            // Entries with a null channel, a null amount or a channel not in the list are skipped.
            // A non-numeric amount string makes the BigDecimal constructor throw.
            if (fundBill.getFundChannel() != null && DISCOUNT_CHANNELS.contains(fundBill.getFundChannel())
                    && fundBill.getAmount() != null) {
                total = total.add(new BigDecimal(fundBill.getAmount()));
            }
        }
        // Replaces any earlier total rather than adding to it. An empty list sets zero, and bills
        // COUPON 2.00, MDISCOUNT 0.50 and one unlisted channel give 2.50.
        this.discount = total;
    }

    public BigDecimal getDiscount() {
        return discount;
    }
}
