/*
 * Holds a discount coupon: shared base-info and advanced-info objects plus one Integer discount
 * value. The value's scale is neither interpreted nor range-checked here. Equality, hashing and
 * toString all cover exactly these three fields.
 */
package com.brivitra.domain.market.card.model.createCard;

/**
 * 折扣券
 */
public class Discount {
    /** 基础信息 */
    private BaseInfo base_info;
    /** 高级信息 */
    private AdvancedInfo advanced_info;

    /** 商家给予用户的折扣 */
    private Integer discount;

    public BaseInfo getBase_info() {
        return base_info;
    }

    public AdvancedInfo getAdvanced_info() {
        return advanced_info;
    }

    public Integer getDiscount() {
        return discount;
    }

    public void setBase_info(BaseInfo base_info) {
        this.base_info = base_info;
    }

    public void setAdvanced_info(AdvancedInfo advanced_info) {
        this.advanced_info = advanced_info;
    }

    public void setDiscount(Integer discount) {
        this.discount = discount;
    }

    /**
     * Checks base info, then advanced info, then discount, and returns false at the first
     * difference; two nulls in the same field count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof Discount)) return false;
        Discount other = (Discount) o;
        // Going through the other object's canEqual keeps the relation symmetric when a subclass
        // restricts matching to its own type.
        if (!other.canEqual(this)) return false;
        Object this$base_info = this.getBase_info();
        Object other$base_info = other.getBase_info();
        if (this$base_info == null ? other$base_info != null : !this$base_info.equals(other$base_info)) return false;
        Object this$advanced_info = this.getAdvanced_info();
        Object other$advanced_info = other.getAdvanced_info();
        if (this$advanced_info == null ? other$advanced_info != null : !this$advanced_info.equals(other$advanced_info))
            return false;
        Object this$discount = this.getDiscount();
        Object other$discount = other.getDiscount();
        if (this$discount == null ? other$discount != null : !this$discount.equals(other$discount)) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof Discount;
    }

    /**
     * Example: with both info objects null and discount 8, the steps are 1*59+43=102, then
     * 102*59+43=6061, then 6061*59+8=357607, because an Integer hashes to its own value.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        Object $base_info = this.getBase_info();
        result = result * PRIME + ($base_info == null ? 43 : $base_info.hashCode());
        Object $advanced_info = this.getAdvanced_info();
        result = result * PRIME + ($advanced_info == null ? 43 : $advanced_info.hashCode());
        Object $discount = this.getDiscount();
        result = result * PRIME + ($discount == null ? 43 : $discount.hashCode());
        return result;
    }

    /**
     * Nested info objects appear through their own toString output.
     */
    @Override
    public String toString() {
        return "Discount(base_info=" + this.getBase_info() + ", advanced_info=" + this.getAdvanced_info() + ", discount=" + this.getDiscount() + ")";
    }
}
