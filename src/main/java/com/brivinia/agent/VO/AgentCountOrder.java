/*
 * Extends the AgentProrataPrice model into a row of order statistics. It holds counts, amounts,
 * earnings and refunds as strings, filter inputs such as type lists and time bounds, and two
 * Spring-bound dates. Every accessor except getTypeText only stores or returns its field.
 * getTypeText turns the inherited type into display text through Dictionary.PAY_TYPE and caches
 * the result in typeText, which has no setter.
 */
package com.brivinia.agent.VO;

import com.brivinia.partner.platform.model.AgentProrataPrice;

import java.util.Date;
import java.util.List;

import org.springframework.format.annotation.DateTimeFormat;

public class AgentCountOrder extends AgentProrataPrice {

    /**
     * Amounts, rates and counts are Strings, not numbers, so this class does no arithmetic or
     * rounding; any parsing and formatting is up to whoever reads them.
     */
    private String merchantName;
    private String prorata;
    private String totalPrice;
    private String totalCount; // 总笔数
    private String subProrata;
    private String realPrice; //实际收款总金额
    private String paidPrice;
    private String disCountPrice;
    private String typeText;
    /**
     * types holds strings while typeFlat and typeValue are Long; getTypeText uses none of them and
     * reads only the inherited type.
     */
    private List<String> types;
    private Long typeFlat;
    private Long typeValue;
    /**
     * Boxed Byte fields, so an unset value reads null and stays distinct from 0.
     */
    private Byte weixinType;
    private Byte zhifubaoTyep;
    /**
     * Range bounds kept as raw text, unlike countTime and updateTime, which Spring converts to
     * Date when binding.
     */
    private String startTime;
    private String endTime;
    private String effectiveCount;
    private String effectiveAmount;



    /**
     * Spring binding accepts only year-month-day text here, so the bound Date holds midnight in
     * the JVM's default time zone and no time of day.
     */
    @DateTimeFormat(pattern = "yyyy-MM-dd")
    private Date countTime;

    /**
     * Uses the same day-only pattern as countTime; the annotation guides Spring binding and
     * formatting, not Jackson, which writes the Date by its own settings.
     */
    @DateTimeFormat(pattern = "yyyy-MM-dd")
    private Date updateTime;

    /**
     * A separate field from totalCount; both are Strings and nothing here ties their values
     * together.
     */
    private String totalOrderCount;
    private String amount;
    private String earnings;

    private String subAgentEarnings;

    /**
     * Paired with refundAmount; both are plain Strings, set and read as given.
     */
    private String refundtotalOrderCound;
    private String refundAmount;

    private String agentName;

    /**
     * Boxed, so an unset id reads null rather than 0.
     */
    private Long agentId;
    private Long merId;



    public Date getCountTime() {
        return countTime;
    }

    public void setCountTime(Date countTime) {
        this.countTime = countTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public String getTotalOrderCount() {
        return totalOrderCount;
    }

    public void setTotalOrderCount(String totalOrderCount) {
        this.totalOrderCount = totalOrderCount;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getEarnings() {
        return earnings;
    }

    public void setEarnings(String earnings) {
        this.earnings = earnings;
    }



    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getProrata() {
        return prorata;
    }

    public void setProrata(String prorata) {
        this.prorata = prorata;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public String getSubProrata() {
        return subProrata;
    }

    public void setSubProrata(String subProrata) {
        this.subProrata = subProrata;
    }

    public String getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(String refundAmount) {
        this.refundAmount = refundAmount;
    }

    public String getSubAgentEarnings() {
        return subAgentEarnings;
    }

    public void setSubAgentEarnings(String subAgentEarnings) {
        this.subAgentEarnings = subAgentEarnings;
    }

    public String getTypeText() {
        // Only a non-null inherited type triggers the lookup, and its result, null included,
        // overwrites typeText. If type is null, the last stored text comes back, or null when no
        // lookup has run yet, since nothing else writes typeText.
        if(getType()!=null){
            typeText = Dictionary.PAY_TYPE.get(getType());
        }
        return typeText;
    }

    public Long getAgentId() {
        return agentId;
    }

    public void setAgentId(Long agentId) {
        this.agentId = agentId;
    }

    public String getRefundtotalOrderCound() {
        return refundtotalOrderCound;
    }

    public void setRefundtotalOrderCound(String refundtotalOrderCound) {
        this.refundtotalOrderCound = refundtotalOrderCound;
    }

    public Long getMerId() {
        return merId;
    }

    public void setMerId(Long merId) {
        this.merId = merId;
    }

    public Byte getWeixinType() {
        return weixinType;
    }

    public void setWeixinType(Byte weixinType) {
        this.weixinType = weixinType;
    }

    public Byte getZhifubaoTyep() {
        return zhifubaoTyep;
    }

    public void setZhifubaoTyep(Byte zhifubaoTyep) {
        this.zhifubaoTyep = zhifubaoTyep;
    }

    public List<String> getTypes() {
        return types;
    }

    public void setTypes(List<String> types) {
        this.types = types;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public Long getTypeValue() {
        return typeValue;
    }

    public void setTypeValue(Long typeValue) {
        this.typeValue = typeValue;
    }

    public Long getTypeFlat() {
        return typeFlat;
    }

    public void setTypeFlat(Long typeFlat) {
        this.typeFlat = typeFlat;
    }

    public String getRealPrice() {
        return realPrice;
    }

    public void setRealPrice(String realPrice) {
        this.realPrice = realPrice;
    }

    public String getPaidPrice() {
        return paidPrice;
    }

    public void setPaidPrice(String paidPrice) {
        this.paidPrice = paidPrice;
    }

    public String getDisCountPrice() {
        return disCountPrice;
    }

    public void setDisCountPrice(String disCountPrice) {
        this.disCountPrice = disCountPrice;
    }

    public String getEffectiveCount() {
        return effectiveCount;
    }

    public void setEffectiveCount(String effectiveCount) {
        this.effectiveCount = effectiveCount;
    }

    public String getEffectiveAmount() {
        return effectiveAmount;
    }

    public void setEffectiveAmount(String effectiveAmount) {
        this.effectiveAmount = effectiveAmount;
    }
}
