/*
 * Works purely with InMerchantRoleHasMerchantComponentKey objects: insert one, delete by one, or
 * list those matching an example, so the key type is both record and identifier.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InMerchantRoleHasMerchantComponentExample;
import com.brivitra.partner.platform.model.InMerchantRoleHasMerchantComponentKey;
import java.util.List;

public interface InMerchantRoleHasMerchantComponentMapper {
    int deleteByPrimaryKey(InMerchantRoleHasMerchantComponentKey key);

    int insertSelective(InMerchantRoleHasMerchantComponentKey record);

    List<InMerchantRoleHasMerchantComponentKey> selectByExample(InMerchantRoleHasMerchantComponentExample example);
}
