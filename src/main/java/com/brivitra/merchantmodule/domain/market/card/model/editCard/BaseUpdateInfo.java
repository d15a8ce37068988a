/*
 * Editable base card info using WeChat's snake_case names. Sharing flags are Boolean and code_type
 * is a String here, while EditCardCommand holds them as Byte. Dates reuse the create-side
 * DateInfo.
 */
package com.brivitra.merchantmodule.domain.market.card.model.editCard;

import com.brivitra.domain.market.card.model.createCard.DateInfo;

import lombok.Data;

/**
 * 微信卡券可修改的基础信息
 */
@Data
public class BaseUpdateInfo {
    private String logo_url;
    private String code_type;
    private String notice;
    private String color;
    private String service_phone;
    private String description;
    private Integer get_limit;
    private Boolean can_share;
    private Boolean can_give_friend;
    private DateInfo date_info;
    private String custom_url;
    private String custom_url_name;
    private String custom_url_sub_title;
}
