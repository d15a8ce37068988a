/*
 * Same password fields as ResetUserNameAndPasswordRequest, without userName.
 */
package com.brivitra.merchant.request.user;

import lombok.Data;

/**
 * 修改密码
 */
@Data
public class UpdatePasswordRequest {

    private String oldPassword;
    private String password;
    private String checkPassword;
}
