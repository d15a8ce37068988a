package com.brivitra.merchant.request.pay.orderstream;

import lombok.Data;

/**
 * 折线图请求参数实体
 */
@Data
public class LineChartRequest extends OrderCountTime{

}
