/*
 * Carries the same four current and previous figures as OrderCountDTO, without count or amount.
 * Lombok generates the accessors and Jackson drops null fields.
 */
package com.brivitra.payment.query.index.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import lombok.Data;

@JsonInclude(value = JsonInclude.Include.NON_NULL)
@Data
public class OrderCountReturnDTO {

    private Double moneySum;        //今日交易

    private Integer frequency;      //今日笔数

    private Double moneySumFormerly;     //昨日交易

    private Integer frequencyFormerly;       //昨日笔数

}
