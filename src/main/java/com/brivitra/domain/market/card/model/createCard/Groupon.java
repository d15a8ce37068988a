/*
 * Holds a group-buy coupon: shared base-info and advanced-info objects plus a deal detail string.
 * The nested objects are kept by reference, so changing one after setting it also changes what
 * this object's equals, hashCode and toString see.
 */
package com.brivitra.domain.market.card.model.createCard;

/**
 * 团购券
 */
public class Groupon {
    /** 基础信息 */
    private BaseInfo base_info;
    /** 高级信息 */
    private AdvancedInfo advanced_info;

    /** 团购券专用，团购详情。 */
    private String deal_detail;

    public BaseInfo getBase_info() {
        return base_info;
    }

    public AdvancedInfo getAdvanced_info() {
        return advanced_info;
    }

    public String getDeal_detail() {
        return deal_detail;
    }

    public void setBase_info(BaseInfo base_info) {
        this.base_info = base_info;
    }

    public void setAdvanced_info(AdvancedInfo advanced_info) {
        this.advanced_info = advanced_info;
    }

    public void setDeal_detail(String deal_detail) {
        this.deal_detail = deal_detail;
    }

    /**
     * Compares field by field in declaration order and returns false at the first mismatch; null
     * matches only null.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof Groupon)) return false;
        Groupon other = (Groupon) o;
        // The reversed canEqual call keeps equality symmetric against subclasses that restrict it.
        if (!other.canEqual(this)) return false;
        Object this$base_info = this.getBase_info();
        Object other$base_info = other.getBase_info();
        if (this$base_info == null ? other$base_info != null : !this$base_info.equals(other$base_info)) return false;
        Object this$advanced_info = this.getAdvanced_info();
        Object other$advanced_info = other.getAdvanced_info();
        if (this$advanced_info == null ? other$advanced_info != null : !this$advanced_info.equals(other$advanced_info))
            return false;
        Object this$deal_detail = this.getDeal_detail();
        Object other$deal_detail = other.getDeal_detail();
        if (this$deal_detail == null ? other$deal_detail != null : !this$deal_detail.equals(other$deal_detail))
            return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof Groupon;
    }

    /**
     * Uses multiplier 59 and 43 for null, as the sibling coupon classes do. The nested objects'
     * hashes feed in, so mutating them alters this result while the object sits in a hash-based
     * collection.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        Object $base_info = this.getBase_info();
        result = result * PRIME + ($base_info == null ? 43 : $base_info.hashCode());
        Object $advanced_info = this.getAdvanced_info();
        result = result * PRIME + ($advanced_info == null ? 43 : $advanced_info.hashCode());
        Object $deal_detail = this.getDeal_detail();
        result = result * PRIME + ($deal_detail == null ? 43 : $deal_detail.hashCode());
        return result;
    }

    /**
     * Builds the text from the getters, so nested objects print through their own toString.
     */
    @Override
    public String toString() {
        return "Groupon(base_info=" + this.getBase_info() + ", advanced_info=" + this.getAdvanced_info() + ", deal_detail=" + this.getDeal_detail() + ")";
    }
}
