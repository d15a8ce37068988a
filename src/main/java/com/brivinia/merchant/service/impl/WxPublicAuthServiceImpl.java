/*
 * Serves the merchant console's requests about an authorised WeChat official account. Request
 * parameters become command objects for the application services. Menu, material, activity and
 * reply-message rows are read and written through mappers and repositories, and the results are
 * shaped into maps or view objects. Many methods first call wxPublicApplication.isMerchantPublic
 * with the public-user id and merchant id before reading or writing that account's data. Two paths
 * reach WeChat directly: uploadFile posts an image as multipart form data, and replyMessageDownUrl
 * copies a permanent image into file storage once and then reuses the stored copy. The private
 * helpers at the end turn stored rows into the shapes returned to callers.
 */
package com.brivinia.merchant.service.impl;

import com.brivitra.commons.exception.BaseException;
import com.brivitra.domain.wxPublicMaterial.model.WxPublicMaterial;
import com.brivitra.domain.wxPublicUserInfo.model.WxPublicUserInfo;
import com.brivitra.domain.wxPublicUserInfo.model.WxPublicUserInfoRepository;
import com.brivitra.domain.wxPublicUserInfo.service.WxPublicDomainService;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.merchant.request.Page;
import com.brivitra.merchantmodule.wxPublic.application.WxPublicApplication;
import com.brivitra.merchantmodule.wxPublic.application.WxPublicMaterialApplocation;
import com.brivitra.merchantmodule.wxPublic.application.WxPublicMenuApplocation;
import com.brivitra.merchantmodule.wxPublic.application.command.DeleteMenuCommand;
import com.brivitra.merchantmodule.wxPublic.application.command.RefreshNewsCommand;
import com.brivitra.merchantmodule.wxPublic.application.command.SaveCallBackCommand;
import com.brivitra.merchantmodule.wxPublic.application.command.SavePublicUserInfoCommand;
import com.brivitra.merchantmodule.wxPublic.application.command.SaveTicketCommand;
import com.brivinia.agent.order.poster.PayPosterInfo;
import com.brivinia.merchant.VO.pay.AdvertisementJumpRequest;
import com.brivinia.merchant.VO.wx_public.WxMaterialSerachResult;
import com.brivinia.merchant.VO.wx_public.WxPublicDiyButton;
import com.brivinia.merchant.dao.AgentWxPublicCommonMapper;
import com.brivinia.merchant.service.WxPublicAuthService;
import com.brivinia.partner.platform.model.AgentCardActivities;
import com.brivinia.partner.platform.model.AgentWXPublicUserInfo;

