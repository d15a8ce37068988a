package com.brivinia.merchant.VO.wx_public;

/**
 * 公众号活动列表项(AgentWxPublicCommonMapper.activityList 的行)
 */
public class WxPublicActivityInfo {
}
