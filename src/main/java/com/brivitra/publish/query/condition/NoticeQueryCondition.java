/*
 * Notice paging filter adding publish status and platform to the base QueryCondition; equality
 * also covers the inherited fields.
 */
package com.brivitra.publish.query.condition;

import com.brivitra.commons.QueryCondition;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 公告查询条件，published 为 -1 时不按发布状态过滤
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class NoticeQueryCondition extends QueryCondition {

    private Byte published;

    private Byte plat;
}
