package com.brivitra.payment.query.order.dto.app.print;

import lombok.Data;

/**
 * App 打印查询结果
 */
@Data
public class AppResultPrintSearch {
}
