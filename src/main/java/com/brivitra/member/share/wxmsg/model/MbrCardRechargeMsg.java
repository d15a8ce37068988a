/*
 * Builds the data for a member card recharge notice. The constructor takes the time, place, amount
 * and new balance; toMsgData places them in four keyword slots between a fixed heading and a
 * closing remark; getWXMsg names the recharge template. Lombok's @Data adds accessors, so the
 * title and remark can be replaced before the data is built.
 */
package com.brivitra.member.share.wxmsg.model;

import com.brivitra.commons.wx.msg.model.AbstractBaseData;
import com.brivitra.commons.wx.msg.model.Keyword4Data;
import com.brivitra.commons.wx.msg.model.MsgDataMeta;
import lombok.Data;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

@Data
public class MbrCardRechargeMsg extends AbstractMbrWXMsg {

    private String title = "您好,您已成功充值.";

    private Date rechargeTime;

    private String rechargeAddress;

    private BigDecimal rechargeAmount;

    private BigDecimal accountBalance;

    private String remark = "感谢您的使用";

    public MbrCardRechargeMsg(Date rechargeTime, String rechargeAddress, BigDecimal rechargeAmount, BigDecimal accountBalance) {
        this.rechargeTime = rechargeTime;
        this.rechargeAddress = rechargeAddress;
        this.rechargeAmount = rechargeAmount;
        this.accountBalance = accountBalance;
    }

    @Override
    public AbstractBaseData toMsgData() {
        Keyword4Data data = new Keyword4Data();

        data.setFirst(new MsgDataMeta(title));
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe; it
        // formats in the default time zone.
        SimpleDateFormat form = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        data.setKeyword1(new MsgDataMeta(form.format(rechargeTime)));
        data.setKeyword2(new MsgDataMeta(rechargeAddress));
        // String.valueOf keeps the BigDecimal's own text, so 12.50 stays 12.50; a null amount
        // becomes the text null.
        data.setKeyword3(new MsgDataMeta(String.valueOf(rechargeAmount)));
        data.setKeyword4(new MsgDataMeta(String.valueOf(accountBalance)));
        data.setRemark(new MsgDataMeta(remark));
        return data;
    }

    @Override
    public WXMsg getWXMsg() {
        return WXMsg.MBR_CARD_RECHARGE;
    }
}
