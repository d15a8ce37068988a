package com.brivitra.merchantmodule.domain.market.card.model.editCard;

import lombok.Data;

/**
 * 修改礼品卡
 */
@Data
public class UdateGift {

    //基础信息
    private BaseUpdateInfo base_info;

}
