/*
 * Holds aggregate order figures for the current and previous period. Lombok @Data generates the
 * accessors, and Jackson leaves null fields out of the JSON.
 */
package com.brivitra.payment.query.index.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import lombok.Data;

@JsonInclude(value = JsonInclude.Include.NON_NULL)
@Data
public class OrderCountDTO {

    private Integer count;           //订单统计

    private Double amount;       //实收

    private Double moneySum;        //今日交易

    private Integer frequency;      //今日笔数

    private Double moneySumFormerly;     //昨日交易

    private Integer frequencyFormerly;       //昨日笔数

}
