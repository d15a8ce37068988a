/*
 * Manages a merchant's fixed collection QR codes and builds the authorization URLs a scan leads
 * to. Most public methods first resolve the caller's user id to its merchant through UserService,
 * then use own() so a code of another merchant behaves like a missing one; writes go through
 * MerchantQrcodeCommonMapper after a duplicate check. The two commit methods place a URL-encoded
 * callback to /api/wx-pay/auth, built by authCallback, inside the WeChat or Alipay authorization
 * URL.
 */
package com.brivinia.merchant.service.impl;

import com.brivitra.merchant.request.Page;
import com.brivitra.privileges.olddao.dto.MerchantUserCommon;
import com.brivitra.privileges.user.server.UserService;
import com.brivinia.merchant.FORM.AddQRCodeForm;
import com.brivinia.merchant.FORM.UpdateQRCodeForm;
import com.brivinia.merchant.VO.MerchantQrcodeCommon;
import com.brivinia.merchant.VO.MerchantQrcodeCommonVO;
import com.brivinia.merchant.VO.QrcodeName;
import com.brivinia.merchant.dao.MerchantQrcodeCommonMapper;
import com.brivinia.merchant.service.QrcodeCommonService;
import com.brivinia.merchant.service.exception.IllegalAccessErrorException;
import com.brivinia.merchant.service.exception.QrcodeAlreadyExistsException;
import com.brivinia.merchant.service.exception.QrcodeNotExistsException;

