/*
 * Holds old and new Double values with an effect time; Lombok @Data generates the accessors.
 */
package com.brivitra.partner.platform.model;

import java.util.Date;

import lombok.Data;

/**
 * 表 in_prorata
 */
@Data
public class InProrata {

    private Long id;

    private Date effectTime;

    private Double newProrata;

    private Double oldProrata;
}
