/*
 * Store fields for the old store interface; province and city are held as Integers and enable as a
 * Byte flag.
 */
package com.brivinia.merchant.VO;

import lombok.Data;

/**
 * @desc 门店（旧门店接口，本系统由 StoreController 提供门店功能）
 */
@Data
public class MerchantStoreCommon {

    private String storeName;
    private String storeNo;
    private String address;
    private Integer province;
    private Integer city;
    private Byte enable;
}
