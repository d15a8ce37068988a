/*
 * Mutable Lombok @Data record with no behaviour; the type, operation and status codes are raw
 * Integers that may be null.
 */
package com.brivitra.partner.platform.model;

import java.util.Date;

import lombok.Data;

/**
 * 表 in_prorata_settlement_upload
 */
@Data
public class InProrataSettlementUpload {

    private Long id;

    private Date createTime;

    private Integer fileType;

    private String link;

    private Integer operationType;

    private Integer status;

    private Date updateTime;

    private Integer yearMonth;
}
