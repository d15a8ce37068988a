/*
 * Lombok @Data row model for table in_work_logging that holds only a Long id.
 */
package com.brivitra.partner.platform.model;

import lombok.Data;

/**
 * 表 in_work_logging
 */
@Data
public class InWorkLogging {

    private Long id;
}
