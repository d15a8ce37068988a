/*
 * Serves the merchant /main endpoints for login, permission components, file upload and download
 * links, API keys, the app version and a forgot-password flow. State lives in the HttpSession:
 * login stores the user and its component list through the inherited setUser and setComponents,
 * and later handlers read the user id back with getUserId. The forgot-password steps share one
 * session map under "codeMap": getCode stores the code, the phone and the creation time, isCode
 * checks it, and updatePwd consumes it. Each handler builds a Response and reports a failure
 * through its success flag, error code and message, or by throwing.
 */
package com.brivitra.merchant.web;

import com.brivitra.commons.CheckImage;
import com.brivitra.merchant.controller.BaseController;
import com.brivitra.merchant.interceptor.Login;
import com.brivitra.merchant.interceptor.Operation;
import com.brivitra.merchant.response.Response;
import com.brivitra.privileges.olddao.dto.MerchantComponentCommon;
import com.brivitra.privileges.olddao.dto.MerchantUserCommon;
import com.brivitra.privileges.user.server.UserService;
import com.brivitra.privileges.user.server.model.ReSetLoginInfo;
import com.brivitra.privileges.user.server.model.UpdateMerchantInfoDTO;
import com.brivitra.publicmodule.domain.upload.service.UploadFileService;
import com.brivinia.merchant.VO.LoginRequestDTO;
import com.brivinia.agent.VO.UserLoginHelper;
import com.brivitra.commons.RegularCheck;
import com.brivinia.merchant.service.exception.PasswordFormatErrorException;
import com.brivinia.merchant.service.exception.UserNameUnqualifiedException;
import com.brivinia.partner.platform.model.AgentAppVersion;

import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpSession;

import org.apache.commons.collections.map.HashedMap;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.servlet.ModelAndView;

@Controller
@RequestMapping("/main")
@SuppressWarnings("all")
public class AbandonedUserController extends BaseController {
	private static final Logger log = LoggerFactory.getLogger(AbandonedUserController.class);

	@Autowired
	private UserService userService;

	@Autowired
	private UploadFileService uploadFileService;
	
	/**
	 * The empty default after the colon lets startup succeed when the property is missing, and the
	 * download page then gets an empty string; the same holds for the two fields below.
	 */
	@Value("${merchant.ios.download.url:}")
	private String iosDownload;
	@Value("${merchant.pc.download.url:}")
	private String pcDownload;
	
	@Value("${merchant.download.page:}")
	private String downloadPage;

	/**
	 * Maps a login result type onto the response and the session. Each of the three
	 * UserLoginHelper codes fails with error 000004 and sets the login flag to "1": the first asks
	 * for slider verification, the second asks to try again, and the third reports a wrong
	 * username or password. Any other value counts as success: it clears the flag to "" and stores
	 * the user. type must be non-null, because equals is called on it.
	 */
	private void responseInfo(Response response, HttpSession session, MerchantUserCommon source, Integer type) {
		if (type.equals(UserLoginHelper.USER_LOGIN_RES_ONE)) {
			response.setSuccess(false);
			response.setErr_code("000004");
			response.setErr_msg("请进行滑动验证");
			setLoginFlag(session, "1");
		} else if (type.equals(UserLoginHelper.USER_LOGIN_RES_TWO)) {
			setLoginFlag(session, "1");
			response.setSuccess(false);
			response.setErr_code("000004");
			response.setErr_msg("请再尝试一次");
		} else if (type.equals(UserLoginHelper.USER_LOGIN_RES_THREE)) {
			setLoginFlag(session, "1");
			response.setSuccess(false);
			response.setErr_code("000004");
			response.setErr_msg("用户名或密码错误");
		} else {
			setLoginFlag(session, "");
			setUser(session, source);
			response.setSuccess(true);
			response.setData(source);
		}
	}

	/**
	 * Copies onto the user the state of the first component whose isIndex equals the byte 1, then
	 * stores the whole list in the session. If no component matches, the user's state is left as
	 * it was.
	 */
	private void addComponent(HttpSession session, MerchantUserCommon source) {
		List<MerchantComponentCommon> componentList = userService.getPriorities(source);
		for (MerchantComponentCommon component : componentList) {
			if (component.getIsIndex().equals((byte) 1)) {
				source.setState(component.getState());
				break;
			}
		}
		setComponents(session, componentList);
	}

