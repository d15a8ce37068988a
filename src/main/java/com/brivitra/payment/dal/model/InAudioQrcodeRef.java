/*
 * Row linking an audio device to a qrcode. It repeats the deviceNum and carries a status byte plus
 * create and update times.
 */
package com.brivitra.payment.dal.model;

import lombok.Data;

import java.util.Date;

@Data
public class InAudioQrcodeRef {
    private Long id;
    private Long audioId;
    private Long qrcodeId;
    private String deviceNum;
    private Byte status;
    private Date createTime;
    private Date updateTime;
}
