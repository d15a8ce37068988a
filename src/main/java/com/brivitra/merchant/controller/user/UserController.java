/*
 * Handles the session side of merchant accounts under /main: login and logout, own and merchant
 * info, password and user name changes, and a forgotten-password flow. Login authenticates through
 * UserApplication, loads the user's component list, filters it, and stores it with a
 * MerchantUserCommon in the session; priority/list and priority/refresh then read or rebuild that
 * stored list. The forgotten-password steps share one ForgotPassword object in the session, and
 * the code steps all use the key session.forgot.
 */
package com.brivitra.merchant.controller.user;

import com.brivitra.commons.config.AliyunConfig;
import com.brivitra.commons.config.FastdfsConfig;
import com.brivitra.commons.exception.BaseException;
import com.brivitra.merchant.response.Response;
import com.brivitra.merchant.common.ResponseUtils;
import com.brivitra.commons.BeanUtils;
import com.brivitra.merchant.controller.BaseController;
import com.brivitra.merchant.interceptor.Login;
import com.brivitra.merchant.interceptor.Operation;
import com.brivitra.merchant.request.user.EditMerchantRequest;
import com.brivitra.merchant.request.user.ResetUserNameAndPasswordRequest;
import com.brivitra.merchant.request.user.RetrievePasswordRequest;
import com.brivitra.merchant.request.user.UpdatePasswordRequest;
import com.brivitra.merchant.request.user.UserLoginRequest;
import com.brivitra.merchant.response.user.MerchantInfoResponse;
import com.brivitra.merchant.response.user.UserInfoResponse;
import com.brivitra.merchant.response.user.UserLoginInfoResponse;
import com.brivitra.privileges.dal.dto.MerchantUserInfoDTO;
import com.brivitra.privileges.dal.dto.UserLoginDTO;
import com.brivitra.privileges.domain.identityaccess.exception.UserLoginException;
import com.brivitra.privileges.olddao.dto.MerchantComponentCommon;
import com.brivitra.privileges.olddao.dto.MerchantUserCommon;
import com.brivitra.privileges.user.application.UserApplication;
import com.brivitra.privileges.user.application.command.EditMerchantCommand;
import com.brivitra.privileges.user.application.command.ResetUserNameAndPasswordCommand;
import com.brivitra.privileges.user.application.command.RetrievePasswordCommand;
import com.brivitra.privileges.user.application.command.UpdatePasswordCommand;
import com.brivitra.merchant.application.command.UserLoginCommand;
import com.brivitra.privileges.user.query.UserQuery;
import com.brivitra.privileges.user.query.dto.MerchantInfoDTO;
import com.brivitra.privileges.user.query.dto.MerchantUserComponentDTO;
import com.brivitra.publicmodule.message.ForgotPassword;
import com.brivitra.publicmodule.message.application.PushMessageApplication;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.List;

import javax.servlet.http.HttpSession;
import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Controller;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/main")
public class UserController extends BaseController {

	@Autowired
	private UserApplication userApplication;

	@Autowired
	private PushMessageApplication pushMessageApplication;

	@Autowired
	private UserQuery userQuery;

	/**
	 * Read for CUSTOMER_PRODUCT_ID, which decides whether login and getUserPermission drop certain
	 * components.
	 */
	@Autowired
	private Environment env;

	@Autowired
	private FastdfsConfig fastdfsConfig;

	@Autowired
	private AliyunConfig aliyunConfig;

