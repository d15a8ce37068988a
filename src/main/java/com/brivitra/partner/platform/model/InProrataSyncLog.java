/*
 * Plain Lombok @Data record with no behaviour; every field is a nullable wrapper or reference
 * type.
 */
package com.brivitra.partner.platform.model;

import java.util.Date;

import lombok.Data;

/**
 * 表 in_prorata_sync_log
 */
@Data
public class InProrataSyncLog {

    private Long id;

    private String aliUserId;

    private Date createTime;

    private Long merchantId;

    private String message;

    private String subMchId;

    private Integer yearMonth;
}
