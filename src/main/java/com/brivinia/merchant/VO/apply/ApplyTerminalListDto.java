/*
 * Holds one page of ApplyTerminalDto entries with its Page object. It has no JsonInclude rule, so
 * whether an unset list or page appears as null depends on the mapper's settings.
 */
package com.brivinia.merchant.VO.apply;

import com.brivitra.merchant.request.Page;

import java.util.List;

public class ApplyTerminalListDto {
    /**
     * 申请设备列表
     */
    private List<ApplyTerminalDto> applyTerminalDtos;

    private Page page;

    public List<ApplyTerminalDto> getApplyTerminalDtos() {
        return applyTerminalDtos;
    }

    public void setApplyTerminalDtos(List<ApplyTerminalDto> applyTerminalDtos) {
        this.applyTerminalDtos = applyTerminalDtos;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }
}