	/**
	 * app登陆
	 */
	@ResponseBody
	@RequestMapping(value = "/loginApp", produces = "application/json")
	public Response loginApp(LoginRequestDTO loginRequestDTO, HttpSession session) throws Exception {
		Response response = new Response();
		// A null result is the only case treated as a failed login.
		MerchantUserCommon source = userService.login(loginRequestDTO.getUsername(), loginRequestDTO.getPassword());
		if (source != null) {
			// The user has to be in the session before getPrioritiesByCashier below, because that
			// call's argument is read back with getUserId(session).
			setUser(session, source);
			response.setSuccess(true);
			response.setData(source);
			log.info("-------" + loginRequestDTO.toString());
			// Saves the client id only when one was sent, the user has a merchant id, and
			// storeUserId is null or 0. A login that carries a nonzero storeUserId skips the save.
			if (loginRequestDTO.getCid() != null && !loginRequestDTO.getCid().isEmpty()
					&& source.getMerchantId() != null
					&& (source.getStoreUserId() == null || source.getStoreUserId() == 0)) {
				userService.saveMerchantCID(source.getMerchantId(), loginRequestDTO.getCid());
			}
			List<MerchantComponentCommon> componentList = userService.getPrioritiesByCashier(getUserId(session));
			setComponents(session, componentList);
		} else {
			response.setSuccess(false);
			response.setErr_code("000004");
			response.setErr_msg("用户名或密码错误");
		}
		return response;
	}

	@ResponseBody
	@RequestMapping(value = "/componentList", produces = "application/json")
	@Login
	public Response componentList(HttpSession session) {
		Response response = new Response();
		List<MerchantComponentCommon> componentList = userService.getPrioritiesByCashier(getUserId(session));
		// An empty list returns failure with no error message.
		if (componentList.size() > 0) {
			response.setSuccess(true);
			response.setData(componentList);
		} else {
			response.setSuccess(false);
		}
		return response;
	}

	@Deprecated
	@ResponseBody
	@Login
	public Response myself(HttpSession session) {
		// Always reports success and passes on whatever the service returns for the session user.
		MerchantUserCommon source = userService.getMyInfo(getUserId(session));
		Response response = new Response();
		response.setSuccess(true);
		response.setData(source);
		return response;
	}

	@Deprecated
	@ResponseBody
	@Operation(flag = "1", channel = "1")
	public Response logout(HttpSession session) {
		Response response = new Response();
		// Logout only clears the session user; the components stored by login stay in the session.
		setUser(session, null);
		response.setSuccess(true);
		return response;
	}

	/**
	 * @deprecated 获取权限
	 * @param session
	 * @return
	 */
	@ResponseBody
	@Login
	@Deprecated
	public Response getPriorities(HttpSession session) {
		Response response = new Response(false);
		// Reads the list already in the session and writes the same list back, so nothing is
		// fetched from the service.
		List<MerchantComponentCommon> componentList = getComponents(session);
		setComponents(session, componentList);
		response.setData(componentList);
		response.setSuccess(true);
		return response;
	}

	/**
	 * @deprecated 重置密码
	 * @param session
	 * @param reSetLoginInfo
	 */
	@ResponseBody
	@Login
	@Deprecated
	public Response updatePassword(HttpSession session, @RequestBody ReSetLoginInfo reSetLoginInfo) throws Exception {
		Response response = new Response(false);
		userService.updatePass(getUserId(session), reSetLoginInfo);
		response.setSuccess(true);
		return response;
	}

	/**
	 * @deprecated 修改用户名和密码
	 * @param session
	 * @param reSetLoginInfo
	 * @return
	 * @throws Exception
	 */
	@ResponseBody
	@Login
	@Deprecated
	public Response updateUnameAndPassword(HttpSession session, @RequestBody ReSetLoginInfo reSetLoginInfo)
			throws Exception {
		Response response = new Response(false);
		// The new username must pass RegularCheck.checkStringStandard, or
		// UserNameUnqualifiedException is thrown before any update.
		if (RegularCheck.checkStringStandard(reSetLoginInfo.getUserName())) {
			userService.updateUsernameAndPassword(getUserId(session), reSetLoginInfo);
		} else {
			throw new UserNameUnqualifiedException();
		}
		response.setSuccess(true);
		return response;
	}

