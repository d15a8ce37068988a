/*
 * Operator entity keyed by AgentId, holding company details, linked manager ids, a parent
 * operator, status, level, term, address, lifecycle dates and settlement rates. One constructor
 * registers a new operator and the other rebuilds one from stored values. After creation, changes
 * go only through the mutators. The review methods move status between Status values: checkIng
 * sets CHEKING, checkSign sets SIGNING and restarts the join and end dates, and checkCancellation
 * sets DISABLE. Each review method throws IllegalStateException when the current status blocks the
 * change.
 */
package com.brivitra.promote.domain.agent.model;

import com.brivitra.commons.DateUtils;
import com.brivitra.dddbase.Entity;
import com.brivitra.domain.shared.model.Address;
import com.brivitra.domain.shared.model.Contact;
import com.brivitra.promote.domain.manager.model.ManagerId;

import java.math.BigDecimal;
import java.util.Date;

public class Agent extends Entity<AgentId> {
    /**
     * 公司名称
     */
    private String companyName;
    /**
     * 联系人名称
     */
    private Contact contact;
    /**
     * 运营商业务员id
     */
    private ManagerId managerId;
    /**
     * 运营商推荐业务员id
     */
    private ManagerId recommendId;
    /**
     * 运营商客服id
     */
    private ManagerId customerServiceId;
    /**
     * 父运营商id
     */
    private AgentId pId;
    /**
     * 运营商状态
     */
    private Status status;
    /**
     * 运营商级别
     */
    private Level level;
    /**
     * 合作期限
     */
    private Term term;
    /**
     * 地址
     */
    private Address address;
    /**
     * 入驻时间
     */
    private Date joinTime;
    /**
     * 到期时间
     */
    private Date endTime;
    /**
     * 创建时间
     */
    private Date createTime;
    /**
     * 修改时间
     */
    private Date updateTime;
    /**
     * 微信结算比例
     */
    private BigDecimal prorata;
    /**
     * 支付宝结算比例
     */
    private BigDecimal prorataAlipay;
    /**
     * 分润比例
     */
    private BigDecimal bonusRate;
    /**
     * 通道结算比率
     */
    private BigDecimal payProrata;


    /**
     * Starts every new operator as DISABLE with a ONEYEAR term, join and create time now, and end
     * time from DateUtils.getNextYear. No id is set here. The recommender, customer service,
     * WeChat and Alipay rates and bonus rate stay null until later calls fill them.
     */
    public Agent(String companyName, Contact contact, Level level, ManagerId managerId, AgentId pId, Address address, BigDecimal payProrata) {
        this.companyName = companyName;
        this.contact = contact;
        this.level = level;
        this.managerId = managerId;
        this.pId = pId;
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
     * Rebuilds an operator from stored state. It assigns every field as given, with no defaults or
     * checks, so nulls pass through unchanged.
     */
    public Agent(AgentId id, String companyName, Contact contact, ManagerId managerId, ManagerId recommendId,
                 ManagerId customerServiceId, AgentId pId, Status status, Level level,
                 Term term, Address address, Date joinTime, Date endTime, Date createTime, Date updateTime, BigDecimal prorata, BigDecimal prorataAlipay, BigDecimal bonusRate, BigDecimal payProrata) {
        this.setId(id);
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
     * Edits the basic details and resets term to ONEYEAR, whatever it was. It does not change
     * endTime, status or the manager links, so a signed operator's end date stays as checkSign set
     * it.
     */
    public void updateInfo(String companyName, Contact contact, Level level, Address address, BigDecimal payProrata) {
        this.companyName = companyName;
        this.contact = contact;
        this.level = level;
        this.address = address;
        this.updateTime = new Date();
        this.term = Term.ONEYEAR;
        this.payProrata = payProrata;
    }


    /**
     * Replaces only the managerId. It does not touch updateTime.
     */
    public void shiftAgentId(ManagerId managerId) {
        this.managerId = managerId;
    }

    public void bindCustomerService(ManagerId customerServiceId) {
        this.customerServiceId = customerServiceId;
    }

    /**
     * Sets both settlement rates together with no null check. Passing null clears a rate.
     */
    public void setProrata(BigDecimal prorataWx, BigDecimal prorataAlipay) {
        this.prorata = prorataWx;
        this.prorataAlipay = prorataAlipay;
    }

    /**
     * Signing restarts the contract from now. The term value is one less than its years, so
     * term.value + 1 is the count passed with "year": ONEYEAR (0) gives 1 and THREEYEAR (2) gives
     * 3. Calling this while already SIGNING throws, but any other status, including CANCELLATION,
     * can be signed.
     */
    public void checkSign() {
        if (status != Status.SIGNING) {
            status = Status.SIGNING;
            Date now = new Date();
            updateTime = now;
            joinTime = now;
            endTime = DateUtils.dateOperation(this.term.value + 1, "year", now);
        } else {
            throw new IllegalStateException("已通过审核");
        }
    }

    /**
     * The guard compares against CANCELLATION, yet the new status is DISABLE. Repeated calls from
     * any other status therefore keep succeeding and only refresh updateTime.
     */
    public void checkCancellation() {
        if (status != Status.CANCELLATION) {
            status = Status.DISABLE;
            updateTime = new Date();
        } else {
            throw new IllegalStateException("已驳回审核");
        }
    }

    /**
     * Only the status changes here. Unlike the other review methods, updateTime is left as it was.
     */
    public void checkIng() {
        if (status != Status.CHEKING) {
            status = Status.CHEKING;
        } else {
            throw new IllegalStateException("审核中");
        }
    }

    /**
     * A null rate is ignored, so the existing bonusRate is kept.
     */
    public void updateBonusRate(BigDecimal bonusRate) {
        if(bonusRate != null) {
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
