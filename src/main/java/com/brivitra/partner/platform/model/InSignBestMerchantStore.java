/*
 * Holds one in_sign_best_merchant_store row describing a merchant's store: names, addresses,
 * photos, area, campus fields and location strings, tied to a merchant by merchantId; Lombok
 * generates accessors.
 */
package com.brivitra.partner.platform.model;

import java.util.Date;

import lombok.Data;

/**
 * 表 in_sign_best_merchant_store
 */
@Data
public class InSignBestMerchantStore {

    private Long id;

    private String attributionGrid;

    /**
     * baiduGpsAddress, gpsAddress and tenxunGpsAddress are three independent strings; no
     * conversion links them here.
     */
    private String baiduGpsAddress;

    private String businessLicenseAddress;

    private String campusName;

    private String careerType;

    private Date createTime;

    private String doorPhoto;

    private String gpsAddress;

    private String interiorPhoto;

    private String machinePlacementPhoto;

    private Long merchantId;

    private String operatingOrganization;

    private String provinceStoreName;

    private String qrcodePhoto;

    private String storeAddress;

    private Integer storeArea;

    private String storeName;

    private String storeSimpleName;

    private String tenxunGpsAddress;

    private String townshipVillage;

    private Date updateTime;

    private Integer yesNoCampus;
}
