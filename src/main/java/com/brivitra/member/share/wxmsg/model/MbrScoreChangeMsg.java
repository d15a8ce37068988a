/*
 * Builds the data for a points change notice. The constructor takes when the change happened, the
 * change as text, its reason and the resulting balance, and toMsgData fills the heading, the four
 * keywords and a closing remark in that order. getWXMsg ties the message to the points change
 * template, and the inherited supplier provides its link.
 */
package com.brivitra.member.share.wxmsg.model;

import com.brivitra.commons.wx.msg.model.AbstractBaseData;
import com.brivitra.commons.wx.msg.model.Keyword4Data;
import com.brivitra.commons.wx.msg.model.MsgDataMeta;
import lombok.Data;

import java.text.SimpleDateFormat;
import java.util.Date;

@Data
public class MbrScoreChangeMsg extends AbstractMbrWXMsg {

    private String title = "您的积分有新的变动,详情如下:";
    /**
     * get time
     */
    private Date getTime;

    private String score;
    /**
     * get the reason
     */
    private String getTheReason;
    /**
     * the current score
     */
    private Long currentScore;

    private String remark = "感谢您的使用";

    public MbrScoreChangeMsg(Date getTime, String score, String getTheReason, Long currentScore) {
        this.getTime = getTime;
        this.score = score;
        this.getTheReason = getTheReason;
        this.currentScore = currentScore;
    }

    @Override
    public AbstractBaseData toMsgData() {
        Keyword4Data data = new Keyword4Data();

        data.setFirst(new MsgDataMeta(title));
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe; the
        // time renders as year-month-day with 24-hour time.
        SimpleDateFormat form = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        data.setKeyword1(new MsgDataMeta(form.format(getTime)));
        data.setKeyword2(new MsgDataMeta(String.valueOf(score)));
        data.setKeyword3(new MsgDataMeta(getTheReason));
        // A null balance renders as the text null rather than failing.
        data.setKeyword4(new MsgDataMeta(String.valueOf(currentScore)));
        data.setRemark(new MsgDataMeta(remark));
        return data;
    }

    @Override
    public WXMsg getWXMsg() {
        return WXMsg.MBR_SCORE_CHANGE;
    }
}
