/*
 * Read-only mapper whose single method lists InMerchantComponentMenuHasProduct link rows matching
 * an example object's criteria.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InMerchantComponentMenuHasProduct;
import com.brivitra.partner.platform.model.InMerchantComponentMenuHasProductExample;
import java.util.List;

public interface InMerchantComponentMenuHasProductMapper {
    List<InMerchantComponentMenuHasProduct> selectByExample(InMerchantComponentMenuHasProductExample example);
}
