/*
 * MyBatis mapper behind ActivityMsgService. ActivityMsgInfo serves as the keyword row, the message
 * row and the search or audit condition. The annotated scalar parameters are named for the SQL
 * that this interface binds to.
 */
package com.brivitra.interactive.service.dal.mapper;

import com.brivitra.interactive.service.model.ActivityMsgInfo;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface ActivityMsgDalMapper {

    List<ActivityMsgInfo> searchKeyWord(@Param("activityId") Long activityId);

    int deleteKeyWord(@Param("id") Long id);

    int insertKeyWord(ActivityMsgInfo info);

    List<ActivityMsgInfo> searchMsg(ActivityMsgInfo info);

    int auditMsg(ActivityMsgInfo info);

    Map<String, Object> msgStatistics(@Param("activityId") Long activityId);

    int insertMsg(ActivityMsgInfo info);

    /**
     * The service passes 0 as id when the client has no last-seen message yet.
     */
    List<ActivityMsgInfo> refreshMsg(@Param("id") Long id, @Param("activityId") Long activityId, @Param("activityUserId") Long activityUserId);

    /**
     * A single-row lookup, so no match returns null, which the service turns into
     * ActivityInteractiveNotFoundExcept.
     */
    Long merchantIdOfInteractive(@Param("interactiveId") Long interactiveId, @Param("activityId") Long activityId);
}
