/*
 * Pairs a list of AppSelectOrderListDto results with the Page object that describes them. Both
 * fields start as null and are set separately, so callers must keep the list and the page data
 * consistent.
 */
package com.brivitra.payment.query.order.dto.app.order;

import com.brivitra.merchant.request.Page;

import java.util.List;

public class AppSelectOrderListDtoVO {
    private List<AppSelectOrderListDto> orderSearchDto;

    private Page page;

    public List<AppSelectOrderListDto> getOrderSearchDto() {
        return orderSearchDto;
    }

    public void setOrderSearchDto(List<AppSelectOrderListDto> orderSearchDto) {
        this.orderSearchDto = orderSearchDto;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }
}
