/*
 * Snapshot of a spend-to-points rule for history, holding the rule's fields in raw form: type as
 * its Byte value and scope as the text of its value.
 */
package com.brivitra.domain.member.model;

import com.brivitra.dddbase.Entity;
import lombok.Getter;
import lombok.NoArgsConstructor;

import java.math.BigDecimal;
import java.util.Date;

@Getter
@NoArgsConstructor
public class MbrScoreGrandTotalRuleHis extends Entity<MbrScoreGrandTotalRuleHisId> {

    /**
     * Id of the rule this snapshot was taken from, distinct from the snapshot's own entity id.
     */
    private MbrScoreGrandTotalRuleId mbrScoreGrandTotalRuleId;
    /**
     * 规则名称
     */
    private String name;
    /**
     * 规则类别
     */
    private Byte type;
    /**
     * 生效类别
     */
    private String scope;
    /**
     * 金额
     */
    private BigDecimal amount;
    /**
     * 分数
     */
    private Long score;
    /**
     * 创建时间
     */
    private Date createTime;

    public MbrScoreGrandTotalRuleHis(
            MbrScoreGrandTotalRuleId id, String name, MbrScoreGrandTotalRuleType type,
            MbrScoreGrandTotalRuleScope scope, BigDecimal amount, Long score, Date createTime) {
        this.mbrScoreGrandTotalRuleId = id;
        this.name = name;
        // A null type or scope leaves the matching field null instead of failing.
        if(type != null){
            this.type = type.value;
        }
        if(scope != null){
            this.scope = scope.value.toString();
        }
        this.amount = amount;
        this.score = score;
        this.createTime = createTime;
    }

}
