/*
 * Pairs a store id with the shop id string to record for it.
 */
package com.brivinia.merchant.VO.store;

import lombok.Data;

/**
 * @desc 设置门店的支付宝门店ID
 */
@Data
public class AddShopIdForm {

    private Long storeId;

    private String shopId;
}
