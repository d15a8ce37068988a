/*
 * Generated-style MyBatis mapper for member accounts. The selective insert and update skip null
 * properties, and example methods filter with an InMbrAccountExample.
 */
package com.brivitra.member.dao.mapper;

import com.brivitra.member.dao.mapper.model.InMbrAccount;
import com.brivitra.member.dao.mapper.model.InMbrAccountExample;
import java.util.List;
import org.apache.ibatis.annotations.Param;

public interface InMbrAccountMapper {
    int deleteByPrimaryKey(Long id);

    int insertSelective(InMbrAccount record);

    List<InMbrAccount> selectByExample(InMbrAccountExample example);

    InMbrAccount selectByPrimaryKey(Long id);

    /**
     * Updates every row the example matches, so an empty example affects the whole table.
     */
    int updateByExampleSelective(@Param("record") InMbrAccount record, @Param("example") InMbrAccountExample example);

    int updateByPrimaryKeySelective(InMbrAccount record);
}