	/**
	 * 登录
	 * @param userLoginRequest
	 * @param httpSession
	 * @param result
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value = "/login", produces = "application/json")
	@ResponseBody
	@Operation(flag = "0", channel = "1")
	public Response login(HttpSession httpSession, @Valid UserLoginRequest userLoginRequest, BindingResult result) throws Exception {

		releaseError(result);
		// The flag is read before this method changes it, so the command carries whatever the
		// previous request left in the session.
		String loginFlag = getLoginFlag(httpSession);

        UserLoginCommand userLoginCommand = new UserLoginCommand();
        userLoginCommand.setLoginFlag(loginFlag);
		// convertBean copies the matching properties, and the lambda maps afs_token and afs_scene,
		// whose underscore names do not match the command's afsToken and afsScene.
		com.brivitra.commons.BeanUtils.convertBean(userLoginRequest, userLoginCommand, (ul, uc) -> {
			uc.setAfsToken(ul.getAfs_token());
			uc.setAfsScene(ul.getAfs_scene());
		});

		// The flag is set to "1" before merchantLogin and cleared to "" only after a successful
		// login. If merchantLogin throws, or returns null, the session keeps "1", and the next
		// attempt sends it in its command.
		setLoginFlag(httpSession, "1");
		UserLoginDTO userLoginInfoDto = userApplication.merchantLogin(userLoginCommand);

		// A null result ends the login with UserLoginException before anything else is written to
		// the session.
		if (userLoginInfoDto == null) {
			throw new UserLoginException();
		}

		UserLoginInfoResponse userLoginInfoResponse = new UserLoginInfoResponse();
		// The id and merchantId used for the component lookup come from this copy of the login
		// result.
		org.springframework.beans.BeanUtils.copyProperties(userLoginInfoDto, userLoginInfoResponse);

		//获取用户权限表
		List<MerchantUserComponentDTO> merchantUserComponentDTOList = userApplication.merchantUserComponentList(userLoginInfoResponse.getId(), userLoginInfoResponse.getMerchantId());

		// The first component whose isIndex equals 1 supplies the response state, and the loop
		// then stops. If none matches, state keeps whatever the copy gave it.
		for(MerchantUserComponentDTO component : merchantUserComponentDTOList) {
			if(component.getIsIndex() == 1) {
				userLoginInfoResponse.setState(component.getState());
				break;
			}
		}

		List<MerchantComponentCommon> componentCommons = com.brivitra.commons.BeanUtils.convertCollection(merchantUserComponentDTOList, MerchantComponentCommon.class);
		// Two independent lists are converted from the same source, so their indices line up. The
		// loop reads the second list while removing from the first.
		List<MerchantComponentCommon> bankComponentCommons = com.brivitra.commons.BeanUtils.convertCollection(merchantUserComponentDTOList, MerchantComponentCommon.class);

		//指定产品下的指定商户移除部分权限
		if ("10043".equals(env.getProperty("CUSTOMER_PRODUCT_ID")) && 5143L == userLoginInfoResponse.getMerchantId()) {
			// The loop runs only when the property equals "10043" and the merchant id is 5143, and
			// it drops the components with id 56 or 35. It walks backwards so that each remove(i)
			// leaves lower indices unchanged. For example, with matches at indices 1 and 3 in five
			// items, 3 is removed first and index 1 still points at its intended element.
			for (int i = bankComponentCommons.size() - 1; i >= 0; i--) {
				MerchantComponentCommon componentCommon = bankComponentCommons.get(i);
				if (componentCommon.getId() == 56 || componentCommon.getId() == 35) {
					componentCommons.remove(i);
				}
			}
		}

		// Components are stored first, then the login flag is cleared, and the user is stored
		// last. An exception in this stretch therefore never leaves a stored user without its
		// components.
		setComponents(httpSession, componentCommons);
		MerchantUserCommon merchantUserCommon = new MerchantUserCommon();
		// The session user is filled from the response object, so it holds the same fields,
		// including state, that the client receives.
		org.springframework.beans.BeanUtils.copyProperties(userLoginInfoResponse, merchantUserCommon);
		setLoginFlag(httpSession, "");
		setUser(httpSession, merchantUserCommon);

		return ResponseUtils.success(userLoginInfoResponse);
	}

	/**
	 * Repeats login's component conversion and filter, but without choosing a state;
	 * refreshUserPermission uses it to rebuild the session list.
	 */
	private List<MerchantComponentCommon> getUserPermission(Long userId, Long merchantId) throws IOException {
		List<MerchantUserComponentDTO> merchantUserComponentDTOList = userApplication.merchantUserComponentList(userId, merchantId);
		List<MerchantComponentCommon> componentCommons = com.brivitra.commons.BeanUtils.convertCollection(merchantUserComponentDTOList, MerchantComponentCommon.class);
		List<MerchantComponentCommon> bankComponentCommons = com.brivitra.commons.BeanUtils.convertCollection(merchantUserComponentDTOList, MerchantComponentCommon.class);

		//指定产品下的指定商户移除部分权限
		if ("10043".equals(env.getProperty("CUSTOMER_PRODUCT_ID")) && 5143L == merchantId) {
			for (int i = bankComponentCommons.size() - 1; i >= 0; i--) {
				MerchantComponentCommon componentCommon = bankComponentCommons.get(i);
				if (componentCommon.getId() == 56 || componentCommon.getId() == 35) {
					componentCommons.remove(i);
				}
			}
		}
		return componentCommons;
	}

	/**
	 * 退出登录
	 * @param httpSession
	 * @return
	 */
	@RequestMapping(value = "/logout", produces = "application/json")
	@ResponseBody
	@Operation(flag = "1", channel = "1")
	public Response logout(HttpSession httpSession) {

		// Only the session user is cleared. The component list and any forgotten-password data
		// stay in the session.
		setUser(httpSession, null);
		return ResponseUtils.success();
	}

