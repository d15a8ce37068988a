/*
 * A mutable entity holding one month's profit-share totals for a single party, with its merchant,
 * manager or agent id and the ids of its parent agent and manager. Lombok's @Data generates the
 * getters and setters. Because callSuper is false, equals and hashCode compare only the fields
 * declared here, not the id held by Entity. addData folds further amounts into the running totals.
 * The repository fills the fields through the full constructor and sets the id afterwards.
 */
package com.brivitra.promote.domain.prorata.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.promote.domain.agent.model.AgentId;
import com.brivitra.promote.domain.manager.model.ManagerId;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * 分润金额汇总
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class ProrataAmountStatistic extends Entity<ProrataAmountStatisticId> {

    /**
     * 分润对象名称
     */
    private String name;
    /**
     * 商户ID
     */
    private MerchantId merchantId;
    /**
     * 渠道商ID
     */
    private ManagerId managerId;
    /**
     * 代理商ID
     */
    private AgentId agentId;
    /**
     * 上级代理商ID
     */
    private AgentId pAgentId;
    /**
     * 上级渠道商ID
     */
    private ManagerId pManagerId;
    /**
     * 上级代理商杠杆
     */
    private BigDecimal pProrata;
    /**
     * 上级代理商前杠杆的分润金额
     */
    private BigDecimal pProrataAmount;
    /**
     * 上级代理商后杠杆的分润金额
     */
    private BigDecimal realProrataAmount;
    /**
     * 分润
     */
    private List<BigDecimal> prorataList;
    /**
     * 分润金额
     */
    private BigDecimal prorataAmount;
    /**
     * 交易笔数
     */
    private Integer transactionNumber;
    /**
     * 交易总金额
     */
    private BigDecimal totalAmount;
    /**
     * 统计月
     */
    private Integer yearMonth;
    /**
     * 统计类型
     */
    private Integer type;
    /**
     * 创建时间
     */
    private Date createTime;

    /**
     * Adds each argument to its running total: for example, totals of 100.00 amount, 5.00 share
     * and 2 transactions, plus (1.50, 3, 30.00), become 130.00, 6.50 and 5. Note that the
     * arguments come in the order share, count, amount. The three fields and all three arguments
     * must be non-null, since BigDecimal.add and Integer unboxing throw NullPointerException on
     * null.
     */
    public void addData(BigDecimal prorataAmount,  Integer transactionNumber, BigDecimal totalAmount) {
        //总金额
        this.totalAmount = getTotalAmount().add(totalAmount);
        //分润金额
        this.prorataAmount = getProrataAmount().add(prorataAmount);
        //交易笔数
        this.transactionNumber = getTransactionNumber() + transactionNumber;
    }

    /**
     * Sets every field except the id, which callers assign through setId. The list reference is
     * stored as it is passed.
     */
    public ProrataAmountStatistic(String name, MerchantId merchantId, ManagerId managerId, AgentId agentId,
                                  AgentId pAgentId, ManagerId pManagerId,
                                  BigDecimal pProrata, BigDecimal pProrataAmount, BigDecimal realProrataAmount,
                                  List<BigDecimal> prorataList, BigDecimal prorataAmount,
                                  Integer transactionNumber, BigDecimal totalAmount, Integer yearMonth,
                                  Integer type, Date createTime) {
        this.name = name;
        this.merchantId = merchantId;
        this.managerId = managerId;
        this.agentId = agentId;
        this.pAgentId = pAgentId;
        this.pManagerId = pManagerId;
        this.pProrata = pProrata;
        this.pProrataAmount = pProrataAmount;
        this.realProrataAmount = realProrataAmount;
        this.prorataList = prorataList;
        this.prorataAmount = prorataAmount;
        this.transactionNumber = transactionNumber;
        this.totalAmount = totalAmount;
        this.yearMonth = yearMonth;
        this.type = type;
        this.createTime = createTime;
    }

    /**
     * Leaves every field null, so totalAmount, prorataAmount and transactionNumber must be set
     * before addData is called.
     */
    public ProrataAmountStatistic() {
    }

}
