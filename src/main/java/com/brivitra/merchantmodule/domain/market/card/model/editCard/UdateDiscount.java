/*
 * Wraps one BaseUpdateInfo in the field base_info, nothing else.
 */
package com.brivitra.merchantmodule.domain.market.card.model.editCard;

import lombok.Data;

/**
 * Supplies accessors, equals, hashCode and toString.
 */
@Data
public class UdateDiscount {

    //基础信息
    private BaseUpdateInfo base_info;

}
