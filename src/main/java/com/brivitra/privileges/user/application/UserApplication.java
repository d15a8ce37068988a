/*
 * Application service for user account actions: login, password change, reset and recovery, phone
 * and merchant profile edits, and SMS verification codes. login, merchantLogin, updatePhone and
 * modifyPassword copy a command into a domain model and delegate to UserDomainService.
 * updatePassword, forceEditPassword and updateUserNameAndPassword instead load a MerchantUser,
 * compare the old password, validate the new one with commonPwd and pass a newly built
 * MerchantUser to update. Redis holds the shared state: a list queuing outgoing SMS messages, the
 * PWD_CHECK hash counting wrong old passwords per merchant user, and token entries that
 * updatePassword deletes.
 */
package com.brivitra.privileges.user.application;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivitra.commons.DateUtils;
import com.brivitra.commons.RandomDigital;
import com.brivitra.commons.RegularCheck;
import com.brivitra.commons.exception.BaseException;
import com.brivitra.merchant.domain.exception.MerchantNotExistsException;
import com.brivitra.merchant.domain.model.Merchant;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.merchant.domain.model.MerchantRepository;
import com.brivitra.privileges.dal.dto.UserComponentDTO;
import com.brivitra.privileges.dal.dto.UserLoginDTO;
import com.brivitra.privileges.dal.mapper.UserDalDomainMapper;
import com.brivitra.privileges.domain.identityaccess.exception.MerchantUserExistException;
import com.brivitra.privileges.domain.identityaccess.exception.PasswordErrorException;
import com.brivitra.privileges.domain.identityaccess.exception.PasswordRuleException;
import com.brivitra.privileges.domain.identityaccess.exception.PasswordVerifyException;
import com.brivitra.privileges.domain.identityaccess.exception.PasswordWrongException;
import com.brivitra.privileges.domain.identityaccess.exception.UserNameException;
import com.brivitra.domain.identityaccess.model.MerchantUser;
import com.brivitra.domain.identityaccess.model.MerchantUserId;
import com.brivitra.domain.identityaccess.model.MerchantUserRepository;
import com.brivitra.domain.identityaccess.model.Password;
import com.brivitra.domain.identityaccess.model.User;
import com.brivitra.domain.identityaccess.model.UserRepository;
import com.brivitra.domain.identityaccess.service.UserDomainService;
import com.brivitra.domain.identityaccess.service.model.ModifyMobilePhone;
import com.brivitra.domain.identityaccess.service.model.ModifyPassword;
import com.brivitra.domain.identityaccess.service.model.UserLogin;
import com.brivitra.privileges.olddao.mapper.AgentClientTokenComMapper;
import com.brivitra.privileges.user.application.command.AppForceEditPasswordCommand;
import com.brivitra.privileges.user.application.command.CheckPwdAddRedisCommand;
import com.brivitra.privileges.user.application.command.EditMerchantCommand;
import com.brivitra.privileges.user.application.command.ModifyMobilePhoneCommand;
import com.brivitra.privileges.user.application.command.ModifyPasswordCommand;
import com.brivitra.privileges.user.application.command.ResetUserNameAndPasswordCommand;
import com.brivitra.privileges.user.application.command.RetrievePasswordCommand;
import com.brivitra.privileges.user.application.command.UpdatePasswordCommand;
import com.brivitra.merchant.application.command.UserLoginCommand;
import com.brivitra.privileges.user.query.UserQuery;
import com.brivitra.privileges.user.query.dto.MerchantUserComponentDTO;
import com.brivitra.privileges.user.query.dto.UserFindPhone;
import com.brivitra.publicmodule.message.CodeMsg;
import com.brivitra.publicmodule.message.impl.MobileMsg;
import com.brivinia.partner.platform.model.AgentClientToken;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.servlet.http.HttpSession;

