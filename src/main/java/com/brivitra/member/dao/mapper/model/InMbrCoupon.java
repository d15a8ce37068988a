/*
 * Holds one coupon definition row: merchant, name and amount, activity and validity windows,
 * inventory counts, claim and spending limits, allowed use times and a deleted flag, plus audit
 * timestamps. Every field is a nullable wrapper or reference with a plain getter and setter, and
 * the class checks nothing: start and end dates are not ordered, availInventory is not tied to
 * totalInventory, and amounts may be negative. Dates are stored by reference, so a caller that
 * mutates a Date after setting it changes the coupon.
 */
package com.brivitra.member.dao.mapper.model;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 表 in_mbr_coupon
 */
public class InMbrCoupon {
    private Long id;

    private Date actTimeEnd;

    private Date actTimeStart;

    /**
     * Matched exactly by InMbrCouponExample.andCouponNumberEqualTo; no format or uniqueness is
     * enforced in this class.
     */
    private String couponNumber;

    private Long merchantId;

    private String name;

    /**
     * BigDecimal avoids binary rounding, e.g. 0.1 plus 0.2 gives exactly 0.3, where double gives
     * 0.30000000000000004.
     */
    private BigDecimal amount;

    private Integer type;

    private String logo;

    /**
     * Integer code with no checks; this class does not decide whether it or the validTimeStart and
     * validTimeEnd pair applies.
     */
    private Integer validType;

    private Date validTimeStart;

    private Date validTimeEnd;

    private Integer claimedTime;

    /**
     * Long counts; availInventory can be filtered exactly through
     * InMbrCouponExample.andAvailInventoryEqualTo, which rejects null.
     */
    private Long totalInventory;

    private Long availInventory;

    private String remark;

    /**
     * No limit value is validated here; null and zero are both stored as given.
     */
    private BigDecimal miniExpendLimit;

    private Integer claimUpperLimit;

    private Integer remindType;

    /**
     * Free-form Strings; the class neither parses nor checks their contents.
     */
    private String useTimeWeek;

    private String useTimeDay;

    /**
     * Integer code left uninterpreted, like remindType; any value including null is accepted.
     */
    private Integer couponSourceType;

    private Date createTime;

    private Date updateTime;

    /**
     * Compare with equals: == between two Integer objects compares references and agrees reliably
     * only for values cached between -128 and 127.
     */
    private Integer deleted;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Date getActTimeEnd() {
        return actTimeEnd;
    }

    public void setActTimeEnd(Date actTimeEnd) {
        this.actTimeEnd = actTimeEnd;
    }

    public Date getActTimeStart() {
        return actTimeStart;
    }

    public void setActTimeStart(Date actTimeStart) {
        this.actTimeStart = actTimeStart;
    }

    public String getCouponNumber() {
        return couponNumber;
    }

    public void setCouponNumber(String couponNumber) {
        this.couponNumber = couponNumber;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public Integer getValidType() {
        return validType;
    }

    public void setValidType(Integer validType) {
        this.validType = validType;
    }

    public Date getValidTimeStart() {
        return validTimeStart;
    }

    public void setValidTimeStart(Date validTimeStart) {
        this.validTimeStart = validTimeStart;
    }

    public Date getValidTimeEnd() {
        return validTimeEnd;
    }

    public void setValidTimeEnd(Date validTimeEnd) {
        this.validTimeEnd = validTimeEnd;
    }

    public Integer getClaimedTime() {
        return claimedTime;
    }

    public void setClaimedTime(Integer claimedTime) {
        this.claimedTime = claimedTime;
    }

    public Long getTotalInventory() {
        return totalInventory;
    }

    public void setTotalInventory(Long totalInventory) {
        this.totalInventory = totalInventory;
    }

    public Long getAvailInventory() {
        return availInventory;
    }

    public void setAvailInventory(Long availInventory) {
        this.availInventory = availInventory;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public BigDecimal getMiniExpendLimit() {
        return miniExpendLimit;
    }

    public void setMiniExpendLimit(BigDecimal miniExpendLimit) {
        this.miniExpendLimit = miniExpendLimit;
    }

    public Integer getClaimUpperLimit() {
        return claimUpperLimit;
    }

    public void setClaimUpperLimit(Integer claimUpperLimit) {
        this.claimUpperLimit = claimUpperLimit;
    }

    public Integer getRemindType() {
        return remindType;
    }

    public void setRemindType(Integer remindType) {
        this.remindType = remindType;
    }

    public String getUseTimeWeek() {
        return useTimeWeek;
    }

    public void setUseTimeWeek(String useTimeWeek) {
        this.useTimeWeek = useTimeWeek;
    }

    public String getUseTimeDay() {
        return useTimeDay;
    }

    public void setUseTimeDay(String useTimeDay) {
        this.useTimeDay = useTimeDay;
    }

    public Integer getCouponSourceType() {
        return couponSourceType;
    }

    public void setCouponSourceType(Integer couponSourceType) {
        this.couponSourceType = couponSourceType;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public Integer getDeleted() {
        return deleted;
    }

    public void setDeleted(Integer deleted) {
        this.deleted = deleted;
    }
}
