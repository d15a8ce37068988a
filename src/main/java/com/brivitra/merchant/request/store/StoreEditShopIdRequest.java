/*
 * Request body pairing a store id with a shop id, both rejected by bean validation when null.
 */
package com.brivitra.merchant.request.store;

import lombok.Data;

import javax.validation.constraints.NotNull;

@Data
public class StoreEditShopIdRequest {

    @NotNull(message = "{storeId.null}")
    private Long storeId;

    @NotNull(message = "{shopId.null}")
    private String shopId;
}
