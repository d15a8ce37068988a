/*
 * Mutable record of two codes, a name, a sort number and a status; Lombok's @Data adds accessors
 * and equality.
 */
package com.brivitra.partner.platform.model;

import lombok.Data;

/**
 * 表 in_sys_dict_item
 */
@Data
public class InSysDictItem {

    private String itemCode;

    private String itemName;

    private Integer sort;

    private Byte status;

    private String typeCode;
}
