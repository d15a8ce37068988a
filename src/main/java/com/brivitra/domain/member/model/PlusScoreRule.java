/*
 * Describes a merchant's rule for earning score on spending: each time the given amount is spent,
 * the given score is awarded, and a display name is built from the two numbers. A new rule is
 * always of type PAY and scope ALL and starts enabled. Calling update changes the numbers,
 * rebuilds the name and refreshes updateTime. Lombok generates the getters and toString.
 */
package com.brivitra.domain.member.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.domain.shared.model.Enable;
import lombok.Getter;
import lombok.ToString;

import java.math.BigDecimal;
import java.util.Date;

@Getter
@ToString
public class PlusScoreRule extends Entity<PlusScoreRuleId> {
    /**
     * 商户id
     */
    private MerchantId merchantId;
    /**
     * 积分规则名称
     */
    private String name;
    /**
     * 规则类型
     */
    private PlusScoreRuleType type;
    /**
     * 规则范围
     */
    private PlusScoreRuleScope scope;
    /**
     * 消费金额
     */
    private BigDecimal amount;
    /**
     * 积分
     */
    private BigDecimal score;
    /**
     * 启用状态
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
     * Restores a stored rule with all its values as given; enable is not forced here, so a stored
     * disabled rule stays disabled.
     */
    PlusScoreRule(PlusScoreRuleId id,
                   MerchantId merchantId,
                   String name,
                   PlusScoreRuleType type,
                   PlusScoreRuleScope scope,
                   BigDecimal amount,
                   BigDecimal score,
                   Enable enable,
                   Date createTime,
                   Date updateTime) {
        this.setId(id);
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

    public PlusScoreRule(MerchantId merchantId,
                         BigDecimal amount,
                         BigDecimal score) {
        this.merchantId = merchantId;
        // The name uses each BigDecimal's string form, so amount 10 and score 1 give 每消费10元积1分,
        // while an amount of 10.00 would appear as 10.00.
        this.name = "每消费" + amount + "元积" + score + "分";
        this.amount = amount;
        this.score = score;
        this.createTime = new Date();
        this.updateTime = new Date();
        this.scope = PlusScoreRuleScope.ALL;
        this.type = PlusScoreRuleType.PAY;
        this.enable();
    }

    public void enable() {
        // Null and DISABLE both become ENABLE; any other value is left unchanged.
        if(this.enable == null || this.enable.equals(Enable.DISABLE)){
            this.enable = Enable.ENABLE;
        }
    }

    public void update(BigDecimal amount, BigDecimal score) {
        this.amount = amount;
        this.score = score;
        // The name is rebuilt exactly as in the constructor so that it stays in step with the new
        // amount and score.
        this.name = "每消费" + amount + "元积" + score + "分";
        this.updateTime = new Date();
    }
}
