/*
 * Data-access interface with a single lookup of a pay order by its order number.
 */
package com.brivinia.merchant.dao;

import com.brivinia.merchant.VO.MerchantPayOrderCommon;

public interface MerchantPayOrderMapper {
    MerchantPayOrderCommon getOrderDetailByOrderNumber(String orderNumber);
}
