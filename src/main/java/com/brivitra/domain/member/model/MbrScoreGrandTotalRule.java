/*
 * Models a merchant's spend-to-points rule, where spending amount earns score points. Each public
 * constructor and update rebuild the display name from those two values, while the all-fields
 * constructors restore saved values without deriving anything. New rules come from the
 * three-argument constructor with type PAY, scope ALL, both timestamps set and the rule enabled.
 * update rewrites the amount and score of an existing rule and forces type and scope back to PAY
 * and ALL.
 */
package com.brivitra.domain.member.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.domain.shared.model.Enable;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.ToString;

import java.math.BigDecimal;
import java.util.Date;

@Getter
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class MbrScoreGrandTotalRule extends Entity<MbrScoreGrandTotalRuleId> {

    /**
     * 商家id
     */
    private MerchantId merchantId;
    /**
     * 规则名称
     */
    private String name;
    /**
     * 规则类别
     */
    private MbrScoreGrandTotalRuleType type;
    /**
     * 生效类别
     */
    private MbrScoreGrandTotalRuleScope scope;
    /**
     * 金额
     */
    private BigDecimal amount;
    /**
     * 分数
     */
    private Long score;
    /**
     * 是否启用
     */
    private Enable enable;
    /**
     * 创建时间
     */
    private Date createTime;
    /**
     * 更新时间
     */
    private Date updateTime;

    /**
     * Rebuilds a rule from stored values including its id, without recomputing the name or
     * timestamps.
     */
    MbrScoreGrandTotalRule(MbrScoreGrandTotalRuleId ruleId, MerchantId merchantId, String name, MbrScoreGrandTotalRuleType type, MbrScoreGrandTotalRuleScope scope, BigDecimal amount, Long score, Enable enable, Date createTime, Date updateTime) {
        this.setId(ruleId);
        this.merchantId = merchantId;
        this.name = name;
        this.type = type;
        this.scope = scope;
        this.amount = amount;
        this.score = score;
        this.enable = enable;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }

    public MbrScoreGrandTotalRule(MerchantId merchantId, BigDecimal amount, Long score) {
        this.merchantId = merchantId;
        // The name uses the BigDecimal's string form, so amount 10.00 with score 5 gives
        // 每消费10.00元积5分, while amount 10 gives 每消费10元积5分.
        this.name = "每消费" + amount + "元积"  + score + "分";
        this.amount = amount;
        this.score = score;
        this.createTime = new Date();
        this.updateTime = new Date();
        this.scope = MbrScoreGrandTotalRuleScope.ALL;
        this.type = MbrScoreGrandTotalRuleType.PAY;
        this.enable();
    }

    /**
     * Builds a rule from only merchant, amount, score, type and an optional id. Scope, enable and
     * both timestamps stay null, and the id stays unset when id is null.
     */
    public MbrScoreGrandTotalRule(MerchantId merchantId, BigDecimal amount, Long score, Long id, MbrScoreGrandTotalRuleType type) {
        this.merchantId = merchantId;
        this.amount = amount;
        this.score = score;
        this.type = type;
        if (id != null){
            this.setId(new MbrScoreGrandTotalRuleId(id));
        }
        this.name = "每消费" + amount + "元积"  + score + "分";
    }

    /**
     * Switches a null or DISABLE state to ENABLE and leaves an already enabled rule as it is.
     */
    public void enable(){
        if (this.enable == null || this.enable.equals(Enable.DISABLE)){
            this.enable = Enable.ENABLE;
        }
    }

    /**
     * Keeps merchant, enable state and createTime, refreshes updateTime, and regenerates the name
     * from the new amount and score.
     */
    public void update(MbrScoreGrandTotalRuleId id, BigDecimal amount, Long score) {
        this.setId(id);
        this.amount = amount;
        this.score = score;
        this.name = "每消费" + amount + "元积"  + score + "分";
        this.updateTime = new Date();
        this.type = MbrScoreGrandTotalRuleType.PAY;
        this.scope = MbrScoreGrandTotalRuleScope.ALL;
    }
}
