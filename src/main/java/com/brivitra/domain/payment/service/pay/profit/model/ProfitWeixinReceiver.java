/*
 * Entity for one WeChat profit-sharing receiver of a merchant. The constructor sets the id and
 * every field, and Lombok adds getters only, so a receiver cannot be changed after it is built
 * except through the base class id setter. The deleted flag is stored as given and not checked
 * here.
 */
package com.brivitra.domain.payment.service.pay.profit.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.domain.payment.profit.model.ProfitWeixinReceiverId;
import lombok.Getter;

/**
 * 商户的微信分账接收方
 */
@Getter
public class ProfitWeixinReceiver extends Entity<ProfitWeixinReceiverId> {

    private Long merchantId;
    /** 接收方类型（MERCHANT_ID / PERSONAL_OPENID 等） */
    private String receiverType;
    private String receiverAccount;
    private String receiverName;
    private Byte deleted;

    public ProfitWeixinReceiver(ProfitWeixinReceiverId id, Long merchantId, String receiverType, String receiverAccount,
                                String receiverName, Byte deleted) {
        setId(id);
        this.merchantId = merchantId;
        this.receiverType = receiverType;
        this.receiverAccount = receiverAccount;
        this.receiverName = receiverName;
        this.deleted = deleted;
    }
}
