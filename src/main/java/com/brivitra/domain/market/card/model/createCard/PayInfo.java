/*
 * Wraps a single swipe-card settings object; equality, hashing and the string form depend only on
 * that object's own equals, hashCode and toString.
 */
package com.brivitra.domain.market.card.model.createCard;

/**
 * 支付信息
 */
public class PayInfo {

    /** 刷卡支付权益设置。*/
    private SwipeCard swipe_card;

    public SwipeCard getSwipe_card() {
        return swipe_card;
    }

    public void setSwipe_card(SwipeCard swipe_card) {
        this.swipe_card = swipe_card;
    }

    /**
     * Two PayInfo objects are equal when both lack swipe settings or when their settings are
     * equal. The other object's canEqual is consulted first for symmetry with subclasses.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof PayInfo)) return false;
        PayInfo other = (PayInfo) o;
        if (!other.canEqual(this)) return false;
        Object this$swipe_card = this.getSwipe_card();
        Object other$swipe_card = other.getSwipe_card();
        if (this$swipe_card == null ? other$swipe_card != null : !this$swipe_card.equals(other$swipe_card))
            return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof PayInfo;
    }

    /**
     * With no swipe settings the result is 1*59+43=102.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        Object $swipe_card = this.getSwipe_card();
        result = result * PRIME + ($swipe_card == null ? 43 : $swipe_card.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "PayInfo(swipe_card=" + this.getSwipe_card() + ")";
    }
}
