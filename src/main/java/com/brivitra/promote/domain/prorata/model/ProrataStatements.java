/*
 * Holds one merchant's prorata settlement totals for a year-month and channel: the transaction
 * count, the total amount and the split amount. Imported figures are built with a creation time of
 * now and may still lack a merchant. Stored figures are built with an explicit creation time and,
 * optionally, a manager and an agent. addData then accumulates further figures into the same
 * statement, and merchant, manager and agent can be attached later through setters.
 */
package com.brivitra.promote.domain.prorata.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.promote.domain.agent.model.AgentId;
import com.brivitra.promote.domain.manager.model.ManagerId;

import java.math.BigDecimal;
import java.util.Date;

public class ProrataStatements extends Entity<ProrataStatementsId> {

    private MerchantId merchantId;

    private ManagerId managerId;

    private AgentId agentId;

    /**
     * 分账订单交易笔数
     */
    private Integer transactionNumber;

    /**
     * 结算总金额
     */
    private BigDecimal totalAmount;

    /**
     * 结算分账金额
     */
    private BigDecimal prorataAmount;

    /**
     * 结算年月
     */
    private Integer yearMonth;

    /**
     * 渠道
     */
    private Integer type;

    /**
     * 发起时间
     */
    private Date createTime;

    /**
     * Lets the merchant be matched after an import that created the statement without one.
     */
    public void setMerchantId(MerchantId merchantId) {
        this.merchantId = merchantId;
    }

    public void setManagerId(ManagerId managerId) {
        this.managerId = managerId;
    }

    public void setAgentId(AgentId agentId) {
        this.agentId = agentId;
    }

    public ManagerId getManagerId() {
        return managerId;
    }

    public AgentId getAgentId() {
        return agentId;
    }

    /**
     * 导入账单时商户尚未匹配，商户、运营商、业务员随后设置
     */
    public ProrataStatements(Integer transactionNumber, BigDecimal totalAmount, BigDecimal prorataAmount, Integer yearMonth, Integer type) {
        // Delegates with a null merchant, so the statement starts with no merchant, manager or
        // agent and a creation time of now.
        this(null, transactionNumber, totalAmount, prorataAmount, yearMonth, type);
    }

    /**
     * Delegates to the constructor with an explicit creation time, then fills manager and agent,
     * which no other constructor sets.
     */
    public ProrataStatements(MerchantId merchantId, ManagerId managerId, AgentId agentId, Integer transactionNumber, BigDecimal totalAmount, BigDecimal prorataAmount, Integer yearMonth, Integer type, Date createTime) {
        this(merchantId, transactionNumber, totalAmount, prorataAmount, yearMonth, type, createTime);
        this.managerId = managerId;
        this.agentId = agentId;
    }

    /**
     * The creation time is taken from the clock at construction, unlike the seven-argument
     * constructor, which keeps the time it is given.
     */
    public ProrataStatements(MerchantId merchantId, Integer transactionNumber, BigDecimal totalAmount, BigDecimal prorataAmount, Integer yearMonth, Integer type) {
        this.merchantId = merchantId;
        this.transactionNumber = transactionNumber;
        this.totalAmount = totalAmount;
        this.prorataAmount = prorataAmount;
        this.yearMonth = yearMonth;
        this.type = type;
        this.createTime = new Date();
    }

    /**
     * Adds one more batch of figures to the running totals. For example, 3 transactions totalling
     * 100.00 with 10.00 split, plus addData(2, 50.00, 5.00), gives 5, 150.00 and 15.00. The
     * existing totals and every argument must be non-null, because unboxing the count or calling
     * add on a null BigDecimal throws NullPointerException. Year-month, channel and merchant are
     * left unchanged and are not compared with anything.
     */
    public void addData(Integer transactionNumber, BigDecimal totalAmount, BigDecimal prorataAmount){
        this.transactionNumber += transactionNumber;
        this.totalAmount = this.totalAmount.add(totalAmount);
        this.prorataAmount = this.prorataAmount.add(prorataAmount);
    }

    public MerchantId getMerchantId() {
        return merchantId;
    }

    public Integer getTransactionNumber() {
        return transactionNumber;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public BigDecimal getProrataAmount() {
        return prorataAmount;
    }

    public Integer getYearMonth() {
        return yearMonth;
    }

    public Integer getType() {
        return type;
    }

    public Date getCreateTime() {
        return createTime;
    }
    /**
     * Keeps the given creation time as is and leaves manager and agent null.
     */
    public ProrataStatements(MerchantId merchantId, Integer transactionNumber, BigDecimal totalAmount, BigDecimal prorataAmount, Integer yearMonth, Integer type, Date createTime) {
        this.merchantId = merchantId;
        this.transactionNumber = transactionNumber;
        this.totalAmount = totalAmount;
        this.prorataAmount = prorataAmount;
        this.yearMonth = yearMonth;
        this.type = type;
        this.createTime = createTime;
    }
}
