/*
 * One row pairing a timestamp with an order count and a money total. Lombok supplies the accessors
 * and Jackson skips null fields.
 */
package com.brivitra.payment.query.index.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import lombok.Data;

import java.util.Date;

@JsonInclude(value = JsonInclude.Include.NON_NULL)
@Data
public class OrderCountLineDTO {

    private Date initializeTime;        //时间

    private Integer frequency;         //笔数

    private Double moneySum;      //交易

}
