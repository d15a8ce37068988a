/*
 * Bundles one RecordCommon, a list of them and a Page for a response; NON_NULL drops whichever
 * parts are left null, so one instance can carry just a single record or just a list with its
 * Page.
 */
package com.brivinia.agent.VO;

import com.brivitra.merchant.request.Page;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

/**
 * 添加备注
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class RecordCommonVO {

    private RecordCommon recordCommon;

    /**
     * Held by reference, not copied.
     */
    private List<RecordCommon> recordCommons;

    private Page page;

    public RecordCommon getRecordCommon() {
        return recordCommon;
    }

    public void setRecordCommon(RecordCommon recordCommon) {
        this.recordCommon = recordCommon;
    }

    public List<RecordCommon> getRecordCommons() {
        return recordCommons;
    }

    public void setRecordCommons(List<RecordCommon> recordCommons) {
        this.recordCommons = recordCommons;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }
}
