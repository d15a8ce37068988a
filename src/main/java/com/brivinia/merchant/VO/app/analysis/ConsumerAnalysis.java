package com.brivinia.merchant.VO.app.analysis;

/**
 * 消费分析记录(app 接口的数据项; the mappers and services that name it use none of its members)
 */
public class ConsumerAnalysis {
}
