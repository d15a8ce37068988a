/*
 * Order list filter; unlike NoticeListRequest, page is not initialised and stays null unless it is
 * supplied.
 */
package com.brivitra.merchant.request.pay.lbf;

import com.brivitra.merchant.request.Page;
import lombok.Data;

/**
 * 乐百分订单 查询条件
 */
@Data
public class LBFListRequest {
    private Page page;
    //订单号
    private String orderNumber;
    //订单状态
    private Integer status;
    private String startTime;
    private String endTime;
}
