package com.brivinia.merchant.VO.app.storeUser;

/**
 * 店员信息(app 接口的数据项; the mappers and services that name it use none of its members)
 */
public class UserStoreUserInfoDto {
}