	/**
	 * 自己信息
	 * @param httpSession
	 * @return
	 */
	@RequestMapping(value = "/myself", produces = "application/json")
	@ResponseBody
	@Login
	public Response myself(HttpSession httpSession) {

		MerchantUserInfoDTO userInfoDTO = userQuery.getMyInfo(getUserId(httpSession));
		UserInfoResponse userInfoResponse = new UserInfoResponse();
		org.springframework.beans.BeanUtils.copyProperties(userInfoDTO, userInfoResponse);

		return ResponseUtils.success(userInfoResponse);
	}

	/**
	 * 获取当前用户的权限列表
	 * @param httpSession
	 * @return
	 */
	@RequestMapping(value = "/priority/list", produces = "application/json")
	@ResponseBody
	@Login
	public Response getPriorities(HttpSession httpSession) {
		
		// The list read from the session is written back unchanged and then returned as the
		// response body.
		List<MerchantComponentCommon> merchantComponentCommonList = getComponents(httpSession);
		setComponents(httpSession, merchantComponentCommonList);
		return ResponseUtils.success(merchantComponentCommonList);
	}

	/**
	 * 刷新用户权限
	 * @param httpSession
	 * @return
	 * @throws IOException
	 */
	@RequestMapping(value = "/priority/refresh", produces = "application/json")
	@ResponseBody
	@Login
	public Response refreshUserPermission(HttpSession httpSession) throws IOException {
		// The list is rebuilt from the application layer using the session's user and merchant
		// ids, and it replaces the stored list without returning it.
		List<MerchantComponentCommon> componentCommons = getUserPermission(getUserId(httpSession), getMerchantId(httpSession));
		setComponents(httpSession, componentCommons);
		return ResponseUtils.success();
	}

	/**
	 * 获取商户信息
	 * @param httpSession
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value = "/get-info", produces = "application/json")
	@ResponseBody
	@Login
	public Response getMerchantInfo(HttpSession httpSession) throws Exception {

		// The merchant info is looked up by the session user id, not by the merchant id.
		MerchantInfoDTO merchantInfoDTO = userQuery.getMerchantInfo(getUserId(httpSession));
		MerchantInfoResponse merchantInfoResponse = new MerchantInfoResponse();
		org.springframework.beans.BeanUtils.copyProperties(merchantInfoDTO, merchantInfoResponse);

		return ResponseUtils.success(merchantInfoResponse);
	}

	/**
	 * 修改商户信息
	 * @param editMerchantRequest
	 * @param httpSession
	 * @param result
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value = "/update-info", produces = "application/json")
	@ResponseBody
	@Login
	public Response editMerchantInfo(@RequestBody @Valid EditMerchantRequest editMerchantRequest, HttpSession httpSession, BindingResult result) throws Exception {

		releaseError(result);
		EditMerchantCommand editMerchantCommand = new EditMerchantCommand();
		org.springframework.beans.BeanUtils.copyProperties(editMerchantRequest, editMerchantCommand);
		editMerchantCommand.setMerchantUserId(getUserId(httpSession));
		userApplication.editMerchantInfo(editMerchantCommand);

		return ResponseUtils.success();
	}

	/**
	 * 用户修改密码
	 * @param httpSession
	 * @return
	 */
	@RequestMapping(value = "/reset-pass", produces = "application/json")
	@ResponseBody
	@Login
	public Response updatePassword(HttpSession httpSession, @RequestBody @Valid UpdatePasswordRequest updatePasswordRequest, BindingResult result) throws Exception {

		releaseError(result);
		UpdatePasswordCommand updatePasswordCommand = new UpdatePasswordCommand();
		// The request's oldPassword, password and checkPassword map to wornPassword, newPassword
		// and verifyPassword. The names differ, so they are set by hand instead of copied.
		updatePasswordCommand.setWornPassword(updatePasswordRequest.getOldPassword());
		updatePasswordCommand.setNewPassword(updatePasswordRequest.getPassword());
		updatePasswordCommand.setVerifyPassword(updatePasswordRequest.getCheckPassword());
		updatePasswordCommand.setMerchantUserId(getUserId(httpSession));
		userApplication.updatePassword(updatePasswordCommand);

		return ResponseUtils.success();
	}

