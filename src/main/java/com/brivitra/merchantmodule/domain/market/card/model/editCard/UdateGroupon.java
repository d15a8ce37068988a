package com.brivitra.merchantmodule.domain.market.card.model.editCard;

import lombok.Data;

/**
 * 修改团购券
 */
@Data
public class UdateGroupon {

    //基础信息
    private BaseUpdateInfo base_info;

}
