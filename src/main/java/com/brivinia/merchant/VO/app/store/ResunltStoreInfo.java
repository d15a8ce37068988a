package com.brivinia.merchant.VO.app.store;

/**
 * 门店详情(app 接口的数据项; the mappers and services that name it use none of its members)
 */
public class ResunltStoreInfo {
}
