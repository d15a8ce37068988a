/*
 * Contract each member message meets: it supplies its template data, an optional link, and the
 * template it uses.
 */
package com.brivitra.member.share.wxmsg.model;

import com.brivitra.commons.wx.msg.model.AbstractBaseData;

public interface MbrWXMsg {

    AbstractBaseData toMsgData();

    String url();

    WXMsg getWXMsg();

}