import org.apache.commons.codec.digest.DigestUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.HashOperations;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class UserApplication {
    @Autowired
    private UserQuery userQuery;
    @Autowired
    private UserDomainService userService;
    @Autowired
    private StringRedisTemplate redisTemplate;
    @Autowired
    private UserRepository userRepository;
    @Autowired
    private AgentClientTokenComMapper agentClientTokenComMapper;
    @Autowired
    private MerchantUserRepository merchantUsersRepository;
    @Autowired
    private MerchantRepository merchantsRepository;
    @Autowired
    private UserDalDomainMapper userDalDomainMapper;

    /**
     * Redis list key; the private SMS push method right-pushes each JSON message here, so messages
     * queue in push order and none is sent directly by this class.
     */
    public static final String REDIS_RONGLIAN_SFYZ_SMS = "ronglian_sfyz_sms";

    /*************************** User 登录功能 *****************************/

    public void login(UserLoginCommand userLoginCommand) throws Exception{
        // Spring BeanUtils copies only same-named properties, so a field named differently on
        // either side stays unset; all checking is left to the domain service.
        UserLogin userLogin = new UserLogin();
        BeanUtils.copyProperties(userLoginCommand,userLogin);
        userService.login(userLogin);
    }

    /**
     * 修改用户密码
     *
     */
    @Transactional
    public void modifyPassword(ModifyPasswordCommand modifyPasswordCommand) throws  PasswordVerifyException,
                PasswordRuleException, PasswordWrongException {
        // The declared password exceptions can come only from the domain call, since nothing else
        // here throws them.
        ModifyPassword modifyPassword = new ModifyPassword();
        BeanUtils.copyProperties(modifyPasswordCommand,modifyPassword);
        userService.modifyPassword(modifyPassword);
    }

    /**
     * 修改密码
     */

    public void updatePwd(String inputCode,String locaCode,String password,String username){
        // The lookup is by username and a miss throws PasswordErrorException; the password is
        // written only when isCode matches, and a code mismatch returns without change or error.
        UserFindPhone userFindPhone= userQuery.selectUserPhone(username);
        if (userFindPhone == null) {
            throw new PasswordErrorException("000008", "用户名不存在");
        }
        userFindPhone.setPassword(password);
        if(isCode(locaCode,inputCode)){
            // The User to update is found by the manager id from the lookup, and the new password
            // is wrapped in Password before update.
            User user = userRepository.fromByManagerId(userFindPhone.getManagerId());
            user.setPassword(new Password(userFindPhone.getPassword()));
            userRepository.update(user);
        }

    }

    /**
     * 判断验证码是否正确
     * @return
     */

    public boolean isCode(String localCode,String inputCode){
        // Both sides are trimmed, so a stored "4821" matches an input " 4821 "; the comparison is
        // case-sensitive and a null argument raises NullPointerException.
        return localCode.trim().equals(inputCode.trim());
    }


    /**
     * 发送验证码
     * @return
     */
    public String getCode(String phone) throws Exception{
        // The phone argument is the key passed to selectUserPhone, the same query updatePwd calls
        // with a username; no match throws BaseException.
        UserFindPhone userFindPhone= userQuery.selectUserPhone(phone);
        if (userFindPhone==null){
            throw new BaseException("","用户名不存在");
        }
        // The code goes into the queued message twice, as the CodeMsg body and as the only push
        // parameter, with flag 3, and is also returned to the caller.
        String code = RandomDigital.getCode();
        CodeMsg codeMsg = new CodeMsg(code);
        pushRongLianSMS(phone, 3, codeMsg, code);
        return code;
    }


    /**
     * 自定义短信格式推送
     * @param mobilePhone
     * @param flag 短信标志
     * @param codeMsg 短信内容
     * @param params 推送参数
     */
    private void pushRongLianSMS(String mobilePhone, Integer flag, CodeMsg codeMsg, String ... params){
        // Fills a MobileMsg with flag as type and the phone as recipient, stores codeMsg as JSON
        // in sms_param and the copied parameters in message, then queues it as JSON.
        MobileMsg mobileMsg = new MobileMsg();
        mobileMsg.setType(flag);
        mobileMsg.setRec_num(mobilePhone);
        // A fresh array is filled element by element, so the message does not share the varargs
        // array passed in.
        String[] str = new String[params.length];
        for (int i = 0; i < params.length; i++) {
            str[i] = params[i];
        }
        mobileMsg.setSms_param(JSON.toJSONString(codeMsg));
        mobileMsg.setMessage(str);
        redisTemplate.opsForList().rightPush(
                REDIS_RONGLIAN_SFYZ_SMS, JSON.toJSONString(mobileMsg));
    }

    /**
     * 修改手机号
     * @param modifyMobilePhoneCommand
     */
    public void updatePhone(ModifyMobilePhoneCommand modifyMobilePhoneCommand){
        ModifyMobilePhone phone = new ModifyMobilePhone();
        BeanUtils.copyProperties(modifyMobilePhoneCommand,phone);
        userService.modifyPhone(phone);
    }

    /**
     * （商户端）用户登录
     *
     * @return
     */
    public UserLoginDTO merchantLogin(UserLoginCommand userLoginCommand) throws Exception {
        UserLogin userLogin = new UserLogin();
        BeanUtils.copyProperties(userLoginCommand,userLogin);
        UserLoginDTO userLoginDTO = userService.merchantLogin(userLogin);
        if (userLoginDTO != null) {
            return userLoginDTO;
        } else {
            return null;
        }
    }

    /**
     * 商户用户下组件列表
     *
     * @param userId
     * @param merchantId
     * @return
     * @throws IOException
     */
    public List<MerchantUserComponentDTO> merchantUserComponentList(Long userId, Long merchantId) throws IOException {
        List<UserComponentDTO> userComonentDTOS = userService.merchantUserComponentList(userId, merchantId);
        List<MerchantUserComponentDTO> respList = com.brivitra.commons.BeanUtils.convertCollection(userComonentDTOS, MerchantUserComponentDTO.class);
        return respList;
    }

    /**
     *  修改商户用户密码
     * @param updatePasswordCommand
     */
    public void updatePassword(UpdatePasswordCommand updatePasswordCommand) {

        // Steps run in order: load the user, lockout check on its PWD_CHECK record, old password
        // check (a miss records a failure), commonPwd, update, token eviction, then clearing the
        // record.
        MerchantUser merchantUser = merchantUsersRepository.fromId(new MerchantUserId(updatePasswordCommand.getMerchantUserId()));
        if (merchantUser == null) {
            throw new MerchantNotExistsException();
        }

        /*记录密码错误次数*/
        HashOperations<String, Object, Object> reids = redisTemplate.opsForHash();
        // The hash field is String.valueOf of the MerchantUserId object; addRedis and both deletes
        // use the same expression, so all address one field per user.
        String checkPwdAddRedis = (String)reids.get("PWD_CHECK",String.valueOf(merchantUser.getId()));
        CheckPwdAddRedisCommand checkPwdAddRedisCommand = new CheckPwdAddRedisCommand();

        if (checkPwdAddRedis != null){
            checkPwdAddRedisCommand = JSON.parseObject(checkPwdAddRedis, CheckPwdAddRedisCommand.class);
            Date date = null;
            try {
                // The window ends one day after the first recorded failure: startTime is parsed
                // with the pattern addRedis writes and moved one day, so a first failure at 09:00
                // ends the window at 09:00 next day.
                date = DateUtils.dateOperation(1,"day",new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(checkPwdAddRedisCommand.getStartTime()));
                // Lockout needs more than three stored failures and a window end not yet passed;
                // four wrong old passwords are each recorded normally, and a fifth attempt inside
                // the window is refused here.
                if (checkPwdAddRedisCommand.getTime()!=null && checkPwdAddRedisCommand.getTime().size()>3 && DateUtils.daysBetweenBySecond(date,new Date())<=0){
                    throw new PasswordErrorException("000008","密码错误次数过多，请于"+new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date)+"后尝试修改");
                }
                //统计周期已过，重新开始计数
                if (DateUtils.daysBetweenBySecond(date,new Date())>0) {
                    // An expired record is removed and checkPwdAddRedis nulled, so a failure later
                    // in this call starts a new record in addRedis and the success path skips its
                    // delete.
                    reids.delete("PWD_CHECK",new Object[]{String.valueOf(merchantUser.getId())});
                    checkPwdAddRedis = null;
                }
            } catch (ParseException e) {
                e.printStackTrace();
                // A startTime that does not parse becomes a PasswordErrorException with the parse
                // message, so each call fails this way while that record stays in the hash.
                throw new PasswordErrorException("000008",e.getMessage());
            }
        }


        // The stored value is compared with the lowercase MD5 hex of the submitted old password;
        // on a mismatch one failure is recorded before the exception is thrown.
        if (!merchantUser.getPassword().getPassword().equals(DigestUtils.md5Hex(updatePasswordCommand.getWornPassword()))) {

            addRedis(String.valueOf(merchantUser.getId()));//记录密码错误次数
            throw new PasswordErrorException("000010", "原密码不正确");
        }

        // commonPwd either returns true or throws, so the body of the if below always runs when
        // reached.
        boolean pwd = commonPwd(updatePasswordCommand.getWornPassword(), updatePasswordCommand.getNewPassword(),
            updatePasswordCommand.getVerifyPassword());
        if (pwd) {

            // Only the id and new Password go into the object passed to update; how unset fields
            // are treated is up to the repository.
            MerchantUser updateMerchantUser = new MerchantUser(new MerchantUserId(merchantUser.getId().getId()), new Password(updatePasswordCommand.getNewPassword()));
            merchantUsersRepository.update(updateMerchantUser);


                //修改密码后踢出当前用户 删除他的token
            if (Objects.nonNull(updatePasswordCommand.getToken())) {
                // The token string is itself a Redis key holding AgentClientToken JSON; when
                // nothing is stored, fastjson yields null and the check below skips eviction.
                AgentClientToken tokenVo = JSONObject.parseObject(redisTemplate.opsForValue().get(updatePasswordCommand.getToken()), AgentClientToken.class);
                if (tokenVo != null) {
                    // Eviction deletes the token record through the mapper by mac code and token,
                    // then the COMPONENLIST- prefixed key and the token key in Redis.
                    agentClientTokenComMapper.deleteToken(tokenVo.getMacCode(), tokenVo.getToken());
                    String comLoken = "COMPONENLIST-" + tokenVo.getToken();
                    redisTemplate.delete(comLoken);
                    redisTemplate.delete(tokenVo.getToken());
                }
            }

            //成功后清空
            if (checkPwdAddRedis != null) {
                // checkPwdAddRedis is non-null only when a record existed and was still inside its
                // window, so this delete runs just for a live record.
                reids.delete("PWD_CHECK",new Object[]{String.valueOf(merchantUser.getId())});
            }
        }


    }

    /**
     * 密码错误次数累加
     * @param merchantUserId
     */
    private void addRedis(String merchantUserId) {
        // Read, modify and write of one PWD_CHECK field: the first failure creates a record whose
        // startTime equals its first timestamp, later ones append and keep startTime; failures at
        // 10:00 and 10:05 give startTime 10:00 and two entries.
        HashOperations<String, Object, Object> reids = redisTemplate.opsForHash();
        String checkPwdAddRedis = (String)reids.get("PWD_CHECK",merchantUserId);
        CheckPwdAddRedisCommand checkPwdAddRedisCommand = new CheckPwdAddRedisCommand();
        //已经有记录，追加
        if (checkPwdAddRedis != null){
            checkPwdAddRedisCommand = JSON.parseObject(checkPwdAddRedis, CheckPwdAddRedisCommand.class);
            // An existing record is expected to carry a non-null time list, which is appended in
            // place and set back.
            List<String> time = checkPwdAddRedisCommand.getTime();
            time.add(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            checkPwdAddRedisCommand.setTime(time);
        }else {
            //设置开始时间
            String startTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            List<String> time = new ArrayList<>();
            time.add(startTime);
            checkPwdAddRedisCommand.setTime(time);
            checkPwdAddRedisCommand.setStartTime(startTime);
        }
        reids.put("PWD_CHECK",merchantUserId,JSON.toJSONString(checkPwdAddRedisCommand));
    }

    /**
     * 修改商户身份信息（手机客户端）
     * @param editMerchantCommand
     */
    public void editMerchantInfo(EditMerchantCommand editMerchantCommand) {

        // Both the merchant user and its merchant must exist, else MerchantNotExistsException; the
        // update object takes the existing merchant id and the command's five values, so a null in
        // the command reaches update as null.
        MerchantUser merchantUser = merchantUsersRepository.fromId(new MerchantUserId(editMerchantCommand.getMerchantUserId()));
        if (merchantUser == null) {
            throw new MerchantNotExistsException();
        }
        Merchant merchant = merchantsRepository.fromId(new MerchantId(merchantUser.getMerchantId().getId()));
        if (merchant == null) {
            throw new MerchantNotExistsException();
        }

        Merchant merchantUpdate = new Merchant(merchant.getId(),
                editMerchantCommand.getName(),
                editMerchantCommand.getContact(),
                editMerchantCommand.getMobilePhone(),
                editMerchantCommand.getGoodsDescription(),
                editMerchantCommand.getLogoUrl());
        merchantsRepository.update(merchantUpdate);

    }

    /**
     * 强制修改密码（app端）
     * @param appForceEditPasswordCommand
     */
    public void forceEditPassword(AppForceEditPasswordCommand appForceEditPasswordCommand) {
        // Checks in order: user exists, username free, old password by MD5 hex, then commonPwd; a
        // wrong old password here is not recorded in PWD_CHECK and has no lockout.
        MerchantUser merchantUser = merchantUsersRepository.fromId(new MerchantUserId(appForceEditPasswordCommand.getMerchantUserId()));
        if (merchantUser == null) {
            throw new MerchantNotExistsException();
        }

        Integer usernameCount = userDalDomainMapper.checkMerchantUsername(appForceEditPasswordCommand.getMerchantUserId(),appForceEditPasswordCommand.getName());

        // The name must have a count of exactly 0; a null count also fails Objects.equals and
        // throws MerchantUserExistException.
        if (!Objects.equals(usernameCount,0)){
            throw new MerchantUserExistException();
        }


        if (!merchantUser.getPassword().getPassword().equals(DigestUtils.md5Hex(appForceEditPasswordCommand.getPassword()))) {

            throw new PasswordErrorException("000010", "原密码不正确");
        }

        boolean pwd = commonPwd(appForceEditPasswordCommand.getPassword(), appForceEditPasswordCommand.getNewPassword(),
                appForceEditPasswordCommand.getVerifyPassword());
        if (pwd) {
            // The update carries the new username, the new Password and 0 as the last constructor
            // argument.
            MerchantUser updateMerchantUser = new MerchantUser(new MerchantUserId(merchantUser.getId().getId()),
                    appForceEditPasswordCommand.getName(),new Password(appForceEditPasswordCommand.getNewPassword()),0);
            merchantUsersRepository.update(updateMerchantUser);
        }

    }

    /**
     * 重置登录用户和密码（app端）
     * @param resetUserNameAndPasswordCommand
     */
    public void updateUserNameAndPassword(ResetUserNameAndPasswordCommand resetUserNameAndPasswordCommand) {

        MerchantUser merchantUser = merchantUsersRepository.fromId(new MerchantUserId(resetUserNameAndPasswordCommand.getMerchantUserId()));
        if (merchantUser == null) {
            throw new MerchantNotExistsException();
        }

        //查询用户名称是否存在
        int usernameCount = userDalDomainMapper.checkMerchantUserName(resetUserNameAndPasswordCommand.getUserName(),1L);
        // Only a count of exactly 1 is treated as taken; checkMerchantUserName differs in case
        // from checkMerchantUsername used by forceEditPassword and takes the name with 1L.
        if(usernameCount == 1){
            throw new MerchantUserExistException();
        }
        // Here the old password goes through the Password wrapper before comparing with the stored
        // value, rather than through md5Hex as in the other two change paths.
        if (!merchantUser.getPassword().getPassword().equals(new Password(resetUserNameAndPasswordCommand.getOldPassword()).getPassword())) {
            throw new PasswordErrorException("000010", "原密码不正确");
        }

        //判断用户名是否合法
        if (!RegularCheck.checkStringStandard(resetUserNameAndPasswordCommand.getUserName())) {
            throw new UserNameException();
        }

        boolean pwd = commonPwd(resetUserNameAndPasswordCommand.getOldPassword(),resetUserNameAndPasswordCommand.getPassword(),
                resetUserNameAndPasswordCommand.getCheckPassword());

        if (pwd){
            // The saved password is taken from checkPassword, which commonPwd has just shown equal
            // to password.
            MerchantUser updateMerchantUser = new MerchantUser(new MerchantUserId(merchantUser.getId().getId()),
                    resetUserNameAndPasswordCommand.getUserName(),new Password(resetUserNameAndPasswordCommand.getCheckPassword()),0);
            merchantUsersRepository.update(updateMerchantUser);
        }

    }

    /**
     * 校验密码 公共
     * @param oldPassword
     * @param password
     * @param checkPassword
     */
    public boolean commonPwd(String oldPassword,String password,String checkPassword){

        // Never returns false: rules run in order same-as-old, confirm match, then RegularCheck
        // format, each breach throwing PasswordErrorException; old "abc123" with new "abc123"
        // fails the first rule whatever the confirmation holds.
        if(oldPassword.equals(password)){
            throw new  PasswordErrorException("000008","新密码不能与旧密码一样");
        }

        //判断两个密码是否相同
        if (!password.equals(checkPassword)) {
            throw new PasswordErrorException("000007", "新密码与确认密码不一致");
        }
        //判断密码是否合法
        if (!RegularCheck.checkStringStandard(password)) {
            throw new PasswordErrorException();
        }

        return true;
    }

    /**
     * 找回密码
     * @param retrievePasswordCommand
     */
    public void retrievePassword(RetrievePasswordCommand retrievePasswordCommand, HttpSession httpSession) {

        //必须已完成找回密码的身份验证
        if (retrievePasswordCommand.getForgotPwd() == null || retrievePasswordCommand.getUsername() == null
                || httpSession.getAttribute(retrievePasswordCommand.getForgotPwd()) == null) {
            // forgotPwd is used as a session attribute name, so this call passes only if an
            // earlier step set an attribute under that name in the same HttpSession.
            throw new PasswordErrorException("000008", "身份验证已失效，请重新验证");
        }

        //判断密码是否合法
        if (!RegularCheck.checkStringStandard(retrievePasswordCommand.getPassword())) {
            // Unlike commonPwd, format is checked before confirmation and there is no same-as-old
            // rule, as no old password is supplied.
            throw new PasswordErrorException();
        }

        //判断两个密码是否相同
        if (!retrievePasswordCommand.getCheckPassword().equals(retrievePasswordCommand.getPassword())) {
            throw new PasswordErrorException("000007", "新密码与确认密码不一致");
        }

        //按用户名查询商户用户
        MerchantUser merchantUser = merchantUsersRepository.fromByUsername(retrievePasswordCommand.getUsername());
        if (merchantUser == null) {
            throw new MerchantNotExistsException();
        }

        // Only the id and new Password go into the update; the session marker is removed after
        // update returns, so an update that throws leaves the verification in place for a retry.
        MerchantUser updateMerchantUser = new MerchantUser(new MerchantUserId(merchantUser.getId().getId()),
                new Password(retrievePasswordCommand.getCheckPassword()));
        merchantUsersRepository.update(updateMerchantUser);
        //清除找回密码的会话标记
        if (httpSession.getAttribute(retrievePasswordCommand.getForgotPwd()) != null){
            httpSession.removeAttribute(retrievePasswordCommand.getForgotPwd());
        }
    }
}
