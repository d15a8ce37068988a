package com.brivinia.merchant.service;

import com.brivitra.commons.exception.BaseException;
import com.brivinia.merchant.VO.app.user.MainEditMyDetailsCommon;
import com.brivinia.merchant.VO.app.user.MainFrceDeitPasswordCommon;
import com.brivinia.merchant.VO.app.user.ResultMainSearchMyDetails;
import com.brivinia.merchant.VO.app.user.UserEditPassword;

/**
 * Account operations for the calling user. Most methods may throw any Exception; only
 * forceEditPassword declares BaseException. storeEditMyDetails takes the same payload type as
 * editMyDetails.
 */
public interface AppUserService {
    /**
     * 修改密码
     * @param userId
     * @param userEditPassword
     * @throws Exception
     */
    void editPassword(Long userId, UserEditPassword userEditPassword) throws Exception;

    /**
     * 我的详情
     * @param userId
     * @throws Exception
     */
    ResultMainSearchMyDetails searchMyDetails(Long userId)throws Exception;

    /**
     * 我的详情编辑
     * @param userId
     * @param mainEditMyDetailsCommon
     * @throws Exception
     */
    void editMyDetails(Long userId, MainEditMyDetailsCommon mainEditMyDetailsCommon) throws Exception;

    /**
     * 编辑
     * @param userId
     * @param mainEditMyDetailsCommon
     * @throws Exception
     */
    void storeEditMyDetails(Long userId, MainEditMyDetailsCommon mainEditMyDetailsCommon) throws Exception;

    /**
     * 强制修改密码
     * @param userId
     * @param mainFrceDeitPasswordCommon
     * @throws BaseException
     */
    void forceEditPassword(Long userId, MainFrceDeitPasswordCommon mainFrceDeitPasswordCommon) throws BaseException;
}
