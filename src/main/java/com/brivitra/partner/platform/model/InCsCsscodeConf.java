/*
 * Lombok data holder pairing a String itemCode with itemValue.
 */
package com.brivitra.partner.platform.model;

import lombok.Data;

/**
 * 表 in_cs_csscode_conf
 */
@Data
public class InCsCsscodeConf {

    private String itemCode;

    private String itemValue;
}
