/*
 * Holds a card's stock as two Integer counts, current and total. Setters store any value, so
 * nothing here keeps quantity within total or above zero.
 */
package com.brivitra.domain.market.card.model.createCard;

/**
 * 卡券库存
 */
public class Sku {
    /** 当前可用库存。*/
    private Integer quantity;
    /** 总库存。*/
    private Integer total_quantity;

    public Integer getQuantity() {
        return quantity;
    }

    public Integer getTotal_quantity() {
        return total_quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public void setTotal_quantity(Integer total_quantity) {
        this.total_quantity = total_quantity;
    }

    /**
     * Both counts must match, with null matching only null; Integer values are compared by value.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof Sku)) return false;
        Sku other = (Sku) o;
        if (!other.canEqual(this)) return false;
        Object this$quantity = this.getQuantity();
        Object other$quantity = other.getQuantity();
        if (this$quantity == null ? other$quantity != null : !this$quantity.equals(other$quantity)) return false;
        Object this$total_quantity = this.getTotal_quantity();
        Object other$total_quantity = other.getTotal_quantity();
        if (this$total_quantity == null ? other$total_quantity != null : !this$total_quantity.equals(other$total_quantity))
            return false;
        return true;
    }

    /**
     * Accepts any Sku or subclass. Equals calls it on the other object, so a narrowing override
     * stays symmetric.
     */
    protected boolean canEqual(Object other) {
        return other instanceof Sku;
    }

    /**
     * Example: quantity 5 and total 10 give 1*59+5=64, then 64*59+10=3786; both counts null give
     * 6061.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        Object $quantity = this.getQuantity();
        result = result * PRIME + ($quantity == null ? 43 : $quantity.hashCode());
        Object $total_quantity = this.getTotal_quantity();
        result = result * PRIME + ($total_quantity == null ? 43 : $total_quantity.hashCode());
        return result;
    }

    /**
     * Prints both counts, with unset ones shown as null.
     */
    @Override
    public String toString() {
        return "Sku(quantity=" + this.getQuantity() + ", total_quantity=" + this.getTotal_quantity() + ")";
    }
}
