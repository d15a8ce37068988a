/*
 * Read-only access to InSignBestpolyMerchant rows, returning those that match an
 * InSignBestpolyMerchantExample filter.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InSignBestpolyMerchant;
import com.brivitra.partner.platform.model.InSignBestpolyMerchantExample;
import java.util.List;

public interface InSignBestpolyMerchantMapper {
    List<InSignBestpolyMerchant> selectByExample(InSignBestpolyMerchantExample example);
}
