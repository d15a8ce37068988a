/*
 * Id-keyed mapper for notices using the WithBLOBs record: insert, fetch, delete, and
 * updateByPrimaryKeyWithBLOBs for full-row writes.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InNoticeWithBLOBs;

public interface InNoticeMapper {
    int deleteByPrimaryKey(Long id);

    int insertSelective(InNoticeWithBLOBs record);

    InNoticeWithBLOBs selectByPrimaryKey(Long id);

    int updateByPrimaryKeyWithBLOBs(InNoticeWithBLOBs record);
}
