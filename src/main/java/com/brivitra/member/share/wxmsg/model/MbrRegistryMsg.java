/*
 * Builds the template message sent after a member registers. The constructor takes the mobile
 * number, card number and registration time. toMsgData places the fixed title, those values and
 * the fixed remark into the first, keyword1 to keyword3 and remark slots of a Keyword4Data, and
 * getWXMsg selects MBR_REGISTRY.
 */
package com.brivitra.member.share.wxmsg.model;

import com.brivitra.commons.wx.msg.model.AbstractBaseData;
import com.brivitra.commons.wx.msg.model.Keyword4Data;
import com.brivitra.commons.wx.msg.model.MsgDataMeta;
import lombok.Data;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 会员注册成功通知
 */
@Data
public class MbrRegistryMsg extends AbstractMbrWXMsg {

    private String title = "您好,您已成功注册会员.";

    private String mobile;

    private String memberCardNum;

    private Date registerTime;

    private String remark = "感谢您的使用";

    public MbrRegistryMsg(String mobile, String memberCardNum, Date registerTime) {
        this.mobile = mobile;
        this.memberCardNum = memberCardNum;
        this.registerTime = registerTime;
    }

    @Override
    public AbstractBaseData toMsgData() {
        Keyword4Data data = new Keyword4Data();
        data.setFirst(new MsgDataMeta(title));
        data.setKeyword1(new MsgDataMeta(mobile));
        data.setKeyword2(new MsgDataMeta(memberCardNum));
        // A new formatter is made on each call and writes year-month-day and then 24-hour time to
        // the second. A null registerTime makes format throw.
        data.setKeyword3(new MsgDataMeta(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(registerTime)));
        data.setRemark(new MsgDataMeta(remark));
        return data;
    }

    @Override
    public WXMsg getWXMsg() {
        return WXMsg.MBR_REGISTRY;
    }
}
