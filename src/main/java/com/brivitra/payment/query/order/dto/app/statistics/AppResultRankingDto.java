package com.brivitra.payment.query.order.dto.app.statistics;

import lombok.Data;

/**
 * App 排行
 */
@Data
public class AppResultRankingDto {
}