import com.alibaba.fastjson.JSON;
import com.brivitra.commons.config.FastdfsConfig;
import com.brivitra.domain.wxPublicMaterial.model.WxPublicMaterialId;
import com.brivitra.publicmodule.domain.sal.AliyunInterface;
import com.brivinia.merchant.VO.MerchantPayOrderCommon;
import com.brivinia.merchant.dao.MerchantPayOrderCommonMapper;
import com.brivinia.partner.platform.dao.AgentOrderPayPosterTmpMapper;
import com.brivinia.partner.platform.model.AgentOrderPayPosterTmp;
import com.brivinia.partner.platform.model.AgentOrderPayPosterTmpCriteria;
import com.brivitra.domain.wxPublicUserInfo.model.WxPublicUserInfoId;
import com.brivitra.merchantmodule.domain.wxPublicUserInfo.model.analyze.wx_public.WxPublicStatistics;
import com.brivitra.merchantmodule.domain.wxPublicUserInfo.model.exception.WxPublicNoException;
import com.brivitra.merchantmodule.wxPublic.application.command.SavePublicMenuCommand;
import com.brivitra.merchantmodule.wxPublic.query.WxPublicMenuQuery;
import com.brivitra.partner.platform.dao.InWXPublicMaterialDetailMapper;
import com.brivitra.partner.platform.dao.InWXPublicMaterialMapper;
import com.brivitra.partner.platform.model.InWXPublicMaterialDetail;
import com.brivitra.partner.platform.model.InWXPublicMaterial;
import com.brivitra.partner.platform.model.InWXPublicMaterialExample;
import com.brivitra.partner.platform.model.InWXPublicMenu;
import com.brivitra.partner.platform.dao.InWXPublicReplyMessageMapper;
import com.brivitra.partner.platform.model.InWXPublicReplyMessage;
import com.brivitra.domain.wxOssImageRelation.model.WxOssImageRelation;
import com.brivitra.domain.wxOssImageRelation.model.WxOssImageRelationRepository;
import com.brivitra.domain.wxPublicMaterial.service.WxPublicMaterialService;
import com.brivitra.domain.wxPublicMenu.service.WxPublicMenuService;
import com.brivitra.merchantmodule.domain.wxPublicMenu.model.WxPublicMenu;
import com.brivitra.merchantmodule.domain.wxPublicMenu.model.WxPublicMenuId;
import com.brivitra.merchantmodule.domain.wxPublicMenu.model.WxPublicMenuRepository;
import com.brivitra.merchantmodule.domain.wxPublicUserInfo.model.exception.WxPublicHttpException;
import com.brivitra.publicmodule.domain.upload.service.UploadFileService;
import com.brivitra.domain.wxPublicReplyMessage.model.WxPublicReplyMessage;
import com.brivitra.domain.wxPublicReplyMessage.model.WxPublicReplyMessageRepository;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import javax.servlet.ServletInputStream;

import org.apache.commons.lang3.time.DateUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * Every field is an injected collaborator or a configured URL, so the singleton keeps no
 * per-request state between calls.
 */
@Service
public class WxPublicAuthServiceImpl implements WxPublicAuthService {

	/** 卡券领取地址(后接商户卡券id) */
	@Value("${wx.cardURL:}")
	private String cardURL;

	/** 微信新增永久素材地址(后接access_token) */
	@Value("${wx.api.domain}/cgi-bin/material/add_material?access_token=")
	private String addMaterialUrl;

	/** 活动进行中 */
	private static final String ACTIVITY_OPEN = "1";

	@Autowired
	private WxPublicApplication wxPublicApplication;
	@Autowired
	private WxPublicMenuApplocation wxPublicMenuApplocation;
	@Autowired
	private WxPublicMaterialApplocation wxPublicMaterialApplocation;
	@Autowired
	private WxPublicDomainService wxPublicDomainService;
	@Autowired
	private WxPublicUserInfoRepository wxPublicUserInfoRepository;
	@Autowired
	private AgentWxPublicCommonMapper agentWxPublicCommonMapper;
	@Autowired
	private WxPublicMenuQuery wxPublicMenuQuery;
	@Autowired
	private AgentOrderPayPosterTmpMapper agentOrderPayPosterTmpMapper;
	@Autowired
	private MerchantPayOrderCommonMapper merchantPayOrderCommonMapper;
	@Autowired
	private FastdfsConfig fastdfsConfig;
	@Autowired
	private AliyunInterface aliyunInterface;
	@Autowired
	private InWXPublicMaterialMapper inWXPublicMaterialMapper;
	@Autowired
	private InWXPublicMaterialDetailMapper inWXPublicMaterialDetailMapper;
	@Autowired
	private InWXPublicReplyMessageMapper inWXPublicReplyMessageMapper;
	@Autowired
	private WxPublicReplyMessageRepository wxPublicReplyMessageRepository;
	@Autowired
	private WxPublicMenuService wxPublicMenuService;
	@Autowired
	private WxPublicMenuRepository wxPublicMenuRepository;
	@Autowired
	private WxPublicMaterialService wxPublicMaterialService;
	@Autowired
	private WxOssImageRelationRepository wxOssImageRelationRepository;
	@Autowired
	private UploadFileService uploadFileService;

