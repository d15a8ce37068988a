/*
 * Implements UserService by sending each call to one of several collaborators. Login, profile,
 * permission lists, direct password writes and API keys go through the olddao mappers. Password,
 * username and merchant-profile changes and verification codes go through UserApplication, and
 * reads go through UserQuery. Passwords are hashed with md5Hex only on the mapper paths (login and
 * updatePwd), while the command paths pass the raw strings on. getKey and setKey first resolve the
 * merchant id through getMyInfo, so both need an existing merchant user. The class holds no state
 * beyond its injected collaborators.
 */
package com.brivitra.privileges.user.server.impl;

import com.brivitra.merchant.domain.model.Merchant;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.merchant.domain.model.MerchantRepository;
import com.brivitra.privileges.olddao.dto.AvailableProductList;
import com.brivitra.privileges.olddao.dto.MerchantComponentCommon;
import com.brivitra.privileges.olddao.dto.MerchantUserCommon;
import com.brivitra.privileges.olddao.mapper.MerchantComponentComMapper;
import com.brivitra.privileges.olddao.mapper.MerchantUserComMapper;
import com.brivitra.privileges.user.application.UserApplication;
import com.brivitra.privileges.user.application.command.EditMerchantCommand;
import com.brivitra.privileges.user.application.command.ResetUserNameAndPasswordCommand;
import com.brivitra.privileges.user.application.command.UpdatePasswordCommand;
import com.brivitra.privileges.user.query.UserQuery;
import com.brivitra.privileges.user.server.UserService;
import com.brivitra.privileges.user.server.model.AliForKey;
import com.brivitra.privileges.user.server.model.LoginRequestDTO;
import com.brivitra.privileges.user.server.model.LoginResultDto;
import com.brivitra.privileges.user.server.model.MainEditMyDetailsCommon;
import com.brivitra.privileges.user.server.model.ReSetLoginInfo;
import com.brivitra.privileges.user.server.model.UpdateMerchantInfoDTO;
import com.brivinia.partner.platform.dao.AgentAppVersionMapper;
import com.brivinia.partner.platform.model.AgentAppVersion;

import java.util.List;
import java.util.UUID;

import org.apache.commons.codec.digest.DigestUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 商户PC、APP旧登录接口的实现：账号与权限取自旧查询，修改类操作交给 UserApplication
 */
@Service
public class UserServiceImpl implements UserService {

    /**
     * olddao access to merchant user rows for login, profile lookup, password update and
     * per-merchant API keys.
     */
    @Autowired
    private MerchantUserComMapper merchantUserComMapper;

    /**
     * olddao component lists selected by user id, merchant id or cashier id.
     */
    @Autowired
    private MerchantComponentComMapper merchantComponentComMapper;

    /**
     * Receives the commands built in updatePass, updateUsernameAndPassword and setMerchantInfo,
     * and serves getCode.
     */
    @Autowired
    private UserApplication userApplication;

    /**
     * Read side for merchant info and for username-to-phone lookups.
     */
    @Autowired
    private UserQuery userQuery;

    /**
     * Used only by saveMerchantCID.
     */
    @Autowired
    private MerchantRepository merchantRepository;

    /**
     * Used only by appVersion.
     */
    @Autowired
    private AgentAppVersionMapper agentAppVersionMapper;

    @Override
    public MerchantUserCommon login(String username, String password) {
        MerchantUserCommon merchantUser = new MerchantUserCommon();
        merchantUser.setUsername(username);
        // The mapper receives only the md5Hex digest, which is 32 lowercase hex characters, and
        // never the plain password. Stored passwords must be in that same form to match, and
        // updatePwd writes that form.
        merchantUser.setPassword(DigestUtils.md5Hex(password));
        return merchantUserComMapper.login(merchantUser);
    }

    @Override
    public List<MerchantComponentCommon> getPriorities(MerchantUserCommon merchantUserCommon) {
        // Only the id of the given user is used, and a null argument throws NullPointerException
        // before the mapper is called.
        return merchantComponentComMapper.getPriorities(merchantUserCommon.getId());
    }

    /**
     * Also supplies the merchantId that getKey and setKey work on.
     */
    @Override
    public MerchantUserCommon getMyInfo(Long merchantUserId) {
        return merchantUserComMapper.getMyInfo(merchantUserId);
    }

    @Override
    public void updatePass(Long merchantUserId, ReSetLoginInfo reSetLoginInfo) {
        // Maps the form fields onto the command: oriPassword becomes wornPassword, password
        // becomes newPassword and rePassword becomes verifyPassword. This method neither hashes
        // nor compares them itself.
        UpdatePasswordCommand command = new UpdatePasswordCommand();
        command.setMerchantUserId(merchantUserId);
        command.setWornPassword(reSetLoginInfo.getOriPassword());
        command.setNewPassword(reSetLoginInfo.getPassword());
        command.setVerifyPassword(reSetLoginInfo.getRePassword());
        userApplication.updatePassword(command);
    }

    @Override
    public void updateUsernameAndPassword(Long merchantUserId, ReSetLoginInfo reSetLoginInfo) {
        // Uses the same mapping as updatePass plus userName. The command's id stays null, and
        // merchantUserId identifies the user.
        ResetUserNameAndPasswordCommand command = new ResetUserNameAndPasswordCommand();
        command.setMerchantUserId(merchantUserId);
        command.setUserName(reSetLoginInfo.getUserName());
        command.setOldPassword(reSetLoginInfo.getOriPassword());
        command.setPassword(reSetLoginInfo.getPassword());
        command.setCheckPassword(reSetLoginInfo.getRePassword());
        userApplication.updateUserNameAndPassword(command);
    }

