/*
 * Lombok @Data pair that UserServiceImpl.setKey fills and passes to saveKey.
 */
package com.brivitra.privileges.user.server.model;

import lombok.Data;

/**
 * 商户接口密钥
 */
@Data
public class AliForKey {

    private Long merchantId;

    private String key;
}