	/**
	 * 商户授权的公众号信息;商户未授权公众号时各项为空
	 */
	@Override
	public AgentWXPublicUserInfo getWxInfoByMerchantId(Long merchantId) throws Exception {
		AgentWXPublicUserInfo info = new AgentWXPublicUserInfo();
		// A null merchant id skips the lookup. The caller then gets an empty object instead of an
		// error, and only the QR-code URL is ever copied from a stored account.
		WxPublicUserInfo publicUserInfo = merchantId == null ? null
				: wxPublicUserInfoRepository.infoByMerchant(new WxPublicUserInfo(new MerchantId(merchantId)));
		if (publicUserInfo != null) {
			info.setQrcodeUrl(publicUserInfo.getQrcodeUrl());
		}
		return info;
	}

	/**
	 * 微信推送的授权事件(ticket、取消授权)
	 */
	@Override
	public void saveTicket(String msgSignature, String timestamp, String nonce, ServletInputStream inputStream) throws Exception {
		// The servlet stream is handed over unread. Reading it here would leave nothing for
		// saveTicket in the application layer.
		SaveTicketCommand command = new SaveTicketCommand();
		command.setMsg_signature(msgSignature);
		command.setTimestamp(timestamp);
		command.setNonce(nonce);
		command.setInputStream(inputStream);
		wxPublicApplication.saveTicket(command);
	}

	/**
	 * 授权完成:以授权码取公众号信息并保存
	 */
	@Override
	public void getUserMsg(String code, Long merchantId) throws Exception {
		// The authorisation code and the merchant id travel together in one command, so the
		// account saved by savePublicUserInfo is tied to this merchant.
		SavePublicUserInfoCommand command = new SavePublicUserInfoCommand();
		command.setAuthCode(code);
		command.setMerchantId(merchantId);
		wxPublicApplication.savePublicUserInfo(command);
	}

	@Override
	public String getRedirectURL(Long merchantId, String paraUrl) throws UnsupportedEncodingException {
		return wxPublicDomainService.getRedirectURL(merchantId, paraUrl);
	}

	@Override
	public List<Map<String, Object>> getPublicUserMsg(Long merchantId) throws Exception {
		return wxPublicDomainService.getPublicUserMsg(merchantId);
	}

	@Override
	public String saveCallBack(String appid, String nonce, String msgSignature, String timestamp,
			ServletInputStream inputStream) throws Exception {
		// Whatever text the application layer produces for this push is returned unchanged to the
		// caller.
		SaveCallBackCommand command = new SaveCallBackCommand();
		command.setAppid(appid);
		command.setNonce(nonce);
		command.setMsg_signature(msgSignature);
		command.setTimestamp(timestamp);
		command.setInputStream(inputStream);
		return wxPublicApplication.saveCallBack(command);
	}

	@Override
	public void saveButton(List<WxPublicDiyButton> buttons, Long merchantId, Long publicUserId) throws BaseException {
		// menuCommand converts the buttons. submit builds the same command but sends it to a
		// different application method.
		wxPublicMenuApplocation.saveButton(menuCommand(buttons, merchantId, publicUserId));
	}

	@Override
	public List<WxPublicDiyButton> buttonInfo(Long merchantId, Long publicUserId) throws Exception {
		// The return value is ignored, so this call matters only through its side effects, such as
		// throwing.
		wxPublicApplication.isMerchantPublic(publicUserId, merchantId);
		List<WxPublicDiyButton> buttons = new ArrayList<>();
		// Top-level menus are the rows with parent id 0 for every account and are filtered here by
		// publicUserId. Each kept menu costs one more query for its children, so three top-level
		// menus mean four queries.
		for (InWXPublicMenu menu : wxPublicMenuQuery.selectAllMenuByPid(0L)) {
			if (!Objects.equals(menu.getPublicUserId(), publicUserId)) {
				continue;
			}
			WxPublicDiyButton button = diyButton(menu);
			List<WxPublicDiyButton> subButtons = new ArrayList<>();
			for (InWXPublicMenu sub : wxPublicMenuQuery.selectAllMenuByPid(menu.getId())) {
				subButtons.add(diyButton(sub));
			}
			// A menu with no children still gets an empty list, never null.
			button.setSub_button(subButtons);
			buttons.add(button);
		}
		return buttons;
	}

