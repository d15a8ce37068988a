package com.brivinia.merchant.VO.app.analysis;

/**
 * 顾客消费占比(app 接口的数据项; the mappers and services that name it use none of its members)
 */
public class ResultConsumerRatioDto {
}
