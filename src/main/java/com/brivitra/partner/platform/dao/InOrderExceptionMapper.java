/*
 * Mapper for InOrderException rows: selective insert, example-based listing, fetch by Long id, and
 * selective update that matches the row on its primary key.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InOrderException;
import com.brivitra.partner.platform.model.InOrderExceptionExample;
import java.util.List;

public interface InOrderExceptionMapper {
    int insertSelective(InOrderException record);

    List<InOrderException> selectByExample(InOrderExceptionExample example);

    InOrderException selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(InOrderException record);
}