	/**
	 * 返回app版本更新
	 */
	@RequestMapping(value = "/app/version", produces = "application/json")
	@ResponseBody
	public Response appVersion() throws Exception {
		Response response = new Response(false);
		// Needs no @Login, and it calls the same service method that the download page uses.
		response.setData(userService.appVersion());
		response.setSuccess(true);
		return response;
	}

	/**
	 * Result of /upload-file: link is the stored name from the upload service, and previewLink is
	 * the download URL built from that name.
	 */
	public static class UploadedFile {
		String link;
		String previewLink;

		public UploadedFile(String link, String previewLink) {
			super();
			this.link = link;
			this.previewLink = previewLink;
		}

		public String getLink() {
			return link;
		}

		public void setLink(String link) {
			this.link = link;
		}

		public String getPreviewLink() {
			return previewLink;
		}

		public void setPreviewLink(String previewLink) {
			this.previewLink = previewLink;
		}

	}

	/**
	 * Request body for /download-url-wx; only downUrl is read, as the stored path to resolve.
	 */
	public static class DownUrl {
		Long id;
		String downUrl;

		public Long getId() {
			return id;
		}

		public void setId(Long id) {
			this.id = id;
		}

		public String getDownUrl() {
			return downUrl;
		}

		public void setDownUrl(String downUrl) {
			this.downUrl = downUrl;
		}

		public DownUrl(Long id, String downUrl) {
			super();
			this.id = id;
			this.downUrl = downUrl;
		}

	}

	/**
	 * 上传图片,返回存储路径和下载地址
	 * @param file
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value = "/upload-file", produces = "application/json")
	@ResponseBody
	@Login
	public Response uploadFile(MultipartFile file) throws Exception {
		Response response = new Response(false);
		// The image check runs before anything is uploaded.
		CheckImage.chekcImage(file);
		// The returned name is the path that later goes to getDownloadUrl, both here and in
		// /download-url.
		String name =uploadFileService.uploadFile(file.getInputStream(), file.getOriginalFilename());
		response.setData(new UploadedFile(name, uploadFileService.getDownloadUrl(name)));
		response.setSuccess(true);
		return response;
	}

	/**
	 * 获取文件下载地址
	 * @param path
	 * @throws Exception
	 */
	@RequestMapping(value = "/download-url", produces = "application/json")
	@ResponseBody
	@Login
	public Response getDownloadUrl(String path) throws Exception {
		Response response = new Response(false);
		// Resolves a stored path, such as a link returned by /upload-file, into its download URL.
		String download = uploadFileService.getDownloadUrl(path);
		response.setSuccess(true);
		response.setData(download);
		return response;
	}

	/**
	 * 获取文件下载地址
	 * @param downUrl
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value = "/download-url-wx", produces = "application/json")
	@ResponseBody
	@Login
	public Response getDownloadUrl_wx(@RequestBody DownUrl downUrl) throws Exception {
		Response response = new Response(false);
		// Same lookup as /download-url, but the path comes from a JSON body instead of a request
		// parameter.
		String download = uploadFileService.getDownloadUrl(downUrl.getDownUrl());
		response.setSuccess(true);
		response.setData(download);
		return response;
	}

	/**
	 * @deprecated 更新商户信息
	 * @param updateMerchantInfoDTO
	 * @return
	 * @throws Exception
	 */
	@ResponseBody
	@Login
	@Deprecated
	public Response updateMerchantinfo(HttpSession httpSession, @RequestBody UpdateMerchantInfoDTO updateMerchantInfoDTO)
			throws Exception {
		Response response = new Response(false);
		userService.setMerchantInfo(getUserId(httpSession), updateMerchantInfoDTO);
		response.setSuccess(true);
		return response;
	}

