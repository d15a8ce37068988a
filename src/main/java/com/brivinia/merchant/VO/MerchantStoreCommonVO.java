package com.brivinia.merchant.VO;

import lombok.Data;

/**
 * @desc 门店查询（旧门店接口，本系统由 StoreController 提供门店功能）
 */
@Data
public class MerchantStoreCommonVO {

    private MerchantStoreCommon merchantStoreCommon;
}
