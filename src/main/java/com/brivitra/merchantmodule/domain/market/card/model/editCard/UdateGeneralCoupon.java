package com.brivitra.merchantmodule.domain.market.card.model.editCard;

import lombok.Data;

/**
 * 修改通用券
 */
@Data
public class UdateGeneralCoupon {

    //基础信息
    private BaseUpdateInfo base_info;

}