	@Override
	public void submit(List<WxPublicDiyButton> buttons, Long merchantId, Long publicUserId, Long userId) throws Exception {
		wxPublicMenuApplocation.submit(menuCommand(buttons, merchantId, publicUserId));
	}

	@Override
	public WxMaterialSerachResult getNewsList(Long merchantId, Long publicUserId, Page page, String title) throws Exception {
		wxPublicApplication.isMerchantPublic(publicUserId, merchantId);
		// All matching rows are loaded and the page is cut in memory, so totalCount is the full
		// match count.
		List<InWXPublicMaterialDetail> materials = inWXPublicMaterialDetailMapper.selectByPublicUser(publicUserId, title);
		// A missing page falls back to a new Page, whose default number and size then apply.
		Page result = page == null ? new Page() : page;
		result.setTotalCount(materials.size());
		// Worked example: page 3 with 10 per page over 25 rows gives from = min(20, 25) = 20 and
		// an end of min(30, 25) = 25, so 5 rows. A page number of 0 or below is treated as page 1.
		// A page past the end gives from = size and an empty list.
		int from = Math.min(Math.max(result.getPageNO() - 1, 0) * result.getEveryPageCount(), materials.size());
		WxMaterialSerachResult searchResult = new WxMaterialSerachResult();
		searchResult.setMaterials(materials.subList(from, Math.min(from + result.getEveryPageCount(), materials.size())));
		searchResult.setPage(result);
		return searchResult;
	}

	@Override
	public void deleteMenu(Long merchantId, Long menuId) throws BaseException {
		WxPublicMenu menu = wxPublicMenuRepository.fromId(new WxPublicMenuId(menuId));
		// For an unknown menu id the ownership call is skipped and the delete command is still
		// sent.
		if (menu != null) {
			wxPublicApplication.isMerchantPublic(menu.getPublicUserId().getId(), merchantId);
		}
		DeleteMenuCommand command = new DeleteMenuCommand();
		command.setId(menuId);
		wxPublicMenuApplocation.deleteMenu(command);
	}

	@Override
	public void refreshNews(Long merchantId, Long publicUserId) throws Exception {
		// The command's id carries the public-user id, not a material id.
		RefreshNewsCommand command = new RefreshNewsCommand();
		command.setId(publicUserId);
		command.setMerchantId(merchantId);
		wxPublicMaterialApplocation.refreshNews(command);
	}

	/**
	 * 商户公众号已同步的某图文素材;没有时为null
	 */
	@Override
	public WxPublicMaterial getNews(String mediaId, Long merchantId) throws Exception {
		// A merchant with no authorised account gets WxPublicNoException instead of null.
		WxPublicUserInfo publicUserInfo = wxPublicUserInfoRepository.infoByMerchant(new WxPublicUserInfo(new MerchantId(merchantId)));
		if (publicUserInfo == null) {
			throw new WxPublicNoException();
		}
		InWXPublicMaterialExample example = new InWXPublicMaterialExample();
		// The media id is matched only within the merchant's own account, so another account's
		// media id yields null.
		example.createCriteria().andMediaIdEqualTo(mediaId).andPublicUserIdEqualTo(publicUserInfo.getId().getId());
		List<InWXPublicMaterial> rows = inWXPublicMaterialMapper.selectByExample(example);
		// If several rows match, only the first is returned.
		return rows.isEmpty() ? null : material(rows.get(0));
	}