    @Override
    public List<MerchantComponentCommon> appComponentList(Long merchantId) {
        return merchantComponentComMapper.appComponentList(merchantId);
    }

    @Override
    public List<MerchantComponentCommon> getPrioritiesByCashierAndPlat(Long cashierId, String platform) {
        return merchantComponentComMapper.getPrioritiesByCashierAndPlat(cashierId);
    }

    @Override
    public List<MerchantComponentCommon> getPrioritiesByCashier(Long cashierId) {
        return merchantComponentComMapper.getPrioritiesByCashier(cashierId);
    }

    @Override
    public AgentAppVersion appVersion() {
        return agentAppVersionMapper.selectLatest();
    }

    @Override
    public void saveMerchantCID(Long cashierId, String cid) {
        // Only the eleventh constructor argument, the cid, is non-null. The id is set separately
        // from cashierId, so the update targets the merchant with that id.
        Merchant merchant = new Merchant(null, null, null, null, null, null, null, null, null, null, cid, null, null,
                null, null, null, null, null);
        merchant.setId(new MerchantId(cashierId));
        merchantRepository.update(merchant);
    }

    @Override
    public void setMerchantInfo(Long merchantId, UpdateMerchantInfoDTO updateMerchantInfoDTO) {
        EditMerchantCommand command = new EditMerchantCommand();
        // Copies only properties whose names and types match on both classes. merchantUserId is
        // set afterwards, so the passed merchantId replaces any copied value.
        BeanUtils.copyProperties(updateMerchantInfoDTO, command);
        command.setMerchantUserId(merchantId);
        userApplication.editMerchantInfo(command);
    }

    @Override
    public UpdateMerchantInfoDTO getMerchantInfo(Long merchantId) {
        UpdateMerchantInfoDTO updateMerchantInfoDTO = new UpdateMerchantInfoDTO();
        // Keeps only the properties UpdateMerchantInfoDTO declares. Spring's copyProperties throws
        // IllegalArgumentException if the query returns null.
        BeanUtils.copyProperties(userQuery.getMerchantInfo(merchantId), updateMerchantInfoDTO);
        return updateMerchantInfoDTO;
    }

    @Override
    public String getPhoneByUsername(String username) {
        return userQuery.getPhoneByUsername(username);
    }

    @Override
    public String getCode(String mobilePhone) throws Exception {
        return userApplication.getCode(mobilePhone);
    }

    @Override
    public void updatePwd(String username, String password) {
        MerchantUserCommon merchantUser = new MerchantUserCommon();
        merchantUser.setUsername(username);
        // Writes by username alone, using the same md5Hex form as login. A later login with the
        // new plain password therefore sends the same digest.
        merchantUser.setPassword(DigestUtils.md5Hex(password));
        merchantUserComMapper.updatePwd(merchantUser);
    }

    @Override
    public String validateLogin(Long username, String token, String appVer, Byte loginType) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void loginOut(String appType) {
        throw new UnsupportedOperationException();
    }

    @Override
    public AliForKey getKey(Long merchantUserId) {
        // If getMyInfo returns null for an unknown user, this line throws NullPointerException.
        return merchantUserComMapper.getKey(getMyInfo(merchantUserId).getMerchantId());
    }

    /**
     * 为登录用户的商户生成新的接口密钥，替换旧密钥
     */
    @Override
    public AliForKey setKey(Long merchantUserId) {
        AliForKey aliForKey = new AliForKey();
        // An unknown user throws NullPointerException here, before any key is generated.
        aliForKey.setMerchantId(getMyInfo(merchantUserId).getMerchantId());
        // A random UUID string has 36 characters including four hyphens. Removing them leaves a
        // 32-character lowercase hex key.
        aliForKey.setKey(UUID.randomUUID().toString().replace("-", ""));
        merchantUserComMapper.saveKey(aliForKey);
        // The object that was saved is returned, so the caller sees the new key.
        return aliForKey;
    }

    @Override
    public void forceUpdatePassword(Long merchantId, String oriPassword, String password, String rePassword) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void updatePassword(Long merchantId, String oriPassword, String password, String rePassword) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Boolean checkRefundPassword(Long merchantId, String value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String usernameCheck(String mobilePhone) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void phoneCheck(String username, String phone) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void codeCheck(String mobilePhone, String code) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void forgetPwdAlter(String mobilePhone, String code, String value, String name, String username) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void refreshTokenExpire(Long merchantUserId, String token) {
        throw new UnsupportedOperationException();
    }

    @Override
    public LoginResultDto oldAppLoginExecute(LoginRequestDTO loginRequestDTO) {
        throw new UnsupportedOperationException();
    }

    @Override
    public LoginResultDto newAppLoginExecute(LoginRequestDTO loginRequestDTO) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void synchronizeVersion(String type, String version) {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<AvailableProductList> getAvailableProductList(Long appType, Long uId) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void storeEditMyDetails(Long merchantId, MainEditMyDetailsCommon reSetLoginInfo) {
        throw new UnsupportedOperationException();
    }
}
