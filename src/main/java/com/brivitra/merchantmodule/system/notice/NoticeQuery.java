/*
 * Builds one page of notices by asking the mapper for the number of rows that match the condition,
 * then fetching the rows with that same condition object. The count and the rows are returned
 * together in a PagingResult as total and items.
 */
package com.brivitra.merchantmodule.system.notice;

import com.brivitra.merchantmodule.system.notice.dal.mapper.NoticeDalMapper;
import com.brivitra.merchantmodule.system.notice.query.condition.NoticeListCondition;
import com.brivitra.merchantmodule.system.notice.query.dto.NoticeListDTO;
import com.brivitra.commons.page.PagingResult;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class NoticeQuery {

    @Autowired
    private NoticeDalMapper noticeDalMapper;

    /**
     * 公告列表查询
     */
    public PagingResult<NoticeListDTO> noticeList(NoticeListCondition noticeListCondition){
        PagingResult<NoticeListDTO> pagingResult = new PagingResult();
        int totalCount = noticeDalMapper.noticeSearchCount(noticeListCondition);
        List<NoticeListDTO> noticeListDTO;
        // The list query runs only when the count is positive, which saves a search when nothing
        // matches.
        if(totalCount>0){
            // The total is set only in this branch, so with zero matches it is never assigned
            // here.
            pagingResult.setTotal(totalCount);
             noticeListDTO = noticeDalMapper.noticeSearch(noticeListCondition);
            pagingResult.setItems(noticeListDTO);
        }else{
             // An empty list rather than null is stored as items, so callers can iterate the
             // result without a null check.
             noticeListDTO = new ArrayList<>();
            pagingResult.setItems(noticeListDTO);
        }
        return pagingResult;
    }
}
