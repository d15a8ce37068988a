package com.brivinia.merchant.FORM;

/**
 * @desc 新增门店（旧门店接口，本系统由 StoreController 提供门店功能）
 */
public class AddMerchantStoreForm {
}
