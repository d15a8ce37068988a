/*
 * Mutable three-field record; Lombok's @Data supplies getters, setters, equals and hashCode.
 */
package com.brivitra.partner.platform.model;

import lombok.Data;

/**
 * 表 in_sys_dict_type
 */
@Data
public class InSysDictType {

    private Byte sysFlag;

    private String typeCode;

    private String typeName;
}
