/*
 * MyBatis mapper for notice listings: one query counts the matching rows and the other returns
 * them, and both read the same condition bound under the name noticeListCondition.
 */
package com.brivitra.merchantmodule.system.notice.dal.mapper;

import com.brivitra.merchantmodule.system.notice.query.condition.NoticeListCondition;
import com.brivitra.merchantmodule.system.notice.query.dto.NoticeListDTO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface NoticeDalMapper {
    int noticeSearchCount(@Param("noticeListCondition")NoticeListCondition noticeListCondition);

    List<NoticeListDTO> noticeSearch(@Param("noticeListCondition")NoticeListCondition noticeListCondition);
}
