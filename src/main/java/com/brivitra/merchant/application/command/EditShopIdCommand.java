/*
 * Mutable carrier for a merchant id, a store id and a new shopId string.
 */
package com.brivitra.merchant.application.command;

import lombok.Data;

@Data
public class EditShopIdCommand {
    private Long merchantUserId;//商户id
    private Long storeId;//门店id
    private String shopId;
}
