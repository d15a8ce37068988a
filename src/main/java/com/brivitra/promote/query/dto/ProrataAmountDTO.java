/*
 * Holds one commission statistic row: the valid trade base and count, the commission received at
 * rate pProrata, and the amount passed down to subordinates.
 */
package com.brivitra.promote.query.dto;

import java.math.BigDecimal;

import lombok.Data;

/**
 * 返佣统计
 */
@Data
public class ProrataAmountDTO {

    private Long id;

    private String name;

    private String typeName;

    /**
     * 有效交易基数
     */
    private BigDecimal totalAmount;

    /**
     * 有效交易笔数
     */
    private Integer transactionNumber;

    /**
     * 到账佣金
     */
    private BigDecimal pProrataAmount;

    /**
     * 返佣比例
     */
    private BigDecimal pProrata;

    /**
     * 下级佣金
     */
    private BigDecimal prorataAmount;
}
