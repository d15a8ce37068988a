/*
 * Holds the opening and closing entries that each template data type inherits.
 */
package com.brivitra.commons.wx.msg.model;

import lombok.Data;

/**
 * 模板消息数据：标题与备注
 */
@Data
public abstract class AbstractBaseData {

    private MsgDataMeta first;

    private MsgDataMeta remark;
}
