/*
 * Lombok data holder linking a deviceCode to merchantId and signLaCaraId, with creation and update
 * times.
 */
package com.brivitra.partner.platform.model;

import java.util.Date;

import lombok.Data;

/**
 * 表 in_la_cara_device
 */
@Data
public class InLaCaraDevice {

    private Long id;

    private Date createTime;

    private String deviceCode;

    private Long merchantId;

    private Long signLaCaraId;

    private Date updateTime;
}
