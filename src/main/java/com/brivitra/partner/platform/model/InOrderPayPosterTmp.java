/*
 * Lombok @Data bean of seven fields. InOrderPayPosterTmpExample filters on pay_entry, which
 * matches payEntry here.
 */
package com.brivitra.partner.platform.model;

import java.util.Date;

import lombok.Data;

/**
 * 表 in_order_pay_poster_tmp
 */
@Data
public class InOrderPayPosterTmp {

    private Long id;

    private Date createTime;

    private Byte payEntry;

    private String posterOss;

    private String posterUrl;

    private Byte status;

    private Date updateTime;
}
