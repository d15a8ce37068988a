/*
 * Mapper for InOpenApplication rows: plain insert, listing by example criteria, fetch by Long id,
 * and selective update that matches on primary key.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InOpenApplication;
import com.brivitra.partner.platform.model.InOpenApplicationExample;
import java.util.List;

public interface InOpenApplicationMapper {
    int insert(InOpenApplication record);

    List<InOpenApplication> selectByExample(InOpenApplicationExample example);

    InOpenApplication selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(InOpenApplication record);
}
