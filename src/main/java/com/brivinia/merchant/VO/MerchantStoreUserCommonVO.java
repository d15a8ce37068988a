package com.brivinia.merchant.VO;

/**
 * @desc 门店用户查询（旧门店接口，本系统由 StoreController 提供门店功能）
 */
public class MerchantStoreUserCommonVO {
}
