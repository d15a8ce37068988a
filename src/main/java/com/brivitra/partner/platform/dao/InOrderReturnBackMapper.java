/*
 * Mapper for InOrderReturnBack rows: selective insert, listing by example criteria, fetch by Long
 * id, and selective update that finds the row by primary key.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InOrderReturnBack;
import com.brivitra.partner.platform.model.InOrderReturnBackExample;
import java.util.List;

public interface InOrderReturnBackMapper {
    int insertSelective(InOrderReturnBack record);

    List<InOrderReturnBack> selectByExample(InOrderReturnBackExample example);

    InOrderReturnBack selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(InOrderReturnBack record);
}
