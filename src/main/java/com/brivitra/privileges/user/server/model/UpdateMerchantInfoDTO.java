/*
 * Lombok @Data profile subset that UserServiceImpl copies by property name to and from other types
 * using BeanUtils.
 */
package com.brivitra.privileges.user.server.model;

import lombok.Data;

/**
 * 商户资料
 */
@Data
public class UpdateMerchantInfoDTO {

    private String name;

    private String contact;

    private String mobilePhone;

    private String goodsDescription;

    private String logoUrl;
}
