/*
 * Mutable Lombok @Data record; isDelete and status are nullable Byte codes, and Lombok names the
 * flag's accessors getIsDelete and setIsDelete.
 */
package com.brivitra.partner.platform.model;

import java.util.Date;

import lombok.Data;

/**
 * 表 in_qrcode_batch
 */
@Data
public class InQrcodeBatch {

    private Long id;

    private Long batchId;

    private Date createTime;

    private Long creator;

    private String downloadUrl;

    private Long generateNumber;

    private Byte isDelete;

    private Byte status;

    private Date updateTime;
}
