/*
 * One in_order_lbf_repayment row for orderId. instalmentDate, nextDate, sumAmount and terms are
 * all Strings, not dates or numbers.
 */
package com.brivitra.partner.platform.model;

import lombok.Data;

/**
 * 表 in_order_lbf_repayment
 */
@Data
public class InOrderLBFRepayment {

    private Long id;

    private String instalmentDate;

    private String nextDate;

    private Long orderId;

    private String payType;

    private String sumAmount;

    private String terms;
}
