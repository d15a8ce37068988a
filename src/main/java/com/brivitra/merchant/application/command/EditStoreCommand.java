/*
 * Holds the fields for editing an existing store by id for a merchant user. Beyond the creation
 * fields it also carries a qrcodeId.
 */
package com.brivitra.merchant.application.command;

import lombok.Data;

/**
 * 编辑门店
 */
@Data
public class EditStoreCommand {

    private Long id;

    private Long merchantUserId;

    private Long qrcodeId;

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
