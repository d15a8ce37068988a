/*
 * Pairs a list of print search results with the paging state they came from, for a JSON reply.
 */
package com.brivinia.merchant.VO.app.print;

import com.brivitra.merchant.request.Page;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

/**
 * Unset fields are left out of the JSON, so a reply with no page set carries only the list.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PrintSearchDtoVO {
    private List<PrintSearchDto> printSearchDto;
    private Page page;

    public List<PrintSearchDto> getPrintSearchDto() {
        return printSearchDto;
    }

    public void setPrintSearchDto(List<PrintSearchDto> printSearchDto) {
        this.printSearchDto = printSearchDto;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }
}
