/*
 * Member order mapper with reads and selective update only; rows are never inserted or deleted
 * through it.
 */
package com.brivitra.member.dao.mapper;

import com.brivitra.member.dao.mapper.model.InMbrOrder;
import com.brivitra.member.dao.mapper.model.InMbrOrderExample;
import java.util.List;

public interface InMbrOrderMapper {
    List<InMbrOrder> selectByExample(InMbrOrderExample example);

    InMbrOrder selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(InMbrOrder record);
}
