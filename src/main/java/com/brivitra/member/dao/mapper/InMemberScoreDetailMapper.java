/*
 * Declares inserting, id lookup and InMemberScoreDetailExample-based listing for score detail
 * records; no update or delete is declared here.
 */
package com.brivitra.member.dao.mapper;

import com.brivitra.member.dao.mapper.model.InMemberScoreDetail;
import com.brivitra.member.dao.mapper.model.InMemberScoreDetailExample;
import java.util.List;

public interface InMemberScoreDetailMapper {
    int insertSelective(InMemberScoreDetail record);

    List<InMemberScoreDetail> selectByExample(InMemberScoreDetailExample example);

    InMemberScoreDetail selectByPrimaryKey(Long id);
}