	@Override
	public Map<String, Object> publicStatistics(Long publicUserId, Long merchantId) throws BaseException {
		wxPublicApplication.isMerchantPublic(publicUserId, merchantId);
		// Statistics are read for yesterday truncated to midnight. A call at 14:30 asks for the
		// row stamped 00:00 of the previous day.
		Calendar yesterday = Calendar.getInstance();
		yesterday.add(Calendar.DATE, -1);
		WxPublicStatistics statistics = agentWxPublicCommonMapper.searchPublicStatistics(publicUserId,
				DateUtils.truncate(yesterday.getTime(), Calendar.DATE));
		Map<String, Object> result = new HashMap<>();
		// When there is no row, all four keys are still present with 0, so callers always see the
		// same keys.
		result.put("newUser", statistics == null ? 0 : statistics.getNewUser());
		result.put("cancleUser", statistics == null ? 0 : statistics.getCancleUser());
		result.put("intPageReadCount", statistics == null ? 0 : statistics.getIntPageReadCount());
		result.put("shareCount", statistics == null ? 0 : statistics.getShareCount());
		return result;
	}

	@Override
	public void publicActivityCreate(AgentCardActivities activity, Long merchantId) throws BaseException {
		wxPublicApplication.isMerchantPublic(activity.getPublicUserId(), merchantId);
		// Merchant id and status are overwritten after the ownership call, so values sent in the
		// request body are replaced and every new activity starts with status "1".
		activity.setMerchantId(merchantId);
		activity.setStatus(ACTIVITY_OPEN);
		agentWxPublicCommonMapper.insertActivity(activity);
	}

	@Override
	public List<Map<String, Object>> publicActivityCardList(Long publicUserId, String createType, Long merchantId) throws BaseException {
		wxPublicApplication.isMerchantPublic(publicUserId, merchantId);
		// The coupon list is keyed by merchant only, with null passed as the second filter.
		return agentWxPublicCommonMapper.searchCardCouponsList(merchantId, null);
	}

	@Override
	public void activityModify(AgentCardActivities activity, Long merchantId) throws BaseException {
		wxPublicApplication.isMerchantPublic(activity.getPublicUserId(), merchantId);
		// The merchant id is forced before the update. An update count of zero is reported as
		// WxPublicNoException.
		activity.setMerchantId(merchantId);
		if (agentWxPublicCommonMapper.updateActivity(activity) == 0) {
			throw new WxPublicNoException();
		}
	}

	@Override
	public void activityDelete(Long id, Long publicUserId, Long merchantId) throws BaseException {
		// A delete count of zero, for an unknown id or a non-matching account or merchant, becomes
		// WxPublicNoException.
		if (agentWxPublicCommonMapper.deleteActivity(id, publicUserId, merchantId) == 0) {
			throw new WxPublicNoException();
		}
	}

	@Override
	public Map<String, Object> activitySearch(Long publicUserId, Page page, String activityName, Long merchantId) throws BaseException {
		wxPublicApplication.isMerchantPublic(publicUserId, merchantId);
		Page result = page == null ? new Page() : page;
		// The count runs first so the same Page object, already carrying totalCount, goes to
		// activityList.
		result.setTotalCount(agentWxPublicCommonMapper.activityTotalNum(publicUserId, activityName, merchantId));
		Map<String, Object> map = new HashMap<>();
		map.put("activities", agentWxPublicCommonMapper.activityList(publicUserId, activityName, merchantId, result));
		map.put("page", result);
		return map;
	}

	@Override
	public void activityStatusSet(Long id, String status, Long merchantId, Long publicUserId) throws BaseException {
		// The status string is stored as given. A zero update count is reported as
		// WxPublicNoException.
		if (agentWxPublicCommonMapper.updateActivityStatus(id, status, publicUserId, merchantId) == 0) {
			throw new WxPublicNoException();
		}
	}

