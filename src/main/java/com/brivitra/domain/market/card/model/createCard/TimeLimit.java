/*
 * One usable time slot: a day type with begin and end hour and minute, all nullable.
 */
package com.brivitra.domain.market.card.model.createCard;

import lombok.Data;

/**
 * 可用时段(type 为 MONDAY 等)
 */
@Data
public class TimeLimit {
    private String type;
    private Integer begin_hour;
    private Integer begin_minute;
    private Integer end_hour;
    private Integer end_minute;
}
