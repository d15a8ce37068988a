/*
 * Pairs a list of QR code search results with the paging state used to fetch them, as a reply
 * body.
 */
package com.brivinia.merchant.VO.app.qrcode;

import com.brivitra.merchant.request.Page;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

/**
 * Null fields are omitted from the JSON, so a missing page drops out of the reply.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class QrcodeSearchDtoVO {
    private List<QrcodeSearchDto> qrcodeSearchDto;

    private Page page;

    public List<QrcodeSearchDto> getQrcodeSearchDto() {
        return qrcodeSearchDto;
    }

    public void setQrcodeSearchDto(List<QrcodeSearchDto> qrcodeSearchDto) {
        this.qrcodeSearchDto = qrcodeSearchDto;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }
}
