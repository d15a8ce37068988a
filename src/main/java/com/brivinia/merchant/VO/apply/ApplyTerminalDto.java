/*
 * One applied terminal: its device code, mchId, laCaraStatus byte and creation time.
 */
package com.brivinia.merchant.VO.apply;

import java.util.Date;

import lombok.Data;

/**
 * 申请设备(拉卡拉终端)
 */
@Data
public class ApplyTerminalDto {
    private Long id;
    private String deviceCode;
    private String mchId;
    private Byte laCaraStatus;
    private Date createTime;
}
