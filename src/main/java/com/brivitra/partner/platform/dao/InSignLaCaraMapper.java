/*
 * Query by example, lookup by Long id and update by key for InSignLaCara rows; nothing here
 * inserts them.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InSignLaCara;
import com.brivitra.partner.platform.model.InSignLaCaraExample;
import java.util.List;

public interface InSignLaCaraMapper {
    List<InSignLaCara> selectByExample(InSignLaCaraExample example);

    int updateByPrimaryKeySelective(InSignLaCara record);

    InSignLaCara selectByPrimaryKey(Long id);
}
