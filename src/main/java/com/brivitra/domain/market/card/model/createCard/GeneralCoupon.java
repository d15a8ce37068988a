/*
 * Holds a general coupon: shared base-info and advanced-info objects plus a free-text usage detail
 * string. Values are stored exactly as set, with no length or content check. Equality, hashing and
 * the string form are derived from these three fields read through the getters.
 */
package com.brivitra.domain.market.card.model.createCard;

/**
 * 通用券
 */
public class GeneralCoupon {
    /** 基础信息 */
    private BaseInfo base_info;
    /** 高级信息 */
    private AdvancedInfo advanced_info;

    /** 卡券使用说明。 */
    private String default_detail;

    public BaseInfo getBase_info() {
        return base_info;
    }

    public AdvancedInfo getAdvanced_info() {
        return advanced_info;
    }

    public String getDefault_detail() {
        return default_detail;
    }

    public void setBase_info(BaseInfo base_info) {
        this.base_info = base_info;
    }

    public void setAdvanced_info(AdvancedInfo advanced_info) {
        this.advanced_info = advanced_info;
    }

    public void setDefault_detail(String default_detail) {
        this.default_detail = default_detail;
    }

    /**
     * Compares base info, advanced info and then the detail string with String.equals, so
     * differences in case or whitespace make the objects unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof GeneralCoupon)) return false;
        GeneralCoupon other = (GeneralCoupon) o;
        // The call is made on the other object, so a subclass that overrides canEqual can refuse
        // the match in both directions.
        if (!other.canEqual(this)) return false;
        Object this$base_info = this.getBase_info();
        Object other$base_info = other.getBase_info();
        if (this$base_info == null ? other$base_info != null : !this$base_info.equals(other$base_info)) return false;
        Object this$advanced_info = this.getAdvanced_info();
        Object other$advanced_info = other.getAdvanced_info();
        if (this$advanced_info == null ? other$advanced_info != null : !this$advanced_info.equals(other$advanced_info))
            return false;
        Object this$default_detail = this.getDefault_detail();
        Object other$default_detail = other.getDefault_detail();
        if (this$default_detail == null ? other$default_detail != null : !this$default_detail.equals(other$default_detail))
            return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof GeneralCoupon;
    }

    /**
     * Combines the three hashes, multiplying by 59 and adding 43 for null; with every field null
     * the steps give 102, 6061 and 357642.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        Object $base_info = this.getBase_info();
        result = result * PRIME + ($base_info == null ? 43 : $base_info.hashCode());
        Object $advanced_info = this.getAdvanced_info();
        result = result * PRIME + ($advanced_info == null ? 43 : $advanced_info.hashCode());
        Object $default_detail = this.getDefault_detail();
        result = result * PRIME + ($default_detail == null ? 43 : $default_detail.hashCode());
        return result;
    }

    /**
     * Prints the full detail text, so long descriptions make long log lines.
     */
    @Override
    public String toString() {
        return "GeneralCoupon(base_info=" + this.getBase_info() + ", advanced_info=" + this.getAdvanced_info() + ", default_detail=" + this.getDefault_detail() + ")";
    }
}