	/**
	 * 支付成功页的数据:订单及其门店,商户进行中的活动的卡券(领取地址);订单不存在时为null
	 */
	@Override
	public Map<String, Object> activityCardId(Long orderId) {
		// A null or unknown order returns null rather than throwing.
		MerchantPayOrderCommon order = orderId == null ? null : merchantPayOrderCommonMapper.getOrderById(orderId);
		if (order == null) {
			return null;
		}
		Map<String, Object> successData = new HashMap<>();
		successData.put("payOrder", order);
		successData.put("storeName", order.getStoreName());
		// The activity is looked up for the order's merchant at the current time, so the card
		// shown depends on when the success page loads.
		Long activityId = agentWxPublicCommonMapper.getUsingCardId(order.getMerchantId(), new Date());
		Map<String, Object> card = activityId == null ? null : agentWxPublicCommonMapper.activityCard(activityId);
		if (card != null) {
			successData.put("cardId", card.get("cardId"));
			successData.put("cardName", card.get("cardName"));
			// The link is cardURL followed by the card id. With the property unset, cardURL is
			// empty and the link is just the card id.
			successData.put("redirectUrl", cardURL + card.get("cardId"));
		}
		return successData;
	}

	/**
	 * 支付成功海报:取所存的一份海报配置(status 0 展示);未配置时为默认(不展示)
	 */
	@Override
	public PayPosterInfo selectPoster(Long customerId) throws Exception {
		PayPosterInfo payPosterInfo = new PayPosterInfo();
		// Empty criteria select every poster row, and only the first is used.
		List<AgentOrderPayPosterTmp> posters = agentOrderPayPosterTmpMapper.selectByExample(new AgentOrderPayPosterTmpCriteria());
		if (posters != null && posters.size() > 0) {
			AgentOrderPayPosterTmp poster = posters.get(0);
			payPosterInfo.setStatus(poster.getStatus());
			payPosterInfo.setPosterUrl(poster.getPosterUrl());
			payPosterInfo.setPosterOss(poster.getPosterOss());
			// A full URL is built only when a storage key exists. Otherwise posterOssUrl stays
			// unset.
			if (payPosterInfo.getPosterOss() != null && !"".equals(payPosterInfo.getPosterOss())) {
				// With FastDFS the access path and key are concatenated. Any other upload system
				// gets a download URL from the Aliyun interface.
				payPosterInfo.setPosterOssUrl("fastdfs".equals(fastdfsConfig.getUploadSystem())
						? fastdfsConfig.getFastdfsAccessPath() + payPosterInfo.getPosterOss()
						: aliyunInterface.getDownloadURL(payPosterInfo.getPosterOss()));
			}
		}
		return payPosterInfo;
	}

	/**
	 * 支付成功后跳转广告页的参数,按订单
	 */
	@Override
	public AdvertisementJumpRequest advertisementJump(Long orderId) {
		return agentWxPublicCommonMapper.advertisementJump(orderId);
	}

	@Override
	public List<WxPublicMaterial> getNewsWithoutPage(Long merchantId, Long publicUserId) throws Exception {
		return materials(merchantId, publicUserId);
	}

	@Override
	public void replyMessageSubmit(Long merchantId, Long publicUserId, String type, String content, Long id) throws BaseException {
		wxPublicApplication.isMerchantPublic(publicUserId, merchantId);
		// A missing reply id, or one owned by another merchant, falls back to the account's reply
		// currently in use. Repeated submits therefore update that reply instead of adding new
		// ones.
		InWXPublicReplyMessage reply = id == null ? null : inWXPublicReplyMessageMapper.selectByPrimaryKey(id);
		if (reply == null || !Objects.equals(reply.getMerchantId(), merchantId)) {
			WxPublicReplyMessage inUse = wxPublicReplyMessageRepository.infoByIsInUse(
					new WxPublicReplyMessage(new WxPublicUserInfoId(publicUserId), new MerchantId(merchantId)));
			reply = inUse == null ? null : inWXPublicReplyMessageMapper.selectByPrimaryKey(inUse.getId().getId());
		}
		Date now = new Date();
		InWXPublicReplyMessage record = new InWXPublicReplyMessage();
		record.setType(type);
		record.setContent(content);
		// Both a new and an updated record are marked "1" (in use).
		record.setIsInUse("1");
		record.setUpdateTime(now);
		// The merchant, account and create time are set only on insert. The selective update skips
		// null fields, so those columns keep their stored values.
		if (reply == null) {
			record.setMerchantId(merchantId);
			record.setPublicUserId(publicUserId);
			record.setCreateTime(now);
			inWXPublicReplyMessageMapper.insertSelective(record);
		} else {
			record.setId(reply.getId());
			inWXPublicReplyMessageMapper.updateByPrimaryKeySelective(record);
		}
	}

