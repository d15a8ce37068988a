/*
 * Wraps one AppSelectOrderStatisticsDto in the public field orderSubTotalDto.
 */
package com.brivitra.payment.query.order.dto.app.order;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * Under NON_NULL, an unset inner object is omitted from the output, which leaves an empty JSON
 * object.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AppSelectOrderStatisticsDtoVO {
    public AppSelectOrderStatisticsDto orderSubTotalDto;

    public AppSelectOrderStatisticsDto getOrderSubTotalDto() {
        return orderSubTotalDto;
    }

    public void setOrderSubTotalDto(AppSelectOrderStatisticsDto orderSubTotalDto) {
        this.orderSubTotalDto = orderSubTotalDto;
    }
}
