/*
 * Adds four keyword entries to the inherited first and remark entries. Equality also compares the
 * inherited fields.
 */
package com.brivitra.commons.wx.msg.model;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 最多四个关键词的模板消息数据
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class Keyword4Data extends AbstractBaseData {

    private MsgDataMeta keyword1;

    private MsgDataMeta keyword2;

    private MsgDataMeta keyword3;

    private MsgDataMeta keyword4;
}
