/*
 * Data-access calls for InWXPublicReplyMessage rows keyed by Long id: query by an
 * InWXPublicReplyMessageExample filter, lookup, insert, update and delete.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InWXPublicReplyMessage;
import com.brivitra.partner.platform.model.InWXPublicReplyMessageExample;
import java.util.List;

public interface InWXPublicReplyMessageMapper {
    List<InWXPublicReplyMessage> selectByExample(InWXPublicReplyMessageExample example);

    InWXPublicReplyMessage selectByPrimaryKey(Long id);

    int insertSelective(InWXPublicReplyMessage record);

    int updateByPrimaryKeySelective(InWXPublicReplyMessage record);

    int deleteByPrimaryKey(Long id);
}
