/*
 * Models a sub-agent record whose status moves through the Status enum via checkSign,
 * checkCancellation and checkIng, each throwing IllegalStateException when the record is already
 * in the target state. One constructor starts a new record with a one-year term and fresh
 * timestamps; the other takes every field as stored. Term, Level and Status map to ints through a
 * value field and back through their get methods, and checkSign reads term.value to set endTime.
 * Signing, info updates and cancellation stamp updateTime; checkIng, updateProrata and
 * updateBonusRate leave it unchanged.
 */
package com.brivitra.domain.subagent.model;

import com.brivitra.commons.DateUtils;
import com.brivitra.dddbase.Entity;
import com.brivitra.domain.shared.model.Address;
import com.brivitra.domain.shared.model.Contact;
import com.brivitra.domain.agent.model.AgentId;
import com.brivitra.domain.manager.model.ManagerId;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Objects;

public class SubAgent extends Entity<SubAgentId> {
    // 等级
    public static final Level level = Level.DISTRIBUTORS;
    // 合作期限
    public enum Term{
        ONEYEAR("一年",0),
        TWOYEAR("两年",1),
        THREEYEAR("三年",2);
        public final String name;
        public final int value;
        Term(String name, int value) {
            this.name=name;
            this.value=value;
        }

        /**
         * Linear search over the constants; any int with no matching value, such as 3 or -1,
         * throws IllegalArgumentException rather than returning null.
         */
        public static Term getTerm(int value) {
            Objects.requireNonNull(value, "合作期限值不能为空");
            for (Term term: Term.values()) {
                if (term.value==value) {
                    return term;
                }
            }
            throw new IllegalArgumentException("合作期限值异常");
        }
    }
    // 级别
    public enum Level{
        DISTRIBUTORS("渠道商",0),
        OPRATOR("运营商",1),
        FACILITATOR("顶级运营商",2),
        SERVICE("服务商",10);
        public final String name;
        public final int value;
        Level(String name, int value) {
            this.name=name;
            this.value=value;
        }

        /**
         * getLevel(5) throws IllegalArgumentException because the values jump from 2 to 10, while
         * getLevel(10) returns SERVICE.
         */
        public static Level getLevel(int value) {
            Objects.requireNonNull(value, "级别值不能为空");
            for (Level level: Level.values()) {
                if (level.value==value) {
                    return level;
                }
            }
            throw new IllegalArgumentException("级别参数异常");
        }
    }

    // 状态
    public enum Status{
        DISABLE("未启用",0),
        CHEKING("待审核",1),
        SIGNING("已签约",2),
        OVERDUE("过期",3),
        CANCELLATION("注销",4);
        public final String name;
        public final int value;
        Status(String name, int value) {
            this.name=name;
            this.value=value;
        }

        /**
         * Maps the ints 0 to 4 back to a constant; anything else throws IllegalArgumentException.
         */
        public static Status getStatus(int value) {
            Objects.requireNonNull(value, "状态值不能为空");
            for (Status status: Status.values()) {
                if (status.value==value) {
                    return status;
                }
            }
            throw new IllegalArgumentException("状态值异常");
        }
    }

    private String companyName;
    private Contact contact;
    private ManagerId managerId;
    private ManagerId recommendId;
    private ManagerId customerServiceId;
    private AgentId pId;
    private Status status;
    private com.brivitra.domain.shared.model.Address address;
    private Term term;
    private Date joinTime;
    private Date endTime;
    private BigDecimal prorataWX;
    private BigDecimal prorataAlipay;
    private Date createTime;
    private Date updateTime;
    private BigDecimal bonusRate;
    private BigDecimal payProrata;


    /**
     * Starts a new record: term is fixed to ONEYEAR, while joinTime, endTime, both prorata fields
     * and bonusRate stay null, and the id is left for the repository to set on save.
     */
    public SubAgent(String companyName, Contact contact, Address address,
                    ManagerId managerId, ManagerId recommendId, ManagerId customerServiceId,
                    AgentId pId, Status status, BigDecimal payProrata) {
        this.companyName = companyName;
        this.contact = contact;
        this.address = address;
        this.managerId = managerId;
        this.recommendId = recommendId;
        this.customerServiceId = customerServiceId;
        this.pId = pId;
        this.status = status;
        this.term = Term.ONEYEAR;
        this.payProrata = payProrata;
        // Two separate new Date() calls, so createTime and updateTime may differ by a millisecond.
        this.createTime = new Date();
        this.updateTime = new Date();
    }

