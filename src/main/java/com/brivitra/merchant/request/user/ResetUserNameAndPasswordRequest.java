/*
 * Username and password change body; nothing in this class compares password with checkPassword.
 */
package com.brivitra.merchant.request.user;

import lombok.Data;

/**
 * 修改用户名和密码
 */
@Data
public class ResetUserNameAndPasswordRequest {

    private String userName;
    private String oldPassword;
    private String password;
    private String checkPassword;
}
