/*
 * Pairs a list of result rows with paging info, with no Jackson inclusion rule for nulls.
 */
package com.brivitra.payment.query.order.dto.app.print;

import com.brivitra.merchant.request.Page;
import lombok.Getter;
import lombok.Setter;

import java.util.List;

@Getter
@Setter
public class AppResultPrintSearchVO {
    private List<AppResultPrintSearch> resultPrintSearch;
    private Page page;
}
