/*
 * page starts as a new Page, so paging defaults to page 1 with 20 rows.
 */
package com.brivitra.merchant.request.notice;

import com.brivitra.merchant.request.Page;
import lombok.Data;

/**
 * 系统公告列表
 */
@Data
public class NoticeListRequest {

    private Page page = new Page();
}
