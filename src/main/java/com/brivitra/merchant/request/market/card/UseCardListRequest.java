/*
 * Redemption record filter; the time bounds are plain strings, and page stays null unless it is
 * supplied.
 */
package com.brivitra.merchant.request.market.card;

import com.brivitra.merchant.request.Page;
import lombok.Data;

/**
 * 核销记录条件
 */
@Data
public class UseCardListRequest {
    private Page page;
    private String code;
    private String startTime;
    private String endTime;
}
