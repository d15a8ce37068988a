/*
 * Mapper for InClientPushMessage records: insert, list by example criteria, fetch by Long id, and
 * a full-row update by primary key rather than a selective one.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InClientPushMessage;
import com.brivitra.partner.platform.model.InClientPushMessageExample;
import java.util.List;

public interface InClientPushMessageMapper {
    int insertSelective(InClientPushMessage record);

    List<InClientPushMessage> selectByExample(InClientPushMessageExample example);

    InClientPushMessage selectByPrimaryKey(Long id);

    int updateByPrimaryKey(InClientPushMessage record);
}
