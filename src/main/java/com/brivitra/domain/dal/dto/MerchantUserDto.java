package com.brivitra.domain.dal.dto;

import lombok.Data;

/**
 * 商户用户dto
 */
@Data
public class MerchantUserDto {
    //商户用户id
    private Long merchantUserId;
}
