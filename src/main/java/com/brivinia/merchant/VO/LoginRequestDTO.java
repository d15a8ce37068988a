/*
 * Holds credentials with no validation annotations, so every field may be null.
 */
package com.brivinia.merchant.VO;

import lombok.Data;

/**
 * @desc 手机客户端登录参数
 */
@Data
public class LoginRequestDTO {

    private String username;

    private String password;

    /** 推送用的客户端id */
    private String cid;
}
