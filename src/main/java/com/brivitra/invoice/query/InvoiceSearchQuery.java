/*
 * Serves invoice list and detail lookups by passing condition objects to InvoiceSearchDalMapper.
 * The list runs a count query first and fetches rows only when the count is above zero.
 */
package com.brivitra.invoice.query;

import com.brivitra.commons.page.PagingResult;
import com.brivitra.invoice.query.condition.InvoiceInfoCondition;
import com.brivitra.invoice.query.condition.InvoiceListCondition;
import com.brivitra.invoice.query.dal.mapper.InvoiceSearchDalMapper;
import com.brivitra.invoice.query.dto.InvoiceInfoDTO;
import com.brivitra.invoice.query.dto.InvoiceListDTO;

import java.util.ArrayList;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * @Description 发票查询(商户端;门店用户限其门店)
 */
@Component
public class InvoiceSearchQuery {

    @Autowired
    private InvoiceSearchDalMapper invoiceSearchDalMapper;

    public PagingResult<InvoiceListDTO> invoiceLst(InvoiceListCondition condition) {
        PagingResult<InvoiceListDTO> pagingResult = new PagingResult<>();
        // The count and the page come from separate queries, so rows added between them can make
        // total and items disagree.
        int total = invoiceSearchDalMapper.invoiceCount(condition);
        pagingResult.setTotal(total);
        // With total 0 the list query is skipped and an empty ArrayList is returned, so items is
        // never null; for example, a filter that matches nothing costs one query.
        pagingResult.setItems(total > 0 ? invoiceSearchDalMapper.invoiceList(condition) : new ArrayList<>());
        return pagingResult;
    }

    public InvoiceInfoDTO invoiceInfo(InvoiceInfoCondition condition) {
        // Returns the mapper's single result, null when no invoice matches.
        return invoiceSearchDalMapper.invoiceInfo(condition);
    }
}
