/*
 * Plain holder for price figures: four BigDecimal amounts and three Integer fields (count,
 * refundCount, type), with no id and no logic. Nothing ties the amounts to one another, so any
 * total or difference is worked out by the caller.
 */
package com.brivinia.partner.platform.model;

import java.math.BigDecimal;

public class AgentProrataPrice {
    /**
     * BigDecimal keeps exact decimals. Arithmetic on it needs BigDecimal methods such as add or
     * subtract, not + or -.
     */
    private BigDecimal childProrataPrice;

    /**
     * A boxed Integer that is null until set. Unboxing a null, as in getCount() + 1, throws a
     * NullPointerException.
     */
    private Integer count;

    private BigDecimal parentProrataPrice;

    private BigDecimal price;

    private Integer refundCount;

    private BigDecimal refundPrice;

    /**
     * Stored as a plain Integer code with no range check.
     */
    private Integer type;

    public BigDecimal getChildProrataPrice() {
        return childProrataPrice;
    }

    public void setChildProrataPrice(BigDecimal childProrataPrice) {
        this.childProrataPrice = childProrataPrice;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public BigDecimal getParentProrataPrice() {
        return parentProrataPrice;
    }

    public void setParentProrataPrice(BigDecimal parentProrataPrice) {
        this.parentProrataPrice = parentProrataPrice;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public Integer getRefundCount() {
        return refundCount;
    }

    public void setRefundCount(Integer refundCount) {
        this.refundCount = refundCount;
    }

    public BigDecimal getRefundPrice() {
        return refundPrice;
    }

    public void setRefundPrice(BigDecimal refundPrice) {
        this.refundPrice = refundPrice;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
