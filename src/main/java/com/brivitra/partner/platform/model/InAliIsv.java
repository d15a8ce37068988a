/*
 * Carries one record's ten values as a Lombok @Data bean. effectTime and effectTimes are separate
 * Date fields, and both prorata values are Double.
 */
package com.brivitra.partner.platform.model;

import java.util.Date;

import lombok.Data;

/**
 * 表 in_ali_isv
 */
@Data
public class InAliIsv {

    private Long id;

    private String aliKey;

    private String appid;

    private Date effectTime;

    private Date effectTimes;

    private String name;

    private Double newProrata;

    private String pid;

    private String publicKey;

    private Double thisProrata;
}
