/*
 * Fetches the Wx service-provider record linked to a merchant.
 */
package com.brivitra.member.dao.dal;

import com.brivitra.member.dao.dal.model.WXisv;

public interface WXisvDalMapper {

    WXisv selectByMerchantId(Long merchantId);
}