	/**
	 * 获取商户信息
	 */
	@ResponseBody
	@Login
	@Deprecated
	public Response getMerchantinfo(HttpSession httpSession) throws Exception {
		Response response = new Response(false);
		UpdateMerchantInfoDTO updateMerchantInfoDTO = userService.getMerchantInfo(getUserId(httpSession));
		// The stored logo path is replaced by a download URL only when one comes back; a null
		// leaves the stored path in the response.
		String download = uploadFileService.getDownloadUrl(updateMerchantInfoDTO.getLogoUrl());
		if (download != null) {
			updateMerchantInfoDTO.setLogoUrl(download);
		}
		response.setData(updateMerchantInfoDTO);
		response.setSuccess(true);
		return response;
	}

	
	/** 
	 * 根据帐号获取联系电话
	 * @param username 帐号
	 * @return
	 * @throws Exception
	 */
	@ResponseBody
	@Deprecated
	public Response getPhoneByUsername(String username) throws Exception {
		Response response = new Response();
		String phone = userService.getPhoneByUsername(username);
		// A null phone and an empty phone both count as an unknown account.
		if (!"".equals(phone) && phone != null) {
			response.setSuccess(true);
			response.setData(phone);
		} else {
			response.setSuccess(false);
			response.setErr_msg("帐号不存在");
		}
		return response;
	}

	/**
	 * 获取验证码(忘记密码)
	 * @param session
	 * @param phone  联系电话
	 * @return
	 * @throws Exception
	 */
	@ResponseBody
	@Deprecated
	public Response getCode(HttpSession session, String phone) throws Exception {
		Response response = new Response();
		// "codeMap" holds the code, phone and createDate of the last successful send, and it is
		// absent until a code has been sent in this session.
		Map<String, Object> map = (Map<String, Object>) session.getAttribute("codeMap");
		if (map != null) {
			Date createDate = (Date) map.get("createDate");
			Date date1 = new Date();
			long diff = date1.getTime() - createDate.getTime();
			long nd = 24 * 60 * 60 * 1000;
			long nh = 60 * 60 * 1000;
			long nm = 60 * 1000;
			long day = diff / nd;
			long hour = diff % nd / nh;
			// min is the whole number of minutes elapsed, day*1440 + hour*60 + the leftover
			// minutes, which equals diff / 60000 rounded down. Example: diff = 90,061,000 ms gives
			// day 1, hour 1 and leftover 1, so min = 1501.
			long min = diff % nd % nh / nm + hour * 60 + day * 24 * 60;
			// A request within 60 seconds of the last send gets success true with a "too frequent"
			// message, and no new code is sent. The stored map and its time are not changed.
			if (min < 1) {
				response.setSuccess(true);
				response.setErr_msg("您获取验证码太频繁,请稍后获取");
				return response;
			}
		}
		// Only a non-empty code replaces the session map and resets createDate; when the send
		// fails, any earlier code stays usable.
		String code = userService.getCode(phone);
		if (null != code && !code.equals("")) {
			Map<String, Object> codeMap = new HashedMap();
			codeMap.put("code", code);
			codeMap.put("phone", phone);
			codeMap.put("createDate", new Date());
			session.setAttribute("codeMap", codeMap);
			response.setSuccess(true);
		} else {
			response.setSuccess(false);
			response.setErr_msg("验证码短信发送错误");
		}
		return response;
	}

	@ResponseBody
	@Deprecated
	public Response isCode(HttpSession session, String code) {
		Response response = new Response();
		Map<String, Object> map = (Map<String, Object>) session.getAttribute("codeMap");
		if (null == map) {
			response.setSuccess(false);
			response.setErr_msg("请获取验证码");
			return response;
		} else {
			String localCode = (String) map.get("code");
			Date createDate = (Date) map.get("createDate");
			Date date1 = new Date();
			long diff = date1.getTime() - createDate.getTime();
			long nd = 24 * 60 * 60 * 1000;
			long nh = 60 * 60 * 1000;
			long nm = 60 * 1000;
			long day = diff / nd;
			long hour = diff % nd / nh;
			long min = diff % nd % nh / nm + hour * 60 + day * 24 * 60;
			// Because min is rounded down, a code passes until 16 full minutes have gone by: at 15
			// minutes 59 seconds min is still 15. An expired map is removed, so the next check
			// asks for a new code.
			if (min > 15) {
				session.removeAttribute("codeMap");
				response.setSuccess(false);
				response.setErr_msg("验证码已过时,请重新获取");
				return response;
			}
			// Blank input is rejected and the stored code is kept, so the user can try again.
			if (null == code || code.trim().equals("")) {
				response.setSuccess(false);
				response.setErr_msg("请输入验证码!");
				return response;
			} else {
				// Both sides are trimmed before they are compared, and a mismatch also keeps the
				// code for another try.
				boolean isOk = localCode.trim().equals(code.trim());
				if (isOk) {
					response.setSuccess(true);
				} else {
					response.setSuccess(false);
					response.setErr_msg("输入验证码有误!");
					return response;
				}
				return response;
			}
		}
	}

