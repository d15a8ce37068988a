/*
 * Holds two Long values, id and parentId, with Lombok-generated accessors.
 */
package com.brivitra.partner.platform.model;

import lombok.Data;

/**
 * 表 in_component
 */
@Data
public class InComponentKey {

    private Long id;

    private Long parentId;
}
