/*
 * Holds the fields for creating a store for a merchant user, including an enable flag as a Byte, a
 * logo, and longitude and latitude kept as strings.
 */
package com.brivitra.merchant.application.command;

import lombok.Data;

/**
 * 新增门店
 */
@Data
public class CreateStoreCommand {

    private Long merchantUserId;

    private String storeName;

    private String storeNo;

    private Byte enable;

    private String address;

    private Integer province;

    private Integer city;

    private String goodsDescription;

    private String phone;

    private String storeLogo;

    private String longitude;

    private String latitude;

    private String addrNote;
}
