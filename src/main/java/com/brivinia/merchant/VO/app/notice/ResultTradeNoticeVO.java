/*
 * One page of trade reminders: a Page plus the list of ResultTradeNotice rows.
 */
package com.brivinia.merchant.VO.app.notice;

import com.brivitra.merchant.request.Page;

import java.util.List;

import lombok.Data;

/**
 * @desc 交易提醒列表
 */
@Data
public class ResultTradeNoticeVO {

    private Page page;

    private List<ResultTradeNotice> resultTradeNotices;
}
