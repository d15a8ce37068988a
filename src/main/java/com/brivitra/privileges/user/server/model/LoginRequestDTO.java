/*
 * Lombok @Data request holding credentials, cid, appVer, macCode and a loginType Byte, none of
 * them validated here.
 */
package com.brivitra.privileges.user.server.model;

import lombok.Data;

/**
 * app登录请求
 */
@Data
public class LoginRequestDTO {

    private String username;

    private String password;

    private String cid;

    private String appVer;

    private String macCode;

    private Byte loginType;
}
