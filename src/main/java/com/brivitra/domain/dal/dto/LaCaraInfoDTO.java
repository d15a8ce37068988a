package com.brivitra.domain.dal.dto;

import com.brivitra.partner.platform.model.InSignLaCara;
import lombok.Data;

/**
 * 拉卡拉信息DTO
 */
@Data
public class LaCaraInfoDTO extends InSignLaCara{

    //商家名称
    private String MerchantName;

    //联系人名称
    private String contact;

    //联系人手机号
    private String mobilePhone;

}
