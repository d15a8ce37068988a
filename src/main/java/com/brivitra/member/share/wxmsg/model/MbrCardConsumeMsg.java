/*
 * Builds the stored-value card consumption notice for WeChat. It fills a four-keyword message with
 * a fixed title, the consume time, address, amount and remaining balance, and a fixed remark.
 * getWXMsg names the message type.
 */
package com.brivitra.member.share.wxmsg.model;

import com.brivitra.commons.wx.msg.model.AbstractBaseData;
import com.brivitra.commons.wx.msg.model.Keyword4Data;
import com.brivitra.commons.wx.msg.model.MsgDataMeta;
import lombok.Data;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 储值卡消费通知
 */
@Data
public class MbrCardConsumeMsg extends AbstractMbrWXMsg {

    private String title = "您好,您的储值卡已消费.";

    private Date consumeTime;

    private String consumeAddress;

    private BigDecimal consumeAmount;

    private BigDecimal accountBalance;

    private String remark = "感谢您的使用";

    public MbrCardConsumeMsg(Date consumeTime, String consumeAddress, BigDecimal consumeAmount, BigDecimal accountBalance) {
        this.consumeTime = consumeTime;
        this.consumeAddress = consumeAddress;
        this.consumeAmount = consumeAmount;
        this.accountBalance = accountBalance;
    }

    @Override
    public AbstractBaseData toMsgData() {
        Keyword4Data data = new Keyword4Data();
        data.setFirst(new MsgDataMeta(title));
        // A new formatter is made on each call, so no SimpleDateFormat instance is shared between
        // threads.
        SimpleDateFormat form = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // consumeTime must not be null, or format throws.
        data.setKeyword1(new MsgDataMeta(form.format(consumeTime)));
        data.setKeyword2(new MsgDataMeta(consumeAddress));
        // String.valueOf turns a null amount or balance into the text "null" instead of throwing.
        data.setKeyword3(new MsgDataMeta(String.valueOf(consumeAmount)));
        data.setKeyword4(new MsgDataMeta(String.valueOf(accountBalance)));
        data.setRemark(new MsgDataMeta(remark));
        return data;
    }

    @Override
    public WXMsg getWXMsg() {
        return WXMsg.MBR_CARD_CONSUME;
    }
}
