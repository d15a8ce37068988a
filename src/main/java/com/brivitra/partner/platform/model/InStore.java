/*
 * Mutable record of store details, identifiers and timestamps. Lombok's @Data generates getters,
 * setters, equals, hashCode and toString over every field, so adding a field also changes
 * equality.
 */
package com.brivitra.partner.platform.model;

import java.util.Date;

import lombok.Data;

/**
 * 表 in_store
 */
@Data
public class InStore {

    private Long id;

    private String addrNote;

    private String address;

    private String apiStoreId;

    private Integer city;

    private Byte code;

    private Date createTime;

    private Byte enable;

    private String goodsDescription;

    /**
     * Coordinates are held as text, not numbers.
     */
    private String latitude;

    private String longitude;

    private Long merchantId;

    private String name;

    private String phone;

    private Integer province;

    private Long qrcodeId;

    private String shopId;

    private String storeLogo;

    private String storeName;

    private String storeNo;

    private Date updateTime;
}