    /**
     * Overwrites both rates, including with null, and does not touch updateTime.
     */
    public void updateProrata(BigDecimal prorata,BigDecimal prorataAlipay){
        this.prorataWX =prorata;
        this.prorataAlipay =prorataAlipay;
    }

    /**
     * Managers, parent, status and term are not changed here; only the descriptive fields,
     * payProrata and updateTime are.
     */
    public void updateInfo(String companyName, Contact contact, Address address, BigDecimal payProrata) {
        this.companyName = companyName;
        this.contact = contact;
        this.address = address;
        this.updateTime = new Date();
        this.payProrata = payProrata;
    }

    /**
     * Any status other than SIGNING, including OVERDUE or CANCELLATION, can be signed; signing
     * twice throws IllegalStateException and leaves the dates unchanged.
     */
    public void checkSign() {
        if (this.status != Status.SIGNING) {
            this.status = Status.SIGNING;
            // One Date instance is shared by updateTime and joinTime so both record the same
            // instant.
            Date nowDate = new Date();
            this.updateTime = nowDate;
            this.joinTime = nowDate;
            // Passes term.value + 1 with the unit "year": ONEYEAR (value 0) gives 1 and THREEYEAR
            // (value 2) gives 3, counted from nowDate.
            endTime = DateUtils.dateOperation(term.value +1,"year",nowDate);
        } else {
            throw new IllegalStateException("已通过审核");
        }

    }
    /**
     * Sets DISABLE, not CANCELLATION, and keeps joinTime and endTime; calling it on a DISABLE
     * record throws IllegalStateException.
     */
    public void checkCancellation(){
        if (this.status != Status.DISABLE) {
            this.status = Status.DISABLE;
            Date nowDate = new Date();
            this.updateTime = nowDate;
        } else {
            throw new IllegalStateException("已驳回审核");
        }
    }

    /**
     * Moves to CHEKING from any other status without stamping updateTime; a second call throws
     * IllegalStateException.
     */
    public void checkIng() {
        if (this.status != Status.CHEKING) {
            this.status = Status.CHEKING;
        } else {
            throw new IllegalStateException("审核中");
        }
    }

    /**
     * A null argument is ignored, so this method can set or change bonusRate but never clear it.
     */
    public void updateBonusRate(BigDecimal bonusRate){
        if (bonusRate!=null){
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

    public Address getAddress() {
        return address;
    }

    public Term getTerm() {
        return term;
    }

    public Date getJoinTime() {
        return joinTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public BigDecimal getProrataWX() {
        return prorataWX;
    }

    public BigDecimal getProrataAlipay() {
        return prorataAlipay;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public BigDecimal getBonusRate() {
        return bonusRate;
    }

    public BigDecimal getPayProrata() {
        return payProrata;
    }

    /**
     * Rebuilds a record from the given values with no defaults and no new timestamps; unlike the
     * other constructor it can carry any term and dates.
     */
    public SubAgent(String companyName, Contact contact, ManagerId managerId,
                    ManagerId recommendId, ManagerId customerServiceId, AgentId pId,
                    Status status, Address address, Term term, Date joinTime, Date endTime,
                    BigDecimal prorataWX,BigDecimal prorataAlipay, Date createTime,
                    Date updateTime, BigDecimal bonusRate, BigDecimal payProrata) {
        this.companyName = companyName;
        this.contact = contact;
        this.managerId = managerId;
        this.recommendId = recommendId;
        this.customerServiceId = customerServiceId;
        this.pId = pId;
        this.status = status;
        this.address = address;
        this.term = term;
        this.joinTime = joinTime;
        this.endTime = endTime;
        this.prorataWX = prorataWX;
        this.prorataAlipay = prorataAlipay;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.bonusRate = bonusRate;
        this.payProrata = payProrata;
    }
}
