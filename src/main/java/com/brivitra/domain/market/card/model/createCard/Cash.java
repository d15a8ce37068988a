/*
 * Holds a cash coupon's data as four mutable fields: shared base-info and advanced-info objects,
 * and two Integer amounts for the spending threshold and the reduction. Setters store values as
 * given, with no range check and no check that the reduction stays below the threshold. Equality,
 * hashing and the string form are all built from the same four fields, read through the getters.
 */
package com.brivitra.domain.market.card.model.createCard;

/**
 * 代金券
 */
public class Cash {
    /** 基础信息 */
    private BaseInfo base_info;
    /** 高级信息 */
    private AdvancedInfo advanced_info;

    /** 代金券专用，表示起用金额 */
    private Integer least_cost;
    /** 代金券专用，表示减免金额 */
    private Integer reduce_cost;

    public BaseInfo getBase_info() {
        return base_info;
    }

    public AdvancedInfo getAdvanced_info() {
        return advanced_info;
    }

    public Integer getLeast_cost() {
        return least_cost;
    }

    public Integer getReduce_cost() {
        return reduce_cost;
    }

    public void setBase_info(BaseInfo base_info) {
        this.base_info = base_info;
    }

    public void setAdvanced_info(AdvancedInfo advanced_info) {
        this.advanced_info = advanced_info;
    }

    public void setLeast_cost(Integer least_cost) {
        this.least_cost = least_cost;
    }

    public void setReduce_cost(Integer reduce_cost) {
        this.reduce_cost = reduce_cost;
    }

    /**
     * Compares the four fields in declaration order and returns false at the first mismatch. A
     * null field matches only a null field, and nested objects are compared with their own equals.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof Cash)) return false;
        Cash other = (Cash) o;
        // The call goes to the other object so that a subclass that narrows canEqual to its own
        // type makes equals false in both directions.
        if (!other.canEqual(this)) return false;
        Object this$base_info = this.getBase_info();
        Object other$base_info = other.getBase_info();
        if (this$base_info == null ? other$base_info != null : !this$base_info.equals(other$base_info)) return false;
        Object this$advanced_info = this.getAdvanced_info();
        Object other$advanced_info = other.getAdvanced_info();
        if (this$advanced_info == null ? other$advanced_info != null : !this$advanced_info.equals(other$advanced_info))
            return false;
        Object this$least_cost = this.getLeast_cost();
        Object other$least_cost = other.getLeast_cost();
        if (this$least_cost == null ? other$least_cost != null : !this$least_cost.equals(other$least_cost))
            return false;
        Object this$reduce_cost = this.getReduce_cost();
        Object other$reduce_cost = other.getReduce_cost();
        if (this$reduce_cost == null ? other$reduce_cost != null : !this$reduce_cost.equals(other$reduce_cost))
            return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof Cash;
    }

    /**
     * Folds each field into an int, multiplying by 59 and adding 43 for a null field; with all
     * four fields null the steps give 102, 6061, 357642 and 21100921. Every field counts, so
     * changing one while the object sits in a hash-based collection can make it unfindable.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        Object $base_info = this.getBase_info();
        result = result * PRIME + ($base_info == null ? 43 : $base_info.hashCode());
        Object $advanced_info = this.getAdvanced_info();
        result = result * PRIME + ($advanced_info == null ? 43 : $advanced_info.hashCode());
        Object $least_cost = this.getLeast_cost();
        result = result * PRIME + ($least_cost == null ? 43 : $least_cost.hashCode());
        Object $reduce_cost = this.getReduce_cost();
        result = result * PRIME + ($reduce_cost == null ? 43 : $reduce_cost.hashCode());
        return result;
    }

    /**
     * Fields print in declaration order; nested objects print through their own toString and null
     * fields print as null.
     */
    @Override
    public String toString() {
        return "Cash(base_info=" + this.getBase_info() + ", advanced_info=" + this.getAdvanced_info() + ", least_cost=" + this.getLeast_cost() + ", reduce_cost=" + this.getReduce_cost() + ")";
    }
}
