/*
 * Models an agent company as a domain entity that holds its contact, owning manager, level,
 * contract term and dates, and its commission rates. The short constructor registers a new agent,
 * while the full constructor rebuilds one from stored values. The check methods move the agent's
 * status between review states and stamp the related dates. The remaining mutators overwrite
 * fields in place, and every method relies on the caller to persist the result afterwards.
 */
package com.brivitra.domain.agent.model;

import com.brivitra.commons.DateUtils;
import com.brivitra.dddbase.Entity;
import com.brivitra.domain.manager.model.ManagerId;
import com.brivitra.domain.shared.model.Address;
import com.brivitra.domain.shared.model.Contact;

import java.math.BigDecimal;
import java.util.Date;

public class Agent extends Entity<AgentId> {

    private String companyName;

    private Contact contact;

    private ManagerId managerId;

    private ManagerId recommendId;

    private ManagerId customerServiceId;

    private AgentId pId;

    private Status status;

    private Level level;

    private Term term;

    private Address address;

    private Date joinTime;

    private Date endTime;

    private Date createTime;

    private Date updateTime;

    private BigDecimal prorata;

    private BigDecimal prorataAlipay;

    private BigDecimal bonusRate;

    private BigDecimal payProrata;

    /**
     * Registers a new agent: it starts DISABLE with a one-year term, joins now and ends at
     * DateUtils.getNextYear(). recommendId, customerServiceId, prorata, prorataAlipay and
     * bonusRate stay null until set later.
     */
    public Agent(String companyName, Contact contact, Level level, ManagerId managerId, AgentId pId, Address address
            , BigDecimal payProrata) {

        this.companyName = companyName;
        this.contact = contact;
        this.level = level;
        this.managerId = managerId;
        this.pId = pId;
        // A new agent always starts DISABLE, which is the only status the service's delete and
        // edit paths accept besides SIGNING for edits.
        this.status = Status.DISABLE;
        this.address = address;
        this.term = Term.ONEYEAR;
        this.payProrata = payProrata;
        this.joinTime = new Date();
        this.endTime = DateUtils.getNextYear();
        this.createTime = new Date();
        this.updateTime = new Date();
    }

    /**
     * Rehydration constructor: it copies every stored column as given and applies no defaults or
     * checks, so nulls from storage pass straight through.
     */
    public Agent(AgentId id, String companyName, Contact contact, ManagerId managerId, ManagerId recommendId,
                 ManagerId customerServiceId, AgentId pId, Status status, Level level, Term term,
                 Address address, Date joinTime, Date endTime, Date createTime, Date updateTime,
                 BigDecimal prorata, BigDecimal prorataAlipay, BigDecimal bonusRate, BigDecimal payProrata) {
        setId(id);
        this.companyName = companyName;
        this.contact = contact;
        this.level = level;
        this.managerId = managerId;
        this.recommendId = recommendId;
        this.customerServiceId = customerServiceId;
        this.pId = pId;
        this.status = status;
        this.address = address;
        this.term = term;
        this.joinTime = joinTime;
        this.endTime = endTime;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.prorata = prorata;
        this.prorataAlipay = prorataAlipay;
        this.bonusRate = bonusRate;
        this.payProrata = payProrata;
    }

    /**
     * Overwrites the editable profile and stamps updateTime. It does not touch status, joinTime or
     * endTime.
     */
    public void updateInfo(String companyName, Contact contact, Level level, Address address, BigDecimal payProrata) {
        this.companyName = companyName;
        this.contact = contact;
        this.level = level;
        this.address = address;
        this.updateTime = new Date();
        // The term is reset to ONEYEAR on every edit, but endTime is not recomputed until the next
        // checkSign.
        this.term = Term.ONEYEAR;
        this.payProrata = payProrata;
    }

    /**
     * Replaces the owning manager id, which is the value the service's ownership checks compare
     * against.
     */
    public void shiftAgentId(ManagerId managerId) {
        this.managerId = managerId;
    }

    public void bindCustomerService(ManagerId customerServiceId) {
        this.customerServiceId = customerServiceId;
    }

    /**
     * The first argument goes into prorata and the second into prorataAlipay. Both are stored even
     * when null.
     */
    public void setProrata(BigDecimal prorataWx, BigDecimal prorataAlipay) {

        this.prorata = prorataWx;

        this.prorataAlipay = prorataAlipay;

    }

    /**
     * Approves the agent. It fails if the agent is already SIGNING, so approving twice throws
     * instead of restarting the contract dates.
     */
    public void checkSign() {

        if (this.status != Status.SIGNING) {

            this.status = Status.SIGNING;

            Date now = new Date();
            this.updateTime = now;
            this.joinTime = now;
            // The end date is term.value + 1 years after now. For example, a term whose value is 2
            // gives an end date three years from today.
            this.endTime = DateUtils.dateOperation(this.term.value + 1, "year", now);

        } else {
            throw new IllegalStateException("已通过审核");
        }
    }

    /**
     * Rejects a review. From any status other than CANCELLATION the agent drops back to DISABLE.
     * No method in this class sets CANCELLATION, so that branch is reached only through state
     * rebuilt from storage.
     */
    public void checkCancellation() {

        if (this.status != Status.CANCELLATION) {

            this.status = Status.DISABLE;
            this.updateTime = new Date();

        }  else {
            throw new IllegalStateException("已驳回审核");
        }

    }

    /**
     * Marks the agent as under review. Repeating the call throws. Unlike the other transitions, it
     * leaves updateTime unchanged.
     */
    public void checkIng() {

        if (this.status != Status.CHEKING) {

            this.status = Status.CHEKING;

        } else {
            throw new IllegalStateException("审核中");
        }

    }

    /**
     *
     * 更新分润比例
     *
     * @param bonusRate 比例
     *
     * */
    public void updateBonusRate(BigDecimal bonusRate) {

        // A null rate is ignored, so the current bonusRate is kept rather than cleared.
        if (bonusRate != null) {
            this.bonusRate = bonusRate;
        }

    }

    public String getCompanyName() {
        return companyName;
    }

    public Contact getContact() {
        return contact;
    }

    public ManagerId getManagerId() {
        return managerId;
    }

    public ManagerId getRecommendId() {
        return recommendId;
    }

    public ManagerId getCustomerServiceId() {
        return customerServiceId;
    }

    public AgentId getPId() {
        return pId;
    }

    public Status getStatus() {
        return status;
    }

    public Level getLevel() {
        return level;
    }

    public Term getTerm() {
        return term;
    }

    public Address getAddress() {
        return address;
    }

    public Date getJoinTime() {
        return joinTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public BigDecimal getProrata() {
        return prorata;
    }

    public BigDecimal getProrataAlipay() {
        return prorataAlipay;
    }

    public BigDecimal getBonusRate() {
        return bonusRate;
    }

    public BigDecimal getPayProrata() {
        return payProrata;
    }

}
