/*
 * Holds the same three time fields as OrderCountTime but extends PageRequest, since a Java class
 * has only one superclass.
 */
package com.brivitra.merchant.request.pay.orderstream;

import com.brivitra.commons.request.PageRequest;
import lombok.Data;

/**
 * 带分页的流水统计时间条件
 */
@Data
public class OrderCountPageTime extends PageRequest {
    private Integer time;
    private String startTime;
    private String endTime;
}
