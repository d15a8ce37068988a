package com.brivitra.payment.query.order.dto.app.statistics;

import lombok.Data;

/**
 * App 概览
 */
@Data
public class AppResultOverviewDto {
}
