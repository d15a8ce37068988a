package com.brivinia.merchant.VO.app.notice;

/**
 * @desc 系统公告（手机客户端，本系统尚未查询）
 */
public class ResultSystemNotice {
}
