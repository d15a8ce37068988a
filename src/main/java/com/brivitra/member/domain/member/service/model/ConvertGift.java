package com.brivitra.member.domain.member.service.model;

import com.brivitra.member.domain.member.model.OperationInfo;
import com.brivitra.member.share.member.model.MbrScoreGiftRuleId;
import com.brivitra.member.share.member.model.MemberId;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.ToString;

/**
 * 领取积分礼品 Model
 *
 */
@AllArgsConstructor
@Getter
@ToString
public class ConvertGift {

    /**
     * 领取积分的会员id
     */
    private MemberId memberId;
    /**
     * 领取积分礼品的规则
     */
    private MbrScoreGiftRuleId mbrScoreGiftRuleId;
    /**
     * 操作信息
     */
    private OperationInfo operationInfo;

}
