package com.brivitra.domain.dal.dto;

import lombok.Data;

/**
 * 商户入驻兴业银行后得到的id汇总
 */
@Data
public class PufaBankAllId {
    //交易商户帐号ID
    private Long xingyeAccountId;

    //主商户ID
    private Long xingyeMerchantId;

    //明细商户ID
    private Long xingyeMerchantDetailId;
}
