/*
 * Declares the merchant-user account operations. These cover login and token validation, component
 * and permission lookups, password and username changes, and forgotten-password checks keyed by
 * mobile phone and code. They also cover merchant info and key handling, app version sync and
 * available product lists. Most methods identify the subject by a Long merchant, merchant user or
 * cashier ID, and most declare the checked Exception, so callers must handle or propagate
 * failures.
 */
package com.brivitra.privileges.user.server;

import com.brivitra.privileges.olddao.dto.AvailableProductList;
import com.brivitra.privileges.olddao.dto.MerchantComponentCommon;
import com.brivitra.privileges.olddao.dto.MerchantUserCommon;
import com.brivitra.privileges.user.server.model.AliForKey;
import com.brivitra.privileges.user.server.model.LoginRequestDTO;
import com.brivitra.privileges.user.server.model.LoginResultDto;
import com.brivitra.privileges.user.server.model.MainEditMyDetailsCommon;
import com.brivitra.privileges.user.server.model.ReSetLoginInfo;
import com.brivitra.privileges.user.server.model.UpdateMerchantInfoDTO;
import com.brivinia.partner.platform.model.AgentAppVersion;

import java.text.ParseException;
import java.util.List;

public interface UserService {

    /**
     * 登录
     */
    MerchantUserCommon login(String username, String password);

    /**
     * Takes the MerchantUserCommon object that login returns, rather than an ID, as its input.
     */
    List<MerchantComponentCommon> getPriorities(MerchantUserCommon merchantUserCommon);

    MerchantUserCommon getMyInfo(Long merchantUserId);

    void updatePass(Long merchantUserId, ReSetLoginInfo reSetLoginInfo) throws Exception;

    void updateUsernameAndPassword(Long merchantUserId, ReSetLoginInfo reSetLoginInfo) throws Exception;

    List<MerchantComponentCommon> appComponentList(Long merchantId) throws Exception;

    /**
     * Same cashier-keyed lookup as getPrioritiesByCashier, but also filtered by a platform string;
     * only this variant declares a checked Exception.
     */
    List<MerchantComponentCommon> getPrioritiesByCashierAndPlat(Long cashierId, String platform) throws Exception;

    List<MerchantComponentCommon> getPrioritiesByCashier(Long cashierId);

    AgentAppVersion appVersion() throws Exception;

    void saveMerchantCID(Long cashierId, String cid);

    void setMerchantInfo(Long merchantId, UpdateMerchantInfoDTO updateMerchantInfoDTO) throws Exception;

    UpdateMerchantInfoDTO getMerchantInfo(Long merchantId) throws Exception;

    String getPhoneByUsername(String username) throws Exception;

    String getCode(String mobilePhone) throws Exception;

    /**
     * Identifies the account by username and takes the new password directly, unlike updatePass,
     * which uses a merchant user ID and a ReSetLoginInfo.
     */
    void updatePwd(String username, String password) throws Exception;

    /**
     * Declares ParseException rather than Exception, so callers only have to handle a parse
     * failure, not any checked exception.
     */
    String validateLogin(Long username, String token, String appVer, Byte loginType) throws ParseException;

    /**
     * 退出登录
     */
    void loginOut(String appType) throws Exception;

    AliForKey getKey(Long merchantId) throws Exception;


    AliForKey setKey(Long merchantId) throws Exception;


    /**
     * Takes the original password plus the new password twice; its signature is the same as
     * updatePassword, and only the name tells them apart.
     */
    void forceUpdatePassword(Long merchantId, String oriPassword, String password, String rePassword) throws Exception;


    void updatePassword(Long merchantId, String oriPassword, String password, String rePassword) throws Exception;

    /**
     * 校验退款密码
     */
    Boolean checkRefundPassword(Long merchantId, String value) throws Exception;


    String usernameCheck(String mobilePhone) throws Exception;


    void phoneCheck(String username, String phone) throws Exception;


    void codeCheck(String mobilePhone, String code) throws Exception;


    /**
     * Receives the mobile phone and code again together with the new value, name and username, so
     * verification inputs and the change arrive in a single call.
     */
    void forgetPwdAlter(String mobilePhone, String code, String value, String name, String username) throws Exception;

    void refreshTokenExpire(Long merchantUserId, String token) throws Exception;

    /**
     * Both login-execute variants take a LoginRequestDTO and return a LoginResultDto, so a caller
     * can route to either one without converting data.
     */
    LoginResultDto oldAppLoginExecute(LoginRequestDTO loginRequestDTO) throws Exception;

    LoginResultDto newAppLoginExecute(LoginRequestDTO loginRequestDTO) throws Exception;

    /**
     * 同步线上版本号至本地
     * @param type Base 基础包版本, Central 中央版本
     * @param version 当前版本号
     */
    void synchronizeVersion(String type, String version);

    List<AvailableProductList> getAvailableProductList(Long appType, Long uId);

    void storeEditMyDetails(Long merchantId, MainEditMyDetailsCommon reSetLoginInfo) throws Exception;
}
