package com.brivinia.agent.sal;

import com.brivinia.agent.applyPay.wxSubMchManage.ApplyWxSubMchManageSign;

import java.io.File;

/*
 * 微信获取签名
 *
 * */
public interface WxSubMchManageInterface {

    /**
     *   添加小微二级商户签名
     * @param applyWxSubMchManageSign
     * @param certPassword
     * @param certLocalPath
     * @return
     */
    String addWxSubMchManage(ApplyWxSubMchManageSign applyWxSubMchManageSign, String certPassword, File certLocalPath) throws Exception;

}
