/*
 * Looks up a merchant's public-account record and returns its stored authorizer access token. It
 * only returns when the record exists and its state is the string "1"; otherwise it throws one of
 * two exceptions. A probe entity carrying the merchant id and record id goes to
 * WxPublicUserInfoRepository.infoByMerchantAndPublicUser, which matches on both.
 */
package com.brivitra.domain.wxPublicMenu.service;

import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.domain.wxPublicUserInfo.model.WxPublicUserInfo;
import com.brivitra.domain.wxPublicUserInfo.model.WxPublicUserInfoId;
import com.brivitra.domain.wxPublicUserInfo.model.WxPublicUserInfoRepository;
import com.brivitra.domain.wxPublicUserInfo.model.exception.WxPublicAccreditNoException;
import com.brivitra.domain.wxPublicUserInfo.model.exception.WxPublicNoException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * @Description: 自定义菜单校验授权情况，获取授权token
 */
@Component
public class WxPublicMenuService {
    @Autowired
    private WxPublicUserInfoRepository wxPublicUserInfoRepository;

    /**
     * publicUserInfoId must be non-null, since it is unboxed into the long that WxPublicUserInfoId
     * takes.
     */
    public String checkPublic(Long publicUserInfoId, Long merchantId) {
        WxPublicUserInfo wxPublicUserInfo = new WxPublicUserInfo(new MerchantId(merchantId));
        wxPublicUserInfo.setId(new WxPublicUserInfoId(publicUserInfoId));
        wxPublicUserInfo = wxPublicUserInfoRepository.infoByMerchantAndPublicUser(wxPublicUserInfo);
        if(wxPublicUserInfo==null){
            throw new WxPublicNoException();
        }else if(!"1".equals(wxPublicUserInfo.getState())){
            throw new WxPublicAccreditNoException();
        }
        return wxPublicUserInfo.getAuthorizerAccessToken();
    }
}
