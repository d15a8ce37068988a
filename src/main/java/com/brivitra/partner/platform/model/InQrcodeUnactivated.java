/*
 * Mutable Lombok @Data record with no logic, pairing a batch ID with a QR code's ID, number and
 * content.
 */
package com.brivitra.partner.platform.model;

import java.util.Date;

import lombok.Data;

/**
 * 表 in_qrcode_unactivated
 */
@Data
public class InQrcodeUnactivated {

    private Long id;

    private Long batchId;

    private Date createTime;

    private String qrcodeContent;

    private Long qrcodeId;

    private String qrcodeNumber;

    private Date updateTime;
}
