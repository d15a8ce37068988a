package com.brivitra.merchant.request.pay.orderstream;

import lombok.Data;

/**
 * 汇聚流水客户统计查询条件
 */
@Data
public class OrderStreamUserCountRequest extends OrderCountPageTime {

}
