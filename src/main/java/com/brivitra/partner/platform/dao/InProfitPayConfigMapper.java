/*
 * Read-only access to InProfitPayConfig rows, returning those that match an
 * InProfitPayConfigExample filter.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InProfitPayConfig;
import com.brivitra.partner.platform.model.InProfitPayConfigExample;
import java.util.List;

public interface InProfitPayConfigMapper {
    List<InProfitPayConfig> selectByExample(InProfitPayConfigExample example);
}
