/*
 * Lists the stores a new user can be assigned to. The merchant id is held once in a nested holder,
 * and each selectable store is an id-and-name pair in the list.
 */
package com.brivitra.merchant.response.user;

import java.util.List;

import lombok.Data;

/**
 * 创建用户时可选的门店
 */
@Data
public class UserSearchStoreResponse {

    private MerchantStoreUserCommon merchantStoreUserCommon;

    private List<MerchantStoreUserCommons> merchantStoreUserCommons;

    @Data
    public static class MerchantStoreUserCommon {
        private Long merchantId;
    }

    @Data
    public static class MerchantStoreUserCommons {
        private Long storeId;
        private String storeName;
    }
}
