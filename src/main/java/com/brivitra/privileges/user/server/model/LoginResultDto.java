/*
 * Lombok @Data result holding merchantUserId, merchantId and a token String.
 */
package com.brivitra.privileges.user.server.model;

import lombok.Data;

/**
 * app登录结果
 */
@Data
public class LoginResultDto {

    private Long merchantUserId;

    private Long merchantId;

    private String token;
}
