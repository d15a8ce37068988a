package com.brivitra.payment.query.orderstream.condition;

import com.brivitra.commons.QueryCondition;
import lombok.Data;

/**
 * 订单流水 请求转换条件(控制器填入,再由 OrderStreamConditionUtils 转为 OrderStreamCondition)
 */
@Data
public class OrderStreamConversionCondition extends QueryCondition {
    //登录用户ID
    private Long merchantUserId;
    //最近几天(0为今天)
    private Integer time;
    //自定义开始时间
    private String startTime;
    //自定义结束时间
    private String endTime;
    //饼状图统计方式
    private String statisticalMethod;
}
