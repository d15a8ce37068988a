package com.brivinia.merchant.VO.app.store;

/**
 * 新建门店(app 接口的数据项; the mappers and services that name it use none of its members)
 */
public class StoreCreateCommon {
}
