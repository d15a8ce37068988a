package com.brivinia.merchant.VO.app.storeUser;

/**
 * 修改店员密码(app 接口的数据项; the mappers and services that name it use none of its members)
 */
public class EditStoreUserPasswordCommon {
}
