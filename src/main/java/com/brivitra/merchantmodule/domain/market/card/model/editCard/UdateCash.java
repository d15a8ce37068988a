/*
 * Bean holding a single BaseUpdateInfo field, base_info.
 */
package com.brivitra.merchantmodule.domain.market.card.model.editCard;

import lombok.Data;

/**
 * Lombok generates getters and setters.
 */
@Data
public class UdateCash {

    //基础信息
    private BaseUpdateInfo base_info;

}
