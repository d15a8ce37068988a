/*
 * Holds a numeric id and a string orgId. Lombok @Data generates the accessors.
 */
package com.brivitra.partner.platform.model;

import lombok.Data;

/**
 * 表 in_open_org
 */
@Data
public class InOpenOrg {

    private Long id;

    private String orgId;
}
