/*
 * Holds the API fields for editing a store: the store id, its merchant id and the editable
 * details.
 */
package com.brivitra.merchant.application.command;

import lombok.Data;

/**
 * 接口编辑门店
 */
@Data
public class EditStoreApiCommand {

    private Long id;

    private Long merchantId;

    private String storeName;

    private String address;

    private Integer province;

    private Integer city;

    private String phone;
}
