/*
 * Request body for creating a card coupon: presentation fields, validity settings, stock, and the
 * amounts for each coupon kind, with no validation annotations. Validity can be given both by
 * begin and end timestamps and by the fixed term fields, and nothing here enforces which set is
 * filled. Usage time windows reuse CreateCardCommand.TimeInfoList, so this request depends on that
 * command's nested type.
 */
package com.brivitra.merchant.request.market.card;

import com.brivitra.merchantmodule.card.application.command.CreateCardCommand;
import lombok.Data;

import java.util.List;

/**
 * 创建卡券
 */
@Data
public class CardCreateRequest {
    private Byte codeType;
    private String baseCodeType;
    private String logoUrl;
    private String color;
    private String title;
    private String notice;
    private String description;
    private String servicePhone;
    private String customUrl;
    private String customUrlName;
    private String customUrlSubTitle;
    private String dateType;
    private Integer beginTimestamp;
    private Integer endTimestamp;
    private Integer getLimit;
    private Byte canShare;
    private Byte canGiveFriend;
    private String brandName;
    private Integer fixedTerm;
    private Integer fixedBeginTerm;
    private Integer quantity;
    private Integer leastCost;
    private Integer reduceCost;
    private Integer discount;
    private String gift;
    private String dealDetail;
    private String defaultDetail;
    private String businessService;
    private Byte canUseWithOtherDiscount;
    private List<CreateCardCommand.TimeInfoList> timeInfoLists;
}
