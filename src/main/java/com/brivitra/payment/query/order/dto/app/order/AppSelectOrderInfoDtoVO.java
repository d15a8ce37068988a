/*
 * Wraps a single AppSelectOrderInfoDto; because the field is public, it can be read or replaced
 * without the accessors.
 */
package com.brivitra.payment.query.order.dto.app.order;

public class AppSelectOrderInfoDtoVO {
    public AppSelectOrderInfoDto orderInfoDto;

    public AppSelectOrderInfoDto getOrderInfoDto() {
        return orderInfoDto;
    }

    public void setOrderInfoDto(AppSelectOrderInfoDto orderInfoDto) {
        this.orderInfoDto = orderInfoDto;
    }
}
