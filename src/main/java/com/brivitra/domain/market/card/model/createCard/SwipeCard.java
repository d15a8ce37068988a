/*
 * Holds swipe-card payment settings: a Boolean flag, the creating MID string, and a list of MIDs
 * allowed to redeem. The list is stored and returned as the same reference. Callers that change it
 * therefore change this object's equality, hash and string form too.
 */
package com.brivitra.domain.market.card.model.createCard;

import java.util.List;

/**
 * 刷卡权益设置
 */
public class SwipeCard {

    /** 是否支持刷卡支付。*/
    private Boolean is_swipe_card;

    /** 创建方的MID。 */
    private String create_mid;

    /** 支持刷卡核销的MID列表。 */
    private List<String> use_mid_list;

    public Boolean getIs_swipe_card() {
        return is_swipe_card;
    }

    public String getCreate_mid() {
        return create_mid;
    }

    public List<String> getUse_mid_list() {
        return use_mid_list;
    }

    public void setIs_swipe_card(Boolean is_swipe_card) {
        this.is_swipe_card = is_swipe_card;
    }

    public void setCreate_mid(String create_mid) {
        this.create_mid = create_mid;
    }

    public void setUse_mid_list(List<String> use_mid_list) {
        this.use_mid_list = use_mid_list;
    }

    /**
     * The flag compares as a Boolean, so null differs from false. The MID list uses List.equals,
     * so order and duplicates matter.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SwipeCard)) return false;
        SwipeCard other = (SwipeCard) o;
        // Consulting the other object's canEqual keeps the check symmetric with subclasses that
        // narrow it.
        if (!other.canEqual(this)) return false;
        Object this$is_swipe_card = this.getIs_swipe_card();
        Object other$is_swipe_card = other.getIs_swipe_card();
        if (this$is_swipe_card == null ? other$is_swipe_card != null : !this$is_swipe_card.equals(other$is_swipe_card))
            return false;
        Object this$create_mid = this.getCreate_mid();
        Object other$create_mid = other.getCreate_mid();
        if (this$create_mid == null ? other$create_mid != null : !this$create_mid.equals(other$create_mid))
            return false;
        Object this$use_mid_list = this.getUse_mid_list();
        Object other$use_mid_list = other.getUse_mid_list();
        if (this$use_mid_list == null ? other$use_mid_list != null : !this$use_mid_list.equals(other$use_mid_list))
            return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof SwipeCard;
    }

    /**
     * Folds the flag, the creator MID and the list into an int, multiplying by 59 and adding 43
     * for each null. The list's hash comes from its elements, so adding a MID changes the result.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        Object $is_swipe_card = this.getIs_swipe_card();
        result = result * PRIME + ($is_swipe_card == null ? 43 : $is_swipe_card.hashCode());
        Object $create_mid = this.getCreate_mid();
        result = result * PRIME + ($create_mid == null ? 43 : $create_mid.hashCode());
        Object $use_mid_list = this.getUse_mid_list();
        result = result * PRIME + ($use_mid_list == null ? 43 : $use_mid_list.hashCode());
        return result;
    }

    /**
     * The list prints through its own toString after use_mid_list=.
     */
    @Override
    public String toString() {
        return "SwipeCard(is_swipe_card=" + this.getIs_swipe_card() + ", create_mid=" + this.getCreate_mid() + ", use_mid_list=" + this.getUse_mid_list() + ")";
    }
}
