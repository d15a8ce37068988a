/*
 * Three lists meant to line up by index: dateTime strings, Integer number values and Double sun
 * values.
 */
package com.brivitra.payment.query.index.dto;

import lombok.Data;

import java.util.List;

/**
 * 首页折线图(按日期对齐)
 */
@Data
public class OrderCountLineReturnDTO {
    private List<String> dateTime;
    private List<Integer> number;
    private List<Double> sun;
}
