/*
 * Profile of a merchant user, joining its account ids and username with merchant, store-user and
 * display data such as logos and portrait.
 */
package com.brivitra.privileges.dal.dto;

import lombok.Data;

/**
 * 商户用户个人信息
 */
@Data
public class MerchantUserInfoDTO {

    private Long id;

    private Long merchantId;

    private Long storeId;

    private Long storeUserId;

    private String username;

    private String name;

    private String contact;

    private String category;

    private String logoUrl;

    private String portrait;

    private String merchantLogoUrl;
}