	/**
	 * 修改用户名和密码
	 * @param httpSession
	 * @param resetUserNameAndPasswordRequest
	 * @param result
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value = "/reset-uname-pass", produces = "application/json")
	@ResponseBody
	@Login
	public Response updateUserNameAndPassword(HttpSession httpSession, @RequestBody @Valid ResetUserNameAndPasswordRequest resetUserNameAndPasswordRequest, BindingResult result) throws Exception {
		releaseError(result);
		ResetUserNameAndPasswordCommand resetUserNameAndPasswordCommand = new ResetUserNameAndPasswordCommand();
		org.springframework.beans.BeanUtils.copyProperties(resetUserNameAndPasswordRequest, resetUserNameAndPasswordCommand);
		// As elsewhere, the acting user comes from the session, set after the copy.
		resetUserNameAndPasswordCommand.setMerchantUserId(getUserId(httpSession));
		userApplication.updateUserNameAndPassword(resetUserNameAndPasswordCommand);
		return ResponseUtils.success();
	}

	/**
	 * 根据用户名去获取用户的手机号码
	 * @param httpSession
	 * @param username
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value = "/forgetPwd-befor", produces = "application/json")
	@ResponseBody
	public Response getPhoneByUsername(HttpSession httpSession, String username) throws Exception {
		// A null or empty user name is rejected with BaseException code 080000 before the session
		// is touched.
		if (username != null && !"".equals(username)) {
			// The user name arrives Base64-encoded and is decoded to a UTF-8 string before it is
			// used.
			byte[] asBytes =Base64.getDecoder().decode(username);
			username = new String(asBytes, "utf-8");
			new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			ForgotPassword forgotPassword = getForgotPwd(httpSession);
			// The first call in a session creates and initializes the record and sets the session
			// timeout. Each later call increments the count on the stored record instead.
			if (forgotPassword == null){
				forgotPassword = new ForgotPassword();
				forgotPassword.initializeForgotPassword();
				//设置session域中的最大生效时间30分钟
				httpSession.setMaxInactiveInterval(1800);
			} else {
				forgotPassword.addCount();
			}
			// The record is stored before checkForgotPassword runs, so the updated count is in the
			// session whatever the check does.
			setForgotPwd(httpSession,forgotPassword);
			forgotPassword.checkForgotPassword();
			String phone = userQuery.getPhoneByUsername(username);
			// Any run of 11 digits keeps its first three and last four, so 12345678901 becomes
			// 123****8901. A phone with no 11-digit run is returned unchanged.
			String phoneNumber = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})","$1****$2");
			forgotPassword.setUserName(username);
			// The full number is kept in the session record, and only the masked form goes back to
			// the client.
			forgotPassword.setPhoneNumber(phone);
			// The record is stored again after the user name and phone are set, so the session
			// attribute carries them for the later steps.
			setForgotPwd(httpSession,forgotPassword);
			return ResponseUtils.success(phoneNumber);
		} else {
			throw new BaseException("080000", "账号不能为空");
		}
	}

	/**
	 * 发送找回密码的验证码
	 *
	 * @param httpSession
	 *
	 * @return com.brivitra.commons.response.Response
	 */
	@RequestMapping(value = "/forgetPwd-code", produces = "application/json")
	@ResponseBody
	public Response getCode(HttpSession httpSession) throws Exception {
		// The session record is passed as found. If forgetPwd-befor has not run in this session,
		// it is null.
		pushMessageApplication.getCode(httpSession, "session.forgot", getForgotPwd(httpSession));
		return ResponseUtils.success();
	}

	/**
	 * 判断填写的验证码是否正确
	 * @param httpSession
	 * @param code
	 * @return
	 */
	@RequestMapping(value = "/forgetPwd-iscode", produces = "application/json")
	@ResponseBody
	public Response isCode(HttpSession httpSession, String code){
		// The key session.forgot must be the same string that getCode and updatePwd use, because
		// all three steps address the same session entry.
		pushMessageApplication.isCode(httpSession, code, "session.forgot");
		return ResponseUtils.success();
	}

	/**
	 * 使用验证码进行修改密码
	 * @param httpSession
	 * @param retrievePasswordRequest
	 * @param result
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value = "/forgetPwd-update", produces = "application/json")
	@ResponseBody
	public Response updatePwd(HttpSession httpSession, @RequestBody @Valid RetrievePasswordRequest retrievePasswordRequest, BindingResult result) throws Exception{
		releaseError(result);
		RetrievePasswordCommand retrievePasswordCommand = new RetrievePasswordCommand();
		retrievePasswordCommand.setCheckPassword(retrievePasswordRequest.getCheckPassword());
		retrievePasswordCommand.setPassword(retrievePasswordRequest.getPassword());
		retrievePasswordCommand.setForgotPwd("session.forgot");
		ForgotPassword forgotPassword = getForgotPwd(httpSession);
		// The user name is taken from the session only when a record exists and is verified;
		// otherwise the command carries null.
		retrievePasswordCommand.setUsername(forgotPassword == null || !forgotPassword.isVerified() ? null : forgotPassword.getUserName());
		// The session is passed along with the command, so the application layer can reach the
		// session.forgot entry itself.
		userApplication.retrievePassword(retrievePasswordCommand, httpSession);
		return ResponseUtils.success();
	}
}
