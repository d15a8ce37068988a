package com.brivinia.merchant.service;

import java.io.IOException;
import java.util.Map;

/**
 * 消费者分析
 */
public interface ConsumerAnalysisService {

    //消费频次(单价)
    double unitPrice(Long merchantUserId,Long timeType);
    //新老顾客占比
    Map<String,Integer> newAndOldConsumerRatio(Long merchantUserId,Long timeType);
    //消费时间段分析
    Map<Double, Integer> consumeTime(Long merchantUserId,Long timeType)throws IOException;

}