	@Override
	public Map<String, Object> uploadFile(InputStream inputStream, String originalFilename, Long merchantId, Long userId,
			byte[] data) throws Exception {
		// A merchant with no authorised account gets WxPublicNoException before any HTTP work.
		WxPublicUserInfo publicUserInfo = wxPublicUserInfoRepository.infoByMerchant(new WxPublicUserInfo(new MerchantId(merchantId)));
		if (publicUserInfo == null) {
			throw new WxPublicNoException();
		}
		// checkPublic yields the access token that is appended to the upload URL.
		String token = wxPublicMenuService.checkPublic(publicUserInfo.getId().getId(), merchantId);
		// The boundary is a random UUID without hyphens, 32 hex characters, so it is unlikely to
		// occur inside the image bytes.
		String boundary = UUID.randomUUID().toString().replace("-", "");
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		// One multipart part named "media" is written, followed by the raw bytes and the closing
		// boundary.
		body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"media\"; filename=\"" + originalFilename
				+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes(StandardCharsets.UTF_8));
		body.write(data);
		body.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
		// "&type=image" is appended after the token, so WeChat stores the file as a permanent
		// image.
		HttpRequest request = HttpRequest.newBuilder(URI.create(addMaterialUrl + token + "&type=image"))
				.header("Content-Type", "multipart/form-data; boundary=" + boundary)
				.POST(HttpRequest.BodyPublishers.ofByteArray(body.toByteArray())).build();
		// A new client is created for each call, and the request blocks until WeChat answers.
		String result = HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8)).body();
		Map<?, ?> json = JSON.parseObject(result, Map.class);
		// Success is judged only by the presence of media_id. Otherwise errmsg, or the text
		// "null", becomes the exception message.
		if (json.get("media_id") == null) {
			throw new WxPublicHttpException(String.valueOf(json.get("errmsg")));
		}
		Map<String, Object> uploadMap = new HashMap<>();
		uploadMap.put("mediaId", json.get("media_id"));
		uploadMap.put("url", json.get("url"));
		uploadMap.put("publicUserId", publicUserInfo.getId().getId());
		return uploadMap;
	}

	@Override
	public Map<String, Object> replyMessageSearch(Long publicUserId, Long merchantId) throws Exception {
		wxPublicApplication.isMerchantPublic(publicUserId, merchantId);
		// With no reply in use, an empty map is returned.
		WxPublicReplyMessage reply = wxPublicReplyMessageRepository.infoByIsInUse(
				new WxPublicReplyMessage(new WxPublicUserInfoId(publicUserId), new MerchantId(merchantId)));
		Map<String, Object> result = new HashMap<>();
		if (reply != null) {
			result.put("id", reply.getId().getId());
			result.put("type", reply.getType());
			result.put("content", reply.getContent());
			result.put("updateTime", reply.getUpdateTime());
		}
		return result;
	}

	@Override
	public void replyMessageDelete(Long replyId, Long merchantId) throws BaseException {
		InWXPublicReplyMessage reply = replyId == null ? null : inWXPublicReplyMessageMapper.selectByPrimaryKey(replyId);
		// A missing reply and another merchant's reply raise the same exception, so the caller
		// cannot tell them apart.
		if (reply == null || !Objects.equals(reply.getMerchantId(), merchantId)) {
			throw new WxPublicNoException();
		}
		inWXPublicReplyMessageMapper.deleteByPrimaryKey(replyId);
	}

	@Override
	public String replyMessageDownUrl(Long publicUserId, Long merchantId, String mediaId) throws Exception {
		// checkPublic runs first because its token is needed for any download from WeChat.
		String token = wxPublicMenuService.checkPublic(publicUserId, merchantId);
		WxOssImageRelation relation = wxOssImageRelationRepository.infoByMediaIdAndPublicUserId(
				new WxOssImageRelation(new WxPublicUserInfoId(publicUserId), mediaId));
		// On a cache miss the image is downloaded from WeChat, uploaded as wxMaterial.jpg and the
		// relation saved. Later calls reuse the stored id without contacting WeChat.
		if (relation == null) {
			relation = new WxOssImageRelation(new WxPublicUserInfoId(publicUserId), mediaId,
					uploadFileService.uploadFile(wxPublicMaterialService.downLoadForeverImageFromWX(mediaId, token), "wxMaterial.jpg"));
			wxOssImageRelationRepository.save(relation);
		}
		// A download URL is produced on every call from the stored id.
		return uploadFileService.getDownloadUrl(relation.getOssImageId());
	}

	/**
	 * 商户须已授权该公众号;其图文素材,按id
	 */
	private List<WxPublicMaterial> materials(Long merchantId, Long publicUserId) {
		// getNewsWithoutPage relies on this for every material of the account, with no title
		// filter.
		wxPublicApplication.isMerchantPublic(publicUserId, merchantId);
		InWXPublicMaterialExample example = new InWXPublicMaterialExample();
		example.createCriteria().andPublicUserIdEqualTo(publicUserId);
		List<WxPublicMaterial> materials = new ArrayList<>();
		for (InWXPublicMaterial row : inWXPublicMaterialMapper.selectByExample(example)) {
			materials.add(material(row));
		}
		return materials;
	}

	private WxPublicMaterial material(InWXPublicMaterial row) {
		WxPublicMaterial material = new WxPublicMaterial(row.getMediaId(), new WxPublicUserInfoId(row.getPublicUserId()),
				row.getUpdateTime(), row.getIsUpdate());
		// The constructor takes no id, so the row id is set afterwards.
		material.setId(new WxPublicMaterialId(row.getId()));
		return material;
	}

	private SavePublicMenuCommand menuCommand(List<WxPublicDiyButton> buttons, Long merchantId, Long publicUserId) {
		SavePublicMenuCommand command = new SavePublicMenuCommand();
		command.setId(publicUserId);
		command.setMerchantId(merchantId);
		// The buttons are converted by serialising to JSON and parsing back as publicMainDiy, so
		// fields are matched by name and fields with no match are dropped.
		command.setButtons(JSON.parseArray(JSON.toJSONString(buttons), SavePublicMenuCommand.publicMainDiy.class));
		return command;
	}

	/**
	 * 菜单行的url列存链接或素材id(视类型)
	 */
	private WxPublicDiyButton diyButton(InWXPublicMenu menu) {
		WxPublicDiyButton button = new WxPublicDiyButton();
		// intValue keeps only the low 32 bits, so a menu id above Integer.MAX_VALUE comes out
		// different.
		button.setId(menu.getId().intValue());
		button.setType(menu.getType());
		button.setName(menu.getName());
		// For these two types the url column holds a media id, so it is moved to media_id and url
		// stays unset.
		if ("media_id".equals(menu.getType()) || "view_limited".equals(menu.getType())) {
			button.setMedia_id(menu.getUrl());
		} else {
			button.setUrl(menu.getUrl());
		}
		return button;
	}
}
