/*
 * Holds a gift coupon: shared base-info and advanced-info objects plus the gift's name as a
 * String. It only carries data; equality, hashing and the string form are derived from these three
 * fields read through the getters.
 */
package com.brivitra.domain.market.card.model.createCard;

/**
 * 礼品券
 */
public class Gift {
    /** 基础信息 */
    private BaseInfo base_info;
    /** 高级信息 */
    private AdvancedInfo advanced_info;

    /** 礼品券专用字段，表示礼品的名字 */
    private String gift;

    public BaseInfo getBase_info() {
        return base_info;
    }

    public AdvancedInfo getAdvanced_info() {
        return advanced_info;
    }

    public String getGift() {
        return gift;
    }

    public void setBase_info(BaseInfo base_info) {
        this.base_info = base_info;
    }

    public void setAdvanced_info(AdvancedInfo advanced_info) {
        this.advanced_info = advanced_info;
    }

    public void setGift(String gift) {
        this.gift = gift;
    }

    /**
     * Identity short-circuits first. Otherwise base info, advanced info and gift name must each be
     * both null or equal for the result to be true.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof Gift)) return false;
        Gift other = (Gift) o;
        // Asking the other side's canEqual keeps a.equals(b) and b.equals(a) in agreement when
        // subclasses narrow it.
        if (!other.canEqual(this)) return false;
        Object this$base_info = this.getBase_info();
        Object other$base_info = other.getBase_info();
        if (this$base_info == null ? other$base_info != null : !this$base_info.equals(other$base_info)) return false;
        Object this$advanced_info = this.getAdvanced_info();
        Object other$advanced_info = other.getAdvanced_info();
        if (this$advanced_info == null ? other$advanced_info != null : !this$advanced_info.equals(other$advanced_info))
            return false;
        Object this$gift = this.getGift();
        Object other$gift = other.getGift();
        if (this$gift == null ? other$gift != null : !this$gift.equals(other$gift)) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof Gift;
    }

    /**
     * Each step is result*59 plus the field hash, or 43 for null; with all three fields null that
     * gives 102, 6061, then 357642.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        Object $base_info = this.getBase_info();
        result = result * PRIME + ($base_info == null ? 43 : $base_info.hashCode());
        Object $advanced_info = this.getAdvanced_info();
        result = result * PRIME + ($advanced_info == null ? 43 : $advanced_info.hashCode());
        Object $gift = this.getGift();
        result = result * PRIME + ($gift == null ? 43 : $gift.hashCode());
        return result;
    }

    /**
     * Null fields print as the text null.
     */
    @Override
    public String toString() {
        return "Gift(base_info=" + this.getBase_info() + ", advanced_info=" + this.getAdvanced_info() + ", gift=" + this.getGift() + ")";
    }
}
