/*
 * Posts a CreateQrcodeReq through WXApi and returns the reply unchecked, so callers must inspect
 * errcode.
 */
package com.brivitra.commons.wx.qrcode;

import com.brivitra.commons.wx.WXApi;

/**
 * 带参数二维码接口
 */
public class WXQrcodeUtils {

    public static CreateQrcodeResp createQrcode(String accessToken, CreateQrcodeReq req) {
        return WXApi.post("/cgi-bin/qrcode/create?access_token=" + accessToken, req, CreateQrcodeResp.class);
    }
}
