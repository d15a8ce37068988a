/*
 * Adds twelve component columns to the fields inherited from InComponentKey.
 * @EqualsAndHashCode(callSuper = true) makes equals and hashCode also depend on InComponentKey's
 * equals and hashCode, so two objects with equal columns but unequal keys are not equal.
 */
package com.brivitra.partner.platform.model;

import java.util.Date;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 表 in_component
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class InComponent extends InComponentKey {

    private String code;

    private Date createTime;

    private String description;

    private Byte isIndex;

    private Integer menuSort;

    private String name;

    private Byte plat;

    private String showName;

    private String state;

    private String type;

    private Date updateTime;

    private String url;
}
