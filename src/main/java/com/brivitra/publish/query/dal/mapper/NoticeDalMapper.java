/*
 * Read-side notice queries: each listing is a count plus a page of NoticeDTO for the same
 * condition, one pair for management paging and one for the index, and selectNoticeInfo loads one
 * notice by id.
 */
package com.brivitra.publish.query.dal.mapper;

import com.brivitra.publish.query.condition.NoticeQueryCondition;
import com.brivitra.publish.query.dto.NoticeDTO;

import java.util.List;

/**
 * 公告查询
 */
public interface NoticeDalMapper {

    int selectNoticeTotal(NoticeQueryCondition condition);

    List<NoticeDTO> selectNoticeForPage(NoticeQueryCondition condition);

    NoticeDTO selectNoticeInfo(Long id);

    int selectForIndexCount(NoticeQueryCondition condition);

    List<NoticeDTO> selectForIndex(NoticeQueryCondition condition);
}
