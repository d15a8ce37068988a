/*
 * Application service for merchant and member account work: login, password change and recovery,
 * phone and profile edits, and permission lists. Most methods copy a command into a domain object
 * and call UserDomainService or a repository; the password paths add their own checks.
 * updatePassword keeps a per-user failure record in the Redis hash PWD_CHECK, written by addRedis,
 * and commonPwd holds the new-password rules shared by three methods. The code-based pair getCode
 * and updatePwd relies on the caller keeping the sent code between the two calls.
 */
package com.brivitra.user.application;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivitra.commons.DateUtils;
import com.brivitra.commons.RandomDigital;
import com.brivitra.commons.RegularCheck;
import com.brivitra.commons.exception.BaseException;
import com.brivitra.domain.identityaccess.exception.MerchantUserExistException;
import com.brivitra.domain.identityaccess.exception.PasswordErrorException;
import com.brivitra.domain.identityaccess.exception.PasswordRuleException;
import com.brivitra.domain.identityaccess.exception.PasswordVerifyException;
import com.brivitra.domain.identityaccess.exception.PasswordWrongException;
import com.brivitra.domain.identityaccess.exception.UserNameException;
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
import com.brivitra.domain.merchant.exception.MerchantNotExistsException;
import com.brivitra.domain.merchant.model.Merchant;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.domain.merchant.model.MerchantRepository;
import com.brivitra.publicmodule.message.CodeMsg;
import com.brivitra.publicmodule.message.impl.MobileMsg;
import com.brivitra.privileges.dal.dto.UserComponentDTO;
import com.brivitra.privileges.dal.dto.UserLoginDTO;
import com.brivitra.privileges.dal.mapper.UserDalDomainMapper;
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
     * The same list key that RedisSMSInterfaceImpl pushes to.
     */
    public static final String REDIS_RONGLIAN_SFYZ_SMS="ronglian_sfyz_sms";//发送短信队列

    /**
     * Copies same-named properties from the command into UserLogin and leaves every check and
     * failure to UserDomainService.login.
     */
    public void login(UserLoginCommand userLoginCommand) throws Exception {
        UserLogin userLogin = new UserLogin();
        BeanUtils.copyProperties(userLoginCommand,userLogin);
        userService.login(userLogin);
    }

    /**
     * Runs the domain password change in one transaction; the declared exceptions come from
     * UserDomainService.
     */
    @Transactional
    public void modifyPassword(ModifyPasswordCommand modifyPasswordCommand) throws PasswordVerifyException,
            PasswordRuleException, PasswordWrongException {

        ModifyPassword modifyPassword = new ModifyPassword();
        BeanUtils.copyProperties(modifyPasswordCommand,modifyPassword);
        userService.modifyPassword(modifyPassword);
    }
    
    /**
     * 会员忘记密码--修改密码
     */
    public void updatePwd(String inputCode,String locaCode,String password,String username){
    	// Looks the account up by username first, so an unknown account fails with
    	// MerchantNotExistsException before the code is compared.
    	UserFindPhone userFindPhone = this.userQuery.selectUserPhone(username);
    	if(userFindPhone==null){
    		throw new MerchantNotExistsException();
    	}
    	// The new password is only set on the lookup result here; it reaches storage through
    	// Password in the update below.
    	userFindPhone.setPassword(password);
    	
    	// A mismatched code makes the method return normally with nothing written; only a match
    	// loads the user by manager id and stores the new password.
    	if(this.isCode(locaCode,inputCode)){
    		User user = this.userRepository.fromByManagerId(userFindPhone.getManagerId());
    		user.setPassword(new Password(userFindPhone.getPassword( )));
    		this.userRepository.update( user );
    	}
    	
    	
    }
    
	 /**
     * 验证验证码是否正确
     */
    public boolean isCode(String localCode,String inputCode){
    	// Trims both sides before an exact, case-sensitive comparison, so " 123456 " matches
    	// "123456"; a null on either side throws NullPointerException.
    	if(localCode.trim().equals(inputCode.trim()))
    		return true;
    	else 
    		return false;
    }
    
    /**
     * 会员忘记密码--获取验证码
     */
    public String getCode(String phone)throws Exception{
    	// The argument serves both as the lookup key for selectUserPhone and as the number the SMS
    	// is sent to.
    	UserFindPhone user = this.userQuery.selectUserPhone(phone);
    	if(user==null){
    		throw new BaseException("", "用户名不存在");
    	}
    	
    	String code = RandomDigital.getCode();
    	CodeMsg cMsg = new CodeMsg(code );
    	// Flag 3 is the same SMS flag PushMessageApplication uses for its code messages.
    	pushRongLianSMS(phone,3,cMsg,code);
    	// Nothing here stores the code; the caller must keep it and pass it back to updatePwd as
    	// the expected code.
    	return code;
    }
    /**
     * 推送到队列
     * 短信列队
     */
    private void pushRongLianSMS(String mobilePhone, Integer flag, CodeMsg codeMsg,String... params){
    	// Builds the same MobileMsg as RedisSMSInterfaceImpl and pushes its JSON onto the same
    	// list key, so both feed one queue.
    	MobileMsg mobileMsg = new MobileMsg();
    	mobileMsg.setType(flag);
    	mobileMsg.setRec_num(mobilePhone);
    	// Copies the parameters one by one into a new array of equal length; an empty varargs call
    	// gives an empty message array.
    	String[] str=new String[params.length];
    	for(int i=0;i<params.length;i++){
    		str[i]=params[i];
    	}
    	mobileMsg.setSms_param(JSON.toJSONString(codeMsg));
    		mobileMsg.setMessage(str);
    	redisTemplate.opsForList().rightPush(REDIS_RONGLIAN_SFYZ_SMS, JSON.toJSONString(mobileMsg));
    }
    
    /**
     * Copies same-named properties into ModifyMobilePhone and leaves validation to
     * UserDomainService.modifyPhone.
     */
    public void updatePhone(ModifyMobilePhoneCommand modifyMobilePhoneCommand) {
        ModifyMobilePhone phone= new ModifyMobilePhone();
        BeanUtils.copyProperties(modifyMobilePhoneCommand,phone);
        userService.modifyPhone(phone);
    }

    //商户登录
    public UserLoginDTO merchantLogin(UserLoginCommand userLoginCommand) throws Exception {
        UserLogin userLogin = new UserLogin();
        BeanUtils.copyProperties(userLoginCommand,userLogin);
        UserLoginDTO userLoginDTO = userService.merchantLogin(userLogin);
        // Returns the domain result unchanged, null included; the check adds no other path.
        if (userLoginDTO != null) {
            return userLoginDTO;
        }
        return null;
    }
    //商户用户权限
    public List<MerchantUserComponentDTO> merchantUserComponentList(Long userId,Long merchantId) throws IOException {
        // Fetches the user's permission entries for the merchant and converts the list into
        // MerchantUserComponentDTO instances through the shared BeanUtils helper.
        List<UserComponentDTO> userComonentDTOS =  userService.merchantUserComponentList(userId,merchantId);
        List<MerchantUserComponentDTO> respList = com.brivitra.commons.BeanUtils.convertCollection(userComonentDTOS, MerchantUserComponentDTO.class);
        return respList;
    }

    public void updatePassword(UpdatePasswordCommand updatePasswordCommand) {

        // Checks run in this order before anything is written: user exists, failure record, old
        // password, then the new-password rules.
        MerchantUser merchantUser = merchantUsersRepository
                .fromId(new MerchantUserId(updatePasswordCommand.getMerchantUserId()));
        if (merchantUser == null) {
            throw new MerchantNotExistsException();
        }

        HashOperations<String, Object, Object> reids = redisTemplate.opsForHash();
        // PWD_CHECK maps each merchant user id to the JSON of a CheckPwdAddRedisCommand: startTime
        // is the first failure, time holds one entry per failure.
        String checkPwdAddRedis = (String) reids.get("PWD_CHECK", String.valueOf(merchantUser.getId()));
        CheckPwdAddRedisCommand checkPwdAddRedisCommand = new CheckPwdAddRedisCommand();
        if (checkPwdAddRedis != null) {
            checkPwdAddRedisCommand = com.alibaba.fastjson.JSON.parseObject(checkPwdAddRedis,
                    CheckPwdAddRedisCommand.class);
            try {
                // The lock window ends one day after the first recorded failure, computed by
                // DateUtils.dateOperation.
                Date date = com.brivitra.commons.DateUtils.dateOperation(1, "day",
                        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(checkPwdAddRedisCommand.getStartTime()));
                // Blocks when more than three failures are recorded and daysBetweenBySecond from
                // the window end to now is at most 0, even if the old password is now right.
                // Trace: four wrong attempts leave four entries, so a fifth attempt inside the
                // window throws, naming the window end.
                if (checkPwdAddRedisCommand.getTime() != null && checkPwdAddRedisCommand.getTime().size() > 3
                        && com.brivitra.commons.DateUtils.daysBetweenBySecond(date, new Date()) <= 0) {
                    throw new PasswordErrorException("000008", "密码错误次数过多，请于"
                            + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date) + "后尝试修改");
                }
                // Once the window has passed, the record is dropped, so a later failure starts a
                // fresh one through addRedis.
                if (com.brivitra.commons.DateUtils.daysBetweenBySecond(date, new Date()) > 0) {
                    reids.delete("PWD_CHECK", String.valueOf(merchantUser.getId()));
                }
            } catch (ParseException e) {
                e.printStackTrace();
                throw new PasswordErrorException("000008", e.getMessage());
            }
        }

        // The stored password is compared with the MD5 hex of the entered old password; a mismatch
        // records a failure before throwing.
        if (!merchantUser.getPassword().getPassword()
                .equals(org.apache.commons.codec.digest.DigestUtils.md5Hex(updatePasswordCommand.getWornPassword()))) {
            addRedis(String.valueOf(merchantUser.getId()));
            throw new PasswordErrorException("000010", "原密码不正确");
        }
        // commonPwd either returns true or throws, so the branch below runs whenever the rules
        // pass.
        boolean pwd = commonPwd(updatePasswordCommand.getWornPassword(),updatePasswordCommand.getNewPassword(),updatePasswordCommand.getVerifyPassword());
        if (pwd) {
            // A fresh MerchantUser holding only the id and the new Password is handed to the
            // repository update.
            MerchantUser updateMerchantUser = new MerchantUser(new MerchantUserId(merchantUser.getId().getId()),
                    new Password(updatePasswordCommand.getNewPassword()));
            merchantUsersRepository.update(updateMerchantUser);
            // 清除token
            if (Objects.nonNull(updatePasswordCommand.getToken())) {
                // The Redis value under the client's token key holds the JSON of an
                // AgentClientToken; when found, its database row and the Redis keys for its
                // permission list and token are removed.
                AgentClientToken tokenVo = com.alibaba.fastjson.JSONObject
                        .parseObject(redisTemplate.opsForValue().get(updatePasswordCommand.getToken()), AgentClientToken.class);
                if (tokenVo != null) {
                    agentClientTokenComMapper.deleteToken(tokenVo.getMacCode(), tokenVo.getToken());
                    // 清除权限集 和 token
                    String comLoken = "COMPONENLIST-" + tokenVo.getToken();
                    redisTemplate.delete(comLoken);
                    redisTemplate.delete(tokenVo.getToken());
                }
            }

            /**
             * 同一用户修改密码成功后重置计数器
             */
            if (checkPwdAddRedis != null) {
                // Keys off the value read at the start; deleting a field already removed as
                // expired is a no-op in Redis.
                reids.delete("PWD_CHECK", String.valueOf(merchantUser.getId()));
            }
        }
    }

    /**
     * Appends one failure timestamp to the user's PWD_CHECK entry, creating it with startTime set
     * to this first failure when absent; later failures never move startTime, so the one-day
     * window runs from the first.
     */
    private void addRedis(String merchantUserId) {
        HashOperations<String, Object, Object> reids = redisTemplate.opsForHash();
        String checkPwdAddRedis = (String) reids.get("PWD_CHECK", merchantUserId);
        CheckPwdAddRedisCommand checkPwdAddRedisCommand = new CheckPwdAddRedisCommand();
        if (checkPwdAddRedis != null) {
            checkPwdAddRedisCommand = com.alibaba.fastjson.JSON.parseObject(checkPwdAddRedis,
                    CheckPwdAddRedisCommand.class);
            List<String> time = checkPwdAddRedisCommand.getTime();
            time.add(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            checkPwdAddRedisCommand.setTime(time);
        } else {
            String startTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            List<String> time = new ArrayList<>();
            time.add(startTime);
            checkPwdAddRedisCommand.setTime(time);
            checkPwdAddRedisCommand.setStartTime(startTime);
        }
        // Rewrites the whole entry as JSON with no expiry; the deletes in updatePassword are what
        // clear it.
        reids.put("PWD_CHECK", merchantUserId, com.alibaba.fastjson.JSON.toJSONString(checkPwdAddRedisCommand));
    }

    //编辑商户信息
    public void editMerchantInfo(EditMerchantCommand editMerchantCommand) {
        MerchantUser merchantUser = merchantUsersRepository
                .fromId(new MerchantUserId(editMerchantCommand.getMerchantUserId()));
        if (merchantUser == null) {
            throw new MerchantNotExistsException();
        }

        // The merchant id comes from the user record, so the edit targets the merchant the user
        // belongs to; a missing user or merchant both raise MerchantNotExistsException.
        Merchant merchant = merchantsRepository.fromId(new MerchantId(merchantUser.getMerchantId().getId()));
        if (merchant == null) {
            throw new MerchantNotExistsException();
        }
        // Each of the five fields comes straight from the command; nothing is merged from the
        // loaded merchant.
        Merchant merchantUpdate = new Merchant(merchant.getId(), editMerchantCommand.getName(),
                editMerchantCommand.getContact(), editMerchantCommand.getMobilePhone(),
                editMerchantCommand.getGoodsDescription(), editMerchantCommand.getLogoUrl());
        merchantsRepository.update(merchantUpdate);

    }

    //强制修改账号密码
    public void forceEditPassword(AppForceEditPasswordCommand appForceEditPasswordCommand) {
        MerchantUser merchantUser = merchantUsersRepository
                .fromId(new MerchantUserId(appForceEditPasswordCommand.getMerchantUserId()));
        if (merchantUser == null) {
            throw new MerchantNotExistsException();
        }
        // Proceeds only when the mapper's count for this user id and new name is 0; any other
        // result, null included, raises MerchantUserExistException.
        if (Objects.equals(userDalDomainMapper.checkMerchantUsername(appForceEditPasswordCommand.getMerchantUserId(),
            appForceEditPasswordCommand.getName()), 0)) {
            // This old-password check records no failure in PWD_CHECK, unlike updatePassword.
            if (!merchantUser.getPassword().getPassword().equals(
                org.apache.commons.codec.digest.DigestUtils.md5Hex(appForceEditPasswordCommand.getPassword()))) {
                throw new PasswordErrorException("000010", "原密码不正确");
            }
            boolean pwd = commonPwd(appForceEditPasswordCommand.getPassword(),appForceEditPasswordCommand.getNewPassword(),appForceEditPasswordCommand.getVerifyPassword());
            if (pwd) {
                // Stores the new name and password together in one update.
                MerchantUser updateMerchantUser = new MerchantUser(new MerchantUserId(merchantUser.getId().getId()),
                        appForceEditPasswordCommand.getName(), new Password(appForceEditPasswordCommand.getNewPassword()),
                        0);
                merchantUsersRepository.update(updateMerchantUser);

            }

        } else {
            throw new MerchantUserExistException();
        }

    }

    //商户注册成功后修改用户名和密码
    public void updateUserNameAndPassword(ResetUserNameAndPasswordCommand resetUserNameAndPasswordCommand) {
        MerchantUser merchantUser = merchantUsersRepository
                .fromId(new MerchantUserId(resetUserNameAndPasswordCommand.getMerchantUserId()));
        if (merchantUser == null) {
            throw new MerchantNotExistsException();
        }
        // Counts existing users with the requested name; only a count of exactly 1 rejects it, and
        // this runs before the old password is verified.
        int usernameCount = userDalDomainMapper.checkMerchantUserName(resetUserNameAndPasswordCommand.getUserName(),
            1L);

        if(usernameCount == 1){
            throw new MerchantUserExistException();
        }

        // The old password goes through the same Password conversion as the new one, then is
        // compared with the stored value.
        if (!merchantUser.getPassword().getPassword()
            .equals(new Password(resetUserNameAndPasswordCommand.getOldPassword()).getPassword())) {
            throw new PasswordErrorException("000010", "原密码不正确");
        }
        // The username must pass the same RegularCheck pattern used for passwords.
        if(!RegularCheck.checkStringStandard(resetUserNameAndPasswordCommand.getUserName())){
            throw new UserNameException();
        }
        boolean pwd = commonPwd(resetUserNameAndPasswordCommand.getOldPassword(), resetUserNameAndPasswordCommand.getPassword(), resetUserNameAndPasswordCommand.getCheckPassword());
        if (pwd) {
            // checkPassword is stored; it equals password once commonPwd has passed.
            MerchantUser updateMerchantUser = new MerchantUser(new MerchantUserId(merchantUser.getId().getId()),
                    resetUserNameAndPasswordCommand.getUserName(),
                    new Password(resetUserNameAndPasswordCommand.getCheckPassword()), 0);
            merchantUsersRepository.update(updateMerchantUser);
        }
    }

    /**
     * 修改密码公共逻辑校验
     */
    public boolean commonPwd(String oldPassword,String password,String checkPassword){
        // Checks run in this order: new differs from old, confirmation matches, then the pattern;
        // each failure throws, so false is never returned. Comparisons are on raw text.
        if(oldPassword.equals(password)){
            throw new PasswordErrorException("000008", "新密码不能与旧密码一样");
        }
        if(!password.equals(checkPassword)){
            throw new PasswordErrorException("000007", "新密码与确认密码不一致");
        }
        if (!RegularCheck.checkStringStandard(password)) {
            throw new PasswordErrorException();
        }
        return true;
    }

    //找回密码修改
    public void retrievePassword(RetrievePasswordCommand retrievePasswordCommand, HttpSession httpSession) {
        // Checks the pattern before the confirmation match, the reverse of commonPwd's order, and
        // compares with no old password.
        if (!RegularCheck.checkStringStandard(retrievePasswordCommand.getPassword())) {
            throw new PasswordErrorException();
        }
        if (!retrievePasswordCommand.getCheckPassword().equals(retrievePasswordCommand.getPassword())) {
            throw new PasswordErrorException("000007", "新密码与确认密码不一致");
        }
        // Finds the account by username; an unknown name fails only after both password checks.
        MerchantUser merchantUser = merchantUsersRepository.fromByUsername(retrievePasswordCommand.getUsername());
        if (merchantUser == null) {
            throw new MerchantNotExistsException();
        }
        MerchantUser updateMerchantUser = new MerchantUser(new MerchantUserId(merchantUser.getId().getId()),
                new Password(retrievePasswordCommand.getCheckPassword()));
        merchantUsersRepository.update(updateMerchantUser);
        // Drops the session attribute named by the command's forgotPwd once the password is
        // stored; an absent attribute is left alone.
        if(httpSession.getAttribute(retrievePasswordCommand.getForgotPwd()) != null){
            httpSession.removeAttribute(retrievePasswordCommand.getForgotPwd());
        }
    }
}
