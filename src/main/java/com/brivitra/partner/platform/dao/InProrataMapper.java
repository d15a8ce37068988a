/*
 * Loads an InProrata by Long id and updates it by primary key.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InProrata;

public interface InProrataMapper {
    InProrata selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(InProrata record);
}