import java.net.URLEncoder;
import java.util.List;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class QrcodeCommonServiceImpl implements QrcodeCommonService {

	/** 启用、禁用 */
	static final byte ENABLE = 0;
	/**
	 * Stored in the enable column; new codes start as ENABLE, and authCallback refuses a code
	 * whose flag equals DISABLE.
	 */
	static final byte DISABLE = 1;

	@Autowired
	private UserService userService;
	@Autowired
	private MerchantQrcodeCommonMapper merchantQrcodeCommonMapper;

	/** 本系统的域名，授权后回调到 /api/wx-pay/auth */
	@Value("${merchant.web.domain:}")
	private String merchantWebDomain;
	/** 微信网页授权服务地址 */
	@Value("${wx.oauth.domain:}")
	private String wxOauthDomain;
	@Value("${wx.public.appId:}")
	private String wxAppId;
	/** 支付宝网页授权服务地址 */
	@Value("${ali.oauth.domain:}")
	private String aliOauthDomain;
	@Value("${ali.public.appId:}")
	private String aliAppId;

	/**
	 * Turns the caller's user id into its merchant id; an unknown user throws
	 * IllegalAccessErrorException, while a user whose merchant id is null yields null.
	 */
	private Long merchantId(Long userId) {
		MerchantUserCommon muc = userService.getMyInfo(userId);
		if (muc == null) {
			throw new IllegalAccessErrorException();
		}
		return muc.getMerchantId();
	}

	/**
	 * 取本商户的二维码，不存在或不属于本商户时抛出
	 */
	private MerchantQrcodeCommon own(Long merchantId, Long qrcodeId) {
		// A null id skips the query; a code of another merchant throws the same
		// QrcodeNotExistsException as a missing one, so the two cases look alike to the caller.
		MerchantQrcodeCommon qrcode = qrcodeId == null ? null : merchantQrcodeCommonMapper.info(qrcodeId);
		if (qrcode == null || !Objects.equals(qrcode.getMerchantId(), merchantId)) {
			throw new QrcodeNotExistsException();
		}
		return qrcode;
	}

	private void checkName(MerchantQrcodeCommon qrcode) {
		// Any row returned by the mapper's check query counts as a clash; add and edit both call
		// this before writing.
		List<MerchantQrcodeCommon> same = merchantQrcodeCommonMapper.check(qrcode);
		if (same != null && !same.isEmpty()) {
			throw new QrcodeAlreadyExistsException();
		}
	}

	@Override
	public MerchantQrcodeCommonVO search(Long merchantId, MerchantQrcodeCommonVO queryVO) throws Exception {
		queryVO.setMerchantId(merchantId(merchantId));
		// A missing page is replaced by a default Page so the total count can be set on it.
		if (queryVO.getPage() == null) {
			queryVO.setPage(new Page());
		}
		int totalcount = merchantQrcodeCommonMapper.searchCount(queryVO);
		queryVO.getPage().setTotalCount(totalcount);
		// The list query runs only for a non-zero count; with zero rows the page total is 0 and
		// the list stays as the caller supplied it.
		if (totalcount != 0) {
			queryVO.setMerchantQrcodeCommons(merchantQrcodeCommonMapper.search(queryVO));
		}
		return queryVO;
	}

	@Override
	public void add(Long merchantId, AddQRCodeForm addQRCodeForm) throws Exception {
		MerchantQrcodeCommon qrcode = new MerchantQrcodeCommon();
		qrcode.setMerchantId(merchantId(merchantId));
		qrcode.setStoreId(addQRCodeForm.getStoreId());
		qrcode.setStoreUserId(addQRCodeForm.getStoreUserId());
		qrcode.setQrcodeName(addQRCodeForm.getQrcodeName());
		qrcode.setAmount(addQRCodeForm.getAmount());
		// New codes start enabled, and the duplicate check runs after all fields are set so it
		// sees the complete row.
		qrcode.setEnable(ENABLE);
		checkName(qrcode);
		merchantQrcodeCommonMapper.insert(qrcode);
	}

	@Override
	public void edit(Long merchantId, UpdateQRCodeForm updateQRCodeForm) throws Exception {
		// Ownership is checked on the stored row, then four fields are overwritten while the
		// enable flag keeps its stored value.
		MerchantQrcodeCommon qrcode = own(merchantId(merchantId), updateQRCodeForm.getId());
		qrcode.setStoreId(updateQRCodeForm.getStoreId());
		qrcode.setStoreUserId(updateQRCodeForm.getStoreUserId());
		qrcode.setQrcodeName(updateQRCodeForm.getQrcodeName());
		qrcode.setAmount(updateQRCodeForm.getAmount());
		checkName(qrcode);
		merchantQrcodeCommonMapper.update(qrcode);
	}

	@Override
	public MerchantQrcodeCommonVO info(Long merchantId, Long qrcodeId) throws Exception {
		MerchantQrcodeCommonVO vo = new MerchantQrcodeCommonVO();
		vo.setMerchantQrcodeCommon(own(merchantId(merchantId), qrcodeId));
		return vo;
	}

	/**
	 * 微信内扫码：跳到微信网页授权，授权后回到 /api/wx-pay/auth
	 */
	@Override
	public String commit(Long merchantId, String orderNo, String paytime, String shopId) throws Exception {
		// Arguments reach authCallback as id, identifier type, browser and extra parameters; the
		// callback arrives already URL-encoded, so its own ? and & stay inside redirect_uri.
		return wxOauthDomain + "/connect/oauth2/authorize?appid=" + wxAppId
				+ "&redirect_uri=" + authCallback(merchantId, orderNo, paytime, shopId)
				+ "&response_type=code&scope=snsapi_base&state=state#wechat_redirect";
	}

	/**
	 * 支付宝内扫码：跳到支付宝网页授权，授权后回到 /api/wx-pay/auth
	 */
	@Override
	public String commitALiPay(Long merchantId, String orderNo, String paytime, String shopId) throws Exception {
		return aliOauthDomain + "/oauth2/publicAppAuthorize.htm?app_id=" + aliAppId
				+ "&scope=auth_base&redirect_uri=" + authCallback(merchantId, orderNo, paytime, shopId);
	}

	/**
	 * 回调地址：id为扫码的标识，type为标识的种类(id/orderId/storeUserId)，payEntry为浏览器，otherParams为附加参数
	 */
	private String authCallback(Long id, String type, String payEntry, String otherParams) throws Exception {
		// Only the "id" type checks the code; for other types the id goes into the callback
		// unchecked.
		if ("id".equals(type)) {
			MerchantQrcodeCommon qrcode = merchantQrcodeCommonMapper.info(id);
			if (qrcode == null || Objects.equals(qrcode.getEnable(), DISABLE)) {
				throw new QrcodeNotExistsException();
			}
		}
		// Example: id 7, type "id", payEntry "2" and otherParams null give the domain followed by
		// /api/wx-pay/auth?id=7&browser=2; otherParams is appended verbatim, so it needs its own
		// leading &.
		String callback = merchantWebDomain + "/api/wx-pay/auth?" + type + "=" + id + "&browser=" + payEntry
				+ (otherParams == null ? "" : otherParams);
		// UTF-8 encoding turns :, /, ?, = and & into percent escapes, so the whole callback
		// travels as one parameter value.
		return URLEncoder.encode(callback, "UTF-8");
	}

	@Override
	public void enable(Long merchantId, Long id) throws Exception {
		// enable and disable both check ownership and change only the flag before writing the row
		// back.
		MerchantQrcodeCommon qrcode = own(merchantId(merchantId), id);
		qrcode.setEnable(ENABLE);
		merchantQrcodeCommonMapper.update(qrcode);
	}

	@Override
	public void disable(Long merchantId, Long id) throws Exception {
		MerchantQrcodeCommon qrcode = own(merchantId(merchantId), id);
		qrcode.setEnable(DISABLE);
		merchantQrcodeCommonMapper.update(qrcode);
	}

	@Override
	public MerchantQrcodeCommonVO qrcodeName(Long merchantId) throws Exception {
		MerchantQrcodeCommonVO vo = new MerchantQrcodeCommonVO();
		vo.setMerchantId(merchantId(merchantId));
		vo.setMerchantQrcodeCommons(merchantQrcodeCommonMapper.qrcodeName(vo));
		return vo;
	}

	@Override
	public MerchantQrcodeCommonVO allUsers(Long merchantId) throws Exception {
		MerchantQrcodeCommonVO vo = new MerchantQrcodeCommonVO();
		vo.setMerchantId(merchantId(merchantId));
		vo.setMerchantQrcodeCommons(merchantQrcodeCommonMapper.allUsers(vo));
		return vo;
	}

	/**
	 * 二维码所在门店的全部店员
	 */
	@Override
	public MerchantQrcodeCommonVO managerAllUsersByUserId(Long merchantId, Long qrcodeId) throws Exception {
		// The store comes from the stored code, so the clerk list is for the store that owns the
		// code, within the caller's merchant.
		MerchantQrcodeCommon qrcode = own(merchantId(merchantId), qrcodeId);
		MerchantQrcodeCommonVO vo = new MerchantQrcodeCommonVO();
		vo.setMerchantId(qrcode.getMerchantId());
		vo.setStoreId(qrcode.getStoreId());
		vo.setMerchantQrcodeCommons(merchantQrcodeCommonMapper.managerAllUsers(vo));
		return vo;
	}

	@Override
	public List<QrcodeName> searchQrcodeName(Long merchantId, Long userId) throws Exception {
		return merchantQrcodeCommonMapper.searchQrcodeName(merchantId(merchantId));
	}
}
