package com.brivitra.domain.applets.model;

/**
 * 消息类型
 */
public enum ScenicOrderMessageType {
    /**
     * No code field, so renaming or reordering constants changes name() and ordinal().
     */
    RENT_SUCCESS,//租物成功通知
    RETURN_SUCCESS,//退物成功通知
    PROGRESS_REMIND,//进度提醒通知
    ;

}
