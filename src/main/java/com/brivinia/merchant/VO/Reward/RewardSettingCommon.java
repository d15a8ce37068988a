/*
 * One row per merchant id; the fixed amounts stay a single string, which callers must split on
 * commas.
 */
package com.brivinia.merchant.VO.Reward;

import java.math.BigDecimal;

import lombok.Data;

/**
 * @desc 商户的员工打赏设置：分账比例与固定打赏金额
 */
@Data
public class RewardSettingCommon {

    private Long merchantId;
    /** 分账比例，未设置时店员打赏码不可用 */
    private BigDecimal rewardRatio;
    /** 固定打赏金额，逗号分隔，如 "1,5,10" */
    private String fixedReward;
}
