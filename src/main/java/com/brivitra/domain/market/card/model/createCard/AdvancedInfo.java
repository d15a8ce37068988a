/*
 * Holds a card's advanced info: use condition, business service names and usable time slots, with
 * Lombok accessors.
 */
package com.brivitra.domain.market.card.model.createCard;

import java.util.List;

import lombok.Data;

/**
 * 微信卡券高级信息(advanced_info)
 */
@Data
public class AdvancedInfo {
    private UseCondition use_condition;
    private List<String> business_service;
    private List<TimeLimit> time_limit;
}
