/*
 * Reads notices for a paged admin list, a single detail view and the agent home page, leaving all
 * SQL to NoticeDalMapper. Both paged methods first change the given condition in place, then run a
 * count query and fetch the page only when that count is positive, returning an empty item list
 * otherwise.
 */
package com.brivitra.publish.query;

import com.brivitra.commons.page.PagingResult;
import com.brivitra.publish.domain.model.PlatType;
import com.brivitra.publish.domain.model.PublishStatus;
import com.brivitra.publish.query.condition.NoticeQueryCondition;
import com.brivitra.publish.query.dal.mapper.NoticeDalMapper;
import com.brivitra.publish.query.dto.NoticeDTO;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class NoticeQuery {

    @Autowired
    private NoticeDalMapper noticeDalMapper;

    public PagingResult<NoticeDTO> searchForPage(NoticeQueryCondition condition) {
        // A published value of -1 means no status filter, so it is cleared to null before either
        // query sees it; the caller's condition object is changed too.
        if (condition.getPublished() != null && condition.getPublished().byteValue() == -1) {
            condition.setPublished(null);
        }
        PagingResult<NoticeDTO> pagingResult = new PagingResult<>(condition.getPageNumber(), condition.getPageSize());
        int totalCount = noticeDalMapper.selectNoticeTotal(condition);
        List<NoticeDTO> noticeList = new ArrayList<>();
        // With zero matches the page query is skipped and the total keeps whatever value
        // PagingResult starts with.
        if (totalCount > 0) {
            //设置总条数
            pagingResult.setTotal(totalCount);
            noticeList = noticeDalMapper.selectNoticeForPage(condition);

        }
        pagingResult.setItems(noticeList);
        return pagingResult;
    }

    public NoticeDTO searchNoticeById(Long id) {
        NoticeDTO dto = noticeDalMapper.selectNoticeInfo(id);
        return dto;
    }

    public PagingResult<NoticeDTO> searchForIndex(NoticeQueryCondition condition) {
        // Overrides any status and platform the caller set, so this list holds only published
        // notices of the agent platform.
        condition.setPublished(PublishStatus.PUBLISHED.getCode());
        condition.setPlat(PlatType.AGENT.getCode());
        PagingResult<NoticeDTO> pagingResult = new PagingResult<>(condition.getPageNumber(), condition.getPageSize());
        // Uses index-specific count and select statements, which take the same condition object.
        int totalCount = noticeDalMapper.selectForIndexCount(condition);
        List<NoticeDTO> noticeList = new ArrayList<>();
        if (totalCount > 0) {
            //设置总条数
            pagingResult.setTotal(totalCount);
            noticeList = noticeDalMapper.selectForIndex(condition);

        }
        pagingResult.setItems(noticeList);
        return pagingResult;
    }



}
