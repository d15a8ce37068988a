/*
 * Holds the credentials sent at login together with a flag and verification values; Lombok @Data
 * generates their accessors and equality.
 */
package com.brivitra.domain.identityaccess.service.model;

import lombok.Data;

/**
 * 用户登录信息
 */
@Data
public class UserLogin {

    private String username;

    private String password;

    private String loginFlag;

    private String afsToken;

    private String afsScene;

    private String csessionid;

    private String sig;
}
