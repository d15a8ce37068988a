/*
 * Holds a card's base info, including date info and sku, with accessors, equals and hashCode from
 * Lombok @Data and every field null until set. Lombok derives accessor names from the snake_case
 * fields as written, for example getLogo_url.
 */
package com.brivitra.domain.market.card.model.createCard;

import lombok.Data;

/**
 * 微信卡券基础信息(base_info)
 */
@Data
public class BaseInfo {
    private String logo_url;
    private String brand_name;
    private String code_type;
    private String title;
    private String color;
    private String notice;
    private String service_phone;
    private String description;
    private Integer get_limit;
    private Boolean can_share;
    private Boolean can_give_friend;
    private DateInfo date_info;
    private Sku sku;
    private String custom_url;
    private String custom_url_name;
    private String custom_url_sub_title;
    private String center_title;
    private String center_url;
    private String status;
}
