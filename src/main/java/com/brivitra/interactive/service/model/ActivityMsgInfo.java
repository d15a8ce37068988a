package com.brivitra.interactive.service.model;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.util.Date;
import java.util.List;

/**
 * 互动活动 关键词/消息(也作查询、审核条件)
 */
@Data
public class ActivityMsgInfo {
    private Long id;
    private Long activityId;
    private Long activityUserId;
    //关键词(消息含关键词时不上墙)
    private String keyWord;
    //消息内容;图片消息为素材ID
    private String msg;
    //消息类型 0 文字 1 图片
    private Byte msgType;
    //状态 0 待审核 1 通过 2 不通过
    private Byte status;
    //审核的消息ID
    private List<Long> ids;
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date createTime;
}
