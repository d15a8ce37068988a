package com.brivinia.merchant.VO.app.notice;

/**
 * @desc 交易提醒（手机客户端，本系统尚未查询）
 */
public class ResultTradeNotice {
}
