/*
 * Paged store list query whose optional nested object carries store-name and enable filters.
 */
package com.brivitra.merchant.request.store;

import com.brivitra.commons.request.PageRequest;
import lombok.Data;

@Data
public class StoreListRequest extends PageRequest {

    private MerchantStoreCommon merchantStoreCommon;
    @Data
    public static class MerchantStoreCommon{
        private String storeName;
        private Byte enable;
    }
}