	/**
	 * 修改密码(忘记密码)
	 * @param session
	 * @param code
	 * @param Password1
	 * @param Password2
	 * @param username
	 * @return
	 * @throws Exception
	 */
	@ResponseBody
	@Deprecated
	public Response updatePwd(HttpSession session, String code, String Password1, String Password2,String username)
			throws Exception {
		Response response = new Response();
		Map<String, Object> map = (Map<String, Object>) session.getAttribute("codeMap");
		// The checks run in this order: a code map must exist, both passwords must be non-blank
		// and equal, and then the code and phone must match.
		if (null == map) {
			response.setSuccess(false);
			response.setErr_msg("请获取验证码");
			return response;
		} else {
			String localCode = (String) map.get("code");
			if (null == Password1 || Password1.trim().equals("")) {
				response.setSuccess(false);
				response.setErr_msg("密码不能为空!");
				return response;
			}
			if (null == Password2 || Password2.trim().equals("")) {
				response.setSuccess(false);
				response.setErr_msg("密码不能为空!");
				return response;
			} else {
				if (!Password2.equals(Password1)) {
					response.setSuccess(false);
					response.setErr_msg("两次密码输入不一致!");
					return response;
				} else {
					String localPhone = (String) map.get("phone");
					// Here the code is compared exactly, without trimming. The phone stored at
					// send time must equal the phone on record for the given username, which ties
					// the code to that account.
					if (localCode != null && localCode.equals(code) && localPhone != null
							&& localPhone.equals(userService.getPhoneByUsername(username))) {
						// The format check comes after the code check, so a malformed password
						// sent with a wrong code reports a code error.
						if (!RegularCheck.checkStringStandard(Password1)) {
							throw new PasswordFormatErrorException();
						}
						userService.updatePwd(Password2,username);
						response.setSuccess(true);
						// Removing the map after the update means the same code cannot change a
						// password twice in this session.
						if (null != session.getAttribute("codeMap")) {
							session.removeAttribute("codeMap");
						}
						return response;
					} else {
						response.setSuccess(false);
						response.setErr_msg("验证码错误");
						return response;
					}
				}
			}
		}
	}

	
	/**
	 * 获取key
	 */
	@RequestMapping(value = "/get-key", produces = "application/json")
	@ResponseBody
	@Login
	public Response getKey(HttpSession httpSession) throws Exception {
		Response result = new Response(false);
		// Both key endpoints act for the session user's id and return the service result as data.
		result.setData(userService.getKey(getUserId(httpSession)));
		result.setSuccess(true);
		return result;
	}

	/**
	 * 设置key
	 */
	@RequestMapping(value = "/set-key", produces = "application/json")
	@ResponseBody
	@Login
	public Response setKey(HttpSession httpSession) throws Exception {
		Response result = new Response(false);
		result.setData(userService.setKey(getUserId(httpSession)));
		result.setSuccess(true);
		return result;
	}
	
	/**
	 * app下载展示页面
	 * @return
	 */
	@RequestMapping("/download")
	public ModelAndView getDownload() {
		// Renders the "download/download" view with the three configured URLs and the latest app
		// version.
		ModelAndView mv = new ModelAndView("download/download");
		mv.addObject("iosDownload", iosDownload);
		mv.addObject("pcDownload", pcDownload);
		mv.addObject("downloadPage", downloadPage);
		AgentAppVersion appVersion = null;
		// A failure to load the version is printed and swallowed, so the page still renders with a
		// null "download" object.
		try {
			appVersion = userService.appVersion();
		} catch (Exception e) {
			e.printStackTrace();
		}
		mv.addObject("download", appVersion);
		return mv;
	}
	
}
