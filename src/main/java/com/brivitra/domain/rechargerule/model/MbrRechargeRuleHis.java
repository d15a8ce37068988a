/*
 * Records a snapshot of a recharge rule, pointing back to it by MbrRechargeRuleId and copying its
 * name, amounts, gift type and both flags. Fields are set once by the constructor and only read
 * afterwards. Unlike the rule, it keeps a single creation time and no merchant or update time.
 */
package com.brivitra.domain.rechargerule.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.domain.shared.model.Enable;

import java.math.BigDecimal;
import java.util.Date;

public class MbrRechargeRuleHis extends Entity<MbrRechargeRuleHisId> {
    // 充值规则id
    private MbrRechargeRuleId mbrRechargeRuleId;
    // 规则名称
    private String name;
    // 充值金额
    private BigDecimal amount;
    // 赠送积分
    private Long giftScore;
    // 赠送金额
    private BigDecimal giftAmount;
    // 是否启用
    private Enable enable;
    // 是否删除
    private IsDelete del;
    // 赠送类型
    private MbrGiftType mbrGiftType;
    // 创建时间
    private Date createTime;

    public MbrRechargeRuleId getMbrRechargeRuleId() {
        return mbrRechargeRuleId;
    }

    public String getName() {
        return name;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public Long getGiftScore() {
        return giftScore;
    }

    public BigDecimal getGiftAmount() {
        return giftAmount;
    }

    public Enable getEnable() {
        return enable;
    }

    public IsDelete getDel() {
        return del;
    }

    public MbrGiftType getMbrGiftType() {
        return mbrGiftType;
    }

    public Date getCreateTime() {
        return createTime;
    }


    /**
     * Stores each argument as given, without checks. The deletion mark arrives as del and is read
     * back by getDel, and this constructor does not set the entity id.
     */
    public MbrRechargeRuleHis(MbrRechargeRuleId mbrRechargeRuleId, String name, BigDecimal amount, Long giftScore, BigDecimal giftAmount, Enable enable, IsDelete del, MbrGiftType mbrGiftType, Date createTime) {

        this.mbrRechargeRuleId = mbrRechargeRuleId;
        this.name = name;
        this.amount = amount;
        this.giftScore = giftScore;
        this.giftAmount = giftAmount;
        this.enable = enable;
        this.del = del;
        this.mbrGiftType = mbrGiftType;
        this.createTime = createTime;
    }
}
