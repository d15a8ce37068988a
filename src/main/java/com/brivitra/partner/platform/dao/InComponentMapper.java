/*
 * Mapper for InComponent keyed by a composite InComponentKey rather than a Long id: delete takes
 * that key, while insert, example listing and selective update take records.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InComponent;
import com.brivitra.partner.platform.model.InComponentExample;
import com.brivitra.partner.platform.model.InComponentKey;
import java.util.List;

public interface InComponentMapper {
    int deleteByPrimaryKey(InComponentKey key);

    int insertSelective(InComponent record);

    List<InComponent> selectByExample(InComponentExample example);

    int updateByPrimaryKeySelective(InComponent record);
}
