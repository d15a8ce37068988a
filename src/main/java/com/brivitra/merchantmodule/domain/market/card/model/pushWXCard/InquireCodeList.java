/*
 * Batch card-list query: paged by offset and count, filtered by a list of statuses.
 */
package com.brivitra.merchantmodule.domain.market.card.model.pushWXCard;

import java.util.List;

import lombok.Data;

/**
 * 批量查询卡券列表请求体
 */
@Data
public class InquireCodeList {
    private Integer offset;
    private Integer count;
    private List<String> status_list;
}
