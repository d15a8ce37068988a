/*
 * Builds the template message sent when a refund goes back to a stored-value card. The constructor
 * takes the refund amount, refund number and new balance. toMsgData puts the fixed title, those
 * three values and the fixed remark into the first, keyword1 to keyword3 and remark slots of a
 * Keyword4Data, and getWXMsg selects MBR_CARD_REFUND.
 */
package com.brivitra.member.share.wxmsg.model;

import com.brivitra.commons.wx.msg.model.AbstractBaseData;
import com.brivitra.commons.wx.msg.model.Keyword4Data;
import com.brivitra.commons.wx.msg.model.MsgDataMeta;
import lombok.Data;

import java.math.BigDecimal;

/**
 * 储值卡退款通知
 */
@Data
public class MbrCardRefundMsg extends AbstractMbrWXMsg {

    private String title = "您好,您的退款已退回储值卡.";

    private BigDecimal refundAmount;

    private String refundNumber;

    private BigDecimal accountBalance;

    private String remark = "感谢您的使用";

    public MbrCardRefundMsg(BigDecimal refundAmount, String refundNumber, BigDecimal accountBalance) {
        this.refundAmount = refundAmount;
        this.refundNumber = refundNumber;
        this.accountBalance = accountBalance;
    }

    @Override
    public AbstractBaseData toMsgData() {
        Keyword4Data data = new Keyword4Data();
        data.setFirst(new MsgDataMeta(title));
        // String.valueOf keeps the BigDecimal's own scale, so 12.50 shows as "12.50", and a null
        // amount shows as the text "null".
        data.setKeyword1(new MsgDataMeta(String.valueOf(refundAmount)));
        data.setKeyword2(new MsgDataMeta(refundNumber));
        data.setKeyword3(new MsgDataMeta(String.valueOf(accountBalance)));
        data.setRemark(new MsgDataMeta(remark));
        return data;
    }

    @Override
    public WXMsg getWXMsg() {
        return WXMsg.MBR_CARD_REFUND;
    }
}
