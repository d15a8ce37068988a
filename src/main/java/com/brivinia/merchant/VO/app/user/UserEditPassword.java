package com.brivinia.merchant.VO.app.user;

/**
 * 修改密码(app 接口的数据项; the mappers and services that name it use none of its members)
 */
public class UserEditPassword {
}
