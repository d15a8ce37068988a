/*
 * Pairs a list of search rows with paging info; with NON_NULL, a null list or page is left out of
 * the JSON.
 */
package com.brivitra.payment.query.order.dto.app.print;

import com.brivitra.merchant.request.Page;
import com.fasterxml.jackson.annotation.JsonInclude;
import lombok.Getter;
import lombok.Setter;

import java.util.List;

@Getter
@Setter
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AppPrintSearchDtoVO {

    //扫码交易统计
    private List<AppPrintSearchDto> printSearchDto;

    private Page page;
}
