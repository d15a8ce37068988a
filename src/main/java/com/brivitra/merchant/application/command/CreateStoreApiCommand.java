/*
 * Holds the fields for creating a store through the API, tied to a merchant id.
 */
package com.brivitra.merchant.application.command;

import lombok.Data;

/**
 * 接口新增门店
 */
@Data
public class CreateStoreApiCommand {

    private Long merchantId;

    private String storeName;

    private String storeNo;

    private String address;

    private Integer province;

    private Integer city;

    private String phone;
}
