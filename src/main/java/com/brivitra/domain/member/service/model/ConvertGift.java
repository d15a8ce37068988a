/*
 * Request to convert score into a gift, pairing a member with a score-gift rule and operation
 * details. Fields are set only by the constructor and read through Lombok getters.
 */
package com.brivitra.domain.member.service.model;

import com.brivitra.domain.member.model.MbrScoreGiftRuleId;
import com.brivitra.domain.member.model.MemberId;
import com.brivitra.domain.member.model.OperationInfo;
import lombok.Getter;
import lombok.ToString;

@ToString
@Getter
public class ConvertGift {

    private MemberId memberId;
    private MbrScoreGiftRuleId mbrScoreGiftRuleId;
    private OperationInfo operationInfo;

    /**
     * No null checks are made, so each argument is stored as given.
     */
    public ConvertGift(MemberId memberId, MbrScoreGiftRuleId mbrScoreGiftRuleId, OperationInfo operationInfo) {
        this.memberId = memberId;
        this.mbrScoreGiftRuleId = mbrScoreGiftRuleId;
        this.operationInfo = operationInfo;
    }
}
