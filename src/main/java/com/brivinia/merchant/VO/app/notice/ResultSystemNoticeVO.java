/*
 * One page of notices: a Page for paging and the list of ResultSystemNotice rows.
 */
package com.brivinia.merchant.VO.app.notice;

import com.brivitra.merchant.request.Page;

import java.util.List;

import lombok.Data;

/**
 * @desc 系统公告列表
 */
@Data
public class ResultSystemNoticeVO {

    private Page page;

    private List<ResultSystemNotice> resultSystemNotice;
}
