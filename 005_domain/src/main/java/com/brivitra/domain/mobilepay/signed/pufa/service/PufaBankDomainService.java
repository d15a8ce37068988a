/*
 * Manages a merchant's signing application, which is held as one SignPufaBank record with a
 * merchant part, a detail part and an account part. Callers fill the record step by step and
 * upload images, first to the file service and then to the bank through either the aggregator
 * client or the direct SDK. They then submit the application and apply the review result. Every
 * action loads the record by id through SignPufaBankRepository and checks the detail status code
 * first. Changes are made on the aggregate and then persisted part by part. Submitting moves the
 * status to THIRDCHECKING and stores the returned merchant id. The aggregator callback or a direct
 * pass then sets SUCCESSCHECKED, writes isSigned 0 on the merchant's channel row, sets the default
 * pay configuration and adds pay types. A rejection stores REJECTED with the error message.
 */
package com.brivitra.domain.mobilepay.signed.pufa.service;

import com.brivitra.domain.dal.dto.PufaBankDetailInfoDTO;
import com.brivitra.domain.dal.mapper.SignPufaBankDomainMapper;
import com.brivitra.domain.mobilepay.signed.payconfiguration.service.PayConfigurationDomainService;
import com.brivitra.domain.mobilepay.signed.pufa.model.PufaMerchantPayType;
import com.brivitra.domain.mobilepay.signed.pufa.model.PufaMerchantPayTypeRepository;
import com.brivitra.domain.mobilepay.signed.pufa.model.SignPufaBank;
import com.brivitra.domain.mobilepay.signed.pufa.model.SignPufaBankAccount;
import com.brivitra.domain.mobilepay.signed.pufa.model.SignPufaBankId;
import com.brivitra.domain.mobilepay.signed.pufa.model.SignPufaBankMerchant;
import com.brivitra.domain.mobilepay.signed.pufa.model.SignPufaBankMerchantDetail;
import com.brivitra.domain.mobilepay.signed.pufa.model.SignPufaBankRepository;
import com.brivitra.domain.mobilepay.signed.pufa.model.SignPufaBankStatusException;
import com.brivitra.domain.mobilepay.signed.pufa.service.model.CreatePufaBankCommand;
import com.brivitra.domain.mobilepay.signed.pufa.service.model.SubmitPufaBankResult;
import com.brivitra.domain.mobilepay.signed.pufa.service.model.UploadFileResult;
import com.brivitra.publicmodule.domain.upload.model.UploadFlie;
import com.brivitra.publicmodule.domain.upload.service.UploadFileService;
import com.brivitra.partner.platform.dao.InPayMerchantChannelMapper;
import com.brivitra.partner.platform.dao.InXingyePayTypeMapper;
import com.brivitra.partner.platform.model.InPayMerchantChannel;
import com.brivitra.partner.platform.model.InPayMerchantChannelExample;
import com.brivitra.partner.platform.model.InXingyePayType;
import com.brivitra.partner.platform.model.InXingyePayTypeExample;
import com.brivitra.polypay.xingye.PolyClient;
import com.brivitra.polypay.xingye.PolyModelClient;
import com.brivitra.polypay.xingye.request.FileItem;
import com.brivitra.polypay.xingye.request.PolyMerchantAddRequest;
import com.brivitra.polypay.xingye.request.PolyPicUploadRequest;
import com.brivitra.polypay.xingye.response.MerchantAddResponse;
import com.brivitra.polypay.xingye.response.PicUploadResponse;
import com.brivitra.sdkpay.application.MerchantAddApplication;
import com.brivitra.sdkpay.request.MerchantAddRequest;
import com.brivitra.sdkpay.request.UploadImageRequest;
import com.brivitra.sdkpay.utils.JacksonUtils;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.base.Preconditions;

import java.io.InputStream;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.web.multipart.MultipartFile;

/**
 * 浦发银行领域服务
 */
@Component
public class PufaBankDomainService {

	private final static Logger log = LoggerFactory.getLogger(PufaBankDomainService.class);

	/**
	 * Used only by the aggregator callback, to find a record from the merchant id the callback
	 * carries.
	 */
	@Autowired
	private SignPufaBankDomainMapper signPufaBankDomainMapper;

	@Autowired
	private SignPufaBankRepository signPufaBankRepository;

    @Autowired
    private PufaMerchantPayTypeRepository pufaMerchantPayTypeRepository;

    @Autowired
    private InPayMerchantChannelMapper inPayMerchantChannelMapper;

    /**
     * Source table for addPayType: each of its rows becomes one pay type for an approved merchant.
     */
    @Autowired
    private InXingyePayTypeMapper inXingyePayTypeMapper;

	@Autowired
	private UploadFileService uploadFileService;

	@Autowired
    private ObjectMapper objectMapper;

	/**
	 * Supplies the aggregator app id, the customer key and the notify url, plus the partner, key
	 * and url used by the direct image upload.
	 */
	@Autowired
    private SignPufaBankConfig signPufaBankConfig;

	/**
	 * Called after approval to set the merchant's default pay configuration for the channel.
	 */
	@Autowired
    private PayConfigurationDomainService payConfigurationDomainService;

	/**
     * 上传到文件服务
     */
	public UploadFileResult uploadFile(InputStream inputStream, String suffix) {

		// The result only gets the preview link, and the stored link as ossPic; pic stays unset
		// until uploadToPufaBank or uploadToPufaDirect writes it into this same object.
		UploadFlie upload = uploadFileService.upload(inputStream, suffix);

		UploadFileResult result = new UploadFileResult();
		result.setPreviewLink(upload.getPreviewLink());
		result.setOssPic(upload.getLink());

		return result;

	}

	/**
	 * 删除浦发银行详情
	 */
	public void deletePudaBank(Long detaiId, Integer payChannelId) {
		// A missing record raises SignPufaBankNotExistException. Deletion is allowed only in
		// TOBECHECK or REJECTED, and every other status raises SignPufaBankStatusException, so a
		// submitted or approved application is kept.
		SignPufaBank signPufaBank = signPufaBankRepository.fromId(new SignPufaBankId(detaiId));

		if (signPufaBank == null) {
			throw new SignPufaBankNotExistException();
		}

		Byte status = signPufaBank.getSignPufaBankMerchantDetail().getStatus();

		if (!status.equals(SignPufaBank.Status.TOBECHECK.code)
        		&& !status.equals(SignPufaBank.Status.REJECTED.code)) {

			throw new SignPufaBankStatusException();
		}

		// The channel id is handed to the repository along with the aggregate, so the deletion is
		// scoped to that channel.
		signPufaBankRepository.deletePufaBank(signPufaBank, payChannelId);

	}

	/**
	 * 上传文件到浦发银行，请求聚合
	 */
	public void uploadToPufaBank(byte[] file, String filename, String id, UploadFileResult result) {

		// The picture goes to the aggregator signed with the customer app id and customer key, and
		// id is sent as the picture type. Nothing is returned: on success the bank's picture
		// reference is written into the caller's result.
		PolyPicUploadRequest request = new PolyPicUploadRequest();

		FileItem fileItem = new FileItem(filename, file);

		request.setAppId(signPufaBankConfig.getCustomerAppId());
		request.setPicFile(fileItem);
		request.setPicType(id);

		PolyClient polyClient = new PolyModelClient(signPufaBankConfig.getCustomerKey());

		PicUploadResponse picUploadResponse = polyClient.execute(request);

		// A null response and any isSuccess other than exactly "T" both raise
		// UploadPufaBankPicException with no message.
		if (picUploadResponse == null) {
			throw new UploadPufaBankPicException();
		}

		if ("T".equals(picUploadResponse.getIsSuccess())) {
			result.setPic(picUploadResponse.getPic());
		} else {
			throw new UploadPufaBankPicException();
		}

	}

	/**
	 * 上传文件到浦发银行，直连
	 */
	public void uploadToPufaDirect(String id, MultipartFile multipartFile, UploadFileResult result) {

		// The direct variant goes through the SDK singleton with service "pic_upload", taking
		// partner, key and url from configuration.
		UploadImageRequest uploadImageRequest = new UploadImageRequest();
		uploadImageRequest.setMultipartFile(multipartFile);
		uploadImageRequest.setPicType(id);
		uploadImageRequest.setPARTNER(signPufaBankConfig.getPartner());
		uploadImageRequest.setService("pic_upload");
		uploadImageRequest.setSECURITY_KEY(signPufaBankConfig.getKey());
		uploadImageRequest.setURL(signPufaBankConfig.getUrl());

		MerchantAddApplication merchantAddApplication = MerchantAddApplication.getInstance();
		com.brivitra.sdkpay.response.PicUploadResponse picUploadResponse = merchantAddApplication.uploadImage(uploadImageRequest);
		log.info("银行上传图片返回参数：" + JacksonUtils.toJson(objectMapper, picUploadResponse));

		if (picUploadResponse == null) {
			throw new UploadPufaBankPicException();
		}

		if ("T".equals(picUploadResponse.getIsSuccess())) {
			result.setPic(picUploadResponse.getPic());
		} else {
			// Unlike the aggregator path, the bank's error message is carried in the exception.
			throw new UploadPufaBankPicException(picUploadResponse.getErrorMsg());
		}

	}

	/**
	 * 浦发聚合回调
	 */
	public void pufaIndirectBack(String mchId, String isSuccess, String errMsg) {

		Preconditions.checkNotNull(mchId);

		// The record is found from the mchId in the callback, and the row returned here supplies
		// the status check and the record id.
		PufaBankDetailInfoDTO detailDto = signPufaBankDomainMapper.searchForPufaBankByMerchantId(mchId);

		// A record already SUCCESSCHECKED and holding an mchId refuses the callback, so a repeated
		// success notice cannot rerun the channel update and add the pay types again. A REJECTED
		// record, or one still without an mchId, passes this check.
		if (detailDto.getStatus().equals(SignPufaBank.Status.SUCCESSCHECKED.code) && detailDto.getMchId() != null) {
			throw new SignPufaBankBackException();
		}

		// The full aggregate is reloaded because status changes go through its methods, and all
		// three parts must exist before anything is written.
		SignPufaBank signPufaBank = signPufaBankRepository.fromId(new SignPufaBankId(detailDto.getId()));

		if (signPufaBank == null || signPufaBank.getSignPufaBankMerchantDetail() == null || signPufaBank.getSignPufaBankMerchant() == null
				|| signPufaBank.getSignPufaBankAccount() == null) {
			throw new SignPufaBankNotExistException();
		}

		// Only the exact string "T" counts as success; any other value, null included, rejects the
		// record with errMsg.
		if ("T".equals(isSuccess)) {
			signPufaBank.updatePoly(SignPufaBank.Status.SUCCESSCHECKED, "");
			signPufaBankRepository.updateDetailInfo(signPufaBank.getSignPufaBankMerchantDetail());

        	// With a selective update only the non-null fields of channel are written, so isSigned
        	// is the only column changed on the rows matching this merchant id and pay channel id.
        	InPayMerchantChannel channel = new InPayMerchantChannel();
        	channel.setIsSigned((byte) 0);

			InPayMerchantChannelExample channelExample = new InPayMerchantChannelExample();
			channelExample.createCriteria().andMerchantIdEqualTo(signPufaBank.getSignPufaBankMerchantDetail().getMerchantId())
						  .andPayChannelIdEqualTo(signPufaBank.getSignPufaBankMerchantDetail().getPayChannelId());
        	inPayMerchantChannelMapper.updateByExampleSelective(channel, channelExample);

        	payConfigurationDomainService.setDefaultPayConf(detailDto.getMerchantId(), detailDto.getPayChannelId());

			// Pay types are added last, after the status, the channel flag and the default
			// configuration are in place.
			this.addPayType(signPufaBank.getSignPufaBankMerchantDetail().getMerchantId());

			log.info("聚合回调通过");

		} else {
			signPufaBank.updatePoly(SignPufaBank.Status.REJECTED, errMsg);
			signPufaBankRepository.updateDetailInfo(signPufaBank.getSignPufaBankMerchantDetail());

			log.info("聚合回调拒绝");

		}

	}

	/**
	 * 直连最终审核结果
	 */
	public void pufaDirectPass(Long id, Integer status) {

		Preconditions.checkNotNull(id);

		// Status 0 means the bank passed the application.
		SignPufaBank pufaBank = signPufaBankRepository.fromId(new SignPufaBankId(id));
		SignPufaBankMerchantDetail detail = pufaBank.getSignPufaBankMerchantDetail();
		SignPufaBankMerchant merchant = pufaBank.getSignPufaBankMerchant();

		// Only THIRDCHECKING, the status a successful submission sets, can be finalized; a second
		// pass fails because the status is by then SUCCESSCHECKED.
		if (!detail.getStatus().equals(SignPufaBank.Status.THIRDCHECKING.code)) {
			throw new SignPufaBankStatusException();
		}

		if (status==0) {

			// These are the same approval steps as the aggregator callback, but the default pay
			// configuration takes its ids from the merchant part rather than from the mapper row.
			pufaBank.updatePufaBank(SignPufaBank.Status.SUCCESSCHECKED, "");
			signPufaBankRepository.updateDetailInfo(detail);

        	InPayMerchantChannel channel = new InPayMerchantChannel();
        	channel.setIsSigned((byte) 0);

        	InPayMerchantChannelExample channelExample = new InPayMerchantChannelExample();
        	channelExample.createCriteria().andMerchantIdEqualTo(detail.getMerchantId()).andPayChannelIdEqualTo(detail.getPayChannelId());
        	inPayMerchantChannelMapper.updateByExampleSelective(channel, channelExample);

        	payConfigurationDomainService.setDefaultPayConf(merchant.getMerchantId(), merchant.getPayChannelId());

			this.addPayType(merchant.getMerchantId());

			log.info("最终审核银行通过");

		}

	}

    /**
     * 增加浦发银行支付方式
     */
	private void addPayType(Long merchantId) {

		// An empty example selects every row, so each pay type in the table is saved once for this
		// merchant: for example, 3 rows give 3 saves. An empty table saves nothing.
		InXingyePayTypeExample inXingyePayTypeExample = new InXingyePayTypeExample();
		List<InXingyePayType> inXingyePayTypes = inXingyePayTypeMapper.selectByExample(inXingyePayTypeExample);

		for (InXingyePayType inXingyePayType : inXingyePayTypes) {
			PufaMerchantPayType payType = new PufaMerchantPayType(merchantId, inXingyePayType.getId());
			pufaMerchantPayTypeRepository.save(payType);
			log.info("初始化支付方式:" + JacksonUtils.toJson(objectMapper, payType));
		}

	}

	/**
	 * 浦发聚合提交
	 */
	public SubmitPufaBankResult submitToPufaBank(Long id) {

		Preconditions.checkNotNull(id);

		// Builds the aggregator merchant-add request from all three parts of the record. For boxed
		// values, String.valueOf gives the text "null" rather than failing.
		SignPufaBank signPufaBank = signPufaBankRepository.fromId(new SignPufaBankId(id));

		PolyMerchantAddRequest addReceive = new PolyMerchantAddRequest();

		SignPufaBankMerchant merchant = signPufaBank.getSignPufaBankMerchant();

		addReceive.setAppId(signPufaBankConfig.getCustomerAppId());
		addReceive.setNotify_url(signPufaBankConfig.getMerchantNotifyUrl());
		addReceive.setMerchantName(merchant.getName());
		addReceive.setFeeType(merchant.getFeeType());
		addReceive.setMchDealType(String.valueOf(merchant.getMchDealType()));
		addReceive.setRemark(merchant.getRemark());
		addReceive.setChPayAuth(String.valueOf(merchant.getChPayAuth()));

		SignPufaBankMerchantDetail detail = signPufaBank.getSignPufaBankMerchantDetail();

		// Only THIRDCHECKING is refused, which keeps an application from being resent while the
		// bank reviews it; records in any other status can be submitted again.
		if (detail.getStatus().equals(SignPufaBank.Status.THIRDCHECKING.code)) {
			throw new SignPufaBankStatusException();
		}

		addReceive.setMerchantShortName(detail.getMerchantShortName());
		addReceive.setIndustrId(String.valueOf(detail.getIndustrId()));
		addReceive.setMerchantDetail_province(detail.getProvince());
		addReceive.setMerchantDetail_city(detail.getCity());
		addReceive.setMerchantDetail_address(detail.getAddress());
		addReceive.setMerchantDetail_tel(detail.getTel());
		addReceive.setEmail(detail.getEmail());
		addReceive.setLegalPerson(detail.getLegalPerson());
		addReceive.setCustomerPhone(detail.getCustomerPhone());
		addReceive.setPrincipal(detail.getPrincipal());
		addReceive.setPrincipalMobile(detail.getPrincipalMobile());
		addReceive.setIdCode(detail.getIdCode());
		addReceive.setIdCode(detail.getIdCode());
		addReceive.setIndentityPhoto(detail.getIndentityPhoto());
		addReceive.setLicensePhoto(detail.getLicensePhoto());
		addReceive.setProtocolPhoto(detail.getProtocolPhoto());
		addReceive.setOrgPhoto(detail.getOrgPhoto());
		addReceive.setCounty(detail.getCounty());
		addReceive.setBusinessLicense(detail.getBusinessLicense());

		SignPufaBankAccount account = signPufaBank.getSignPufaBankAccount();

		addReceive.setAccountCode(account.getAccountCode());
		addReceive.setBankId(String.valueOf(account.getBankId()));
		addReceive.setAccountName(account.getAccountName());
		addReceive.setAccountType(String.valueOf(account.getAccountType()));
		addReceive.setContactLine(account.getContactLine());
		addReceive.setBankName(account.getBankName());
		addReceive.setProvince(account.getProvince());
		addReceive.setCity(account.getCity());
		// The account county goes into its own field so that it stays apart from the merchant
		// detail county set above.
		addReceive.setAccountCounty(account.getCounty());
		addReceive.setIdCardType(String.valueOf(account.getIdCardType()));
		addReceive.setIdCard(account.getIdCard());
		addReceive.setAddress(account.getAddress());
		addReceive.setTel(account.getTel());

		PolyClient polyClient = new PolyModelClient(signPufaBankConfig.getCustomerKey());

		log.info("提交聚合请求参数:" + JacksonUtils.toJson(objectMapper, addReceive));

		MerchantAddResponse response = polyClient.execute(addReceive);

		log.info("提交聚合返回参数:" + JacksonUtils.toJson(objectMapper, response));

		// A null response throws without touching the record. A non-"T" reply instead stores
		// REJECTED with the error message and returns a false result, so the caller sees the
		// reason without an exception.
		if (response == null) {
			throw new IllegalArgumentException("提交聚合平台失败");
		}

		if (!"T".equals(response.getIsSuccess())) {

			signPufaBank.updatePufaBank(SignPufaBank.Status.REJECTED, response.getErrorMsg());
			signPufaBankRepository.updateDetailInfo(detail);

			return new SubmitPufaBankResult(false, response.getErrorMsg());

		}

		// A success that carries no merchant id throws before any write, so the status stays as it
		// was.
		if (response.getMerchantId() == null || "".equals(response.getMerchantId())) {
			throw new IllegalArgumentException("参数缺失");
		}

		// The status is saved through the detail part, then the returned merchant id is saved
		// through the merchant part as its mchId.
		signPufaBank.updatePufaBank(SignPufaBank.Status.THIRDCHECKING, "");
		signPufaBankRepository.updateDetailInfo(detail);
		merchant.setMchId(response.getMerchantId());
		signPufaBankRepository.updateBasicInfo(merchant);

		log.info("提交聚合成功");

		return new SubmitPufaBankResult(true, "");

	}

    /**
     * 提交支付银行进行审核
     */
	public SubmitPufaBankResult submitToPufaBankDirect(Long id, String partner, String key, String url) {

		// Same flow as submitToPufaBank through the direct SDK, but the caller supplies partner,
		// key and url instead of configuration.
		Preconditions.checkNotNull(id);

		SignPufaBank signPufaBank = signPufaBankRepository.fromId(new SignPufaBankId(id));
		SignPufaBankMerchantDetail detail = signPufaBank.getSignPufaBankMerchantDetail();
		SignPufaBankMerchant merchant = signPufaBank.getSignPufaBankMerchant();

		if (detail.getStatus().equals(SignPufaBank.Status.THIRDCHECKING.code)) {
			throw new SignPufaBankStatusException();
		}

		MerchantAddRequest merchantAddRequest = new MerchantAddRequest();

		merchantAddRequest.setMerchantName(merchant.getName());
		merchantAddRequest.setFeeType(merchant.getFeeType());
		merchantAddRequest.setMchDealType(String.valueOf(merchant.getMchDealType()));
		merchantAddRequest.setRemark(merchant.getRemark());
		merchantAddRequest.setChPayAuth(String.valueOf(merchant.getChPayAuth()));

		// MerchantDetail and BankAccount are inner classes, created with merchantAddRequest.new,
		// so each instance is tied to this request object.
		MerchantAddRequest.MerchantDetail merchantDetail = merchantAddRequest.new MerchantDetail();
		merchantDetail.setMerchantShortName(detail.getMerchantShortName());

		merchantDetail.setIndustrId(String.valueOf(detail.getIndustrId()));
		merchantDetail.setProvince(detail.getProvince());
		merchantDetail.setCity(detail.getCity());
		merchantDetail.setAddress(detail.getAddress());
		merchantDetail.setTel(detail.getTel());
		merchantDetail.setEmail(detail.getEmail());
		merchantDetail.setLegalPerson(detail.getLegalPerson());
		merchantDetail.setCustomerPhone(detail.getCustomerPhone());
		merchantDetail.setPrincipal(detail.getPrincipal());
		merchantDetail.setPrincipalMobile(detail.getPrincipalMobile());
		merchantDetail.setIdCode(detail.getIdCode());
		merchantDetail.setIdCode(detail.getIdCode());
		merchantDetail.setIndentityPhoto(detail.getIndentityPhoto());
		merchantDetail.setLicensePhoto(detail.getLicensePhoto());
		merchantDetail.setProtocolPhoto(detail.getProtocolPhoto());
		merchantDetail.setOrgPhoto(detail.getOrgPhoto());
		merchantDetail.setCounty(detail.getCounty());
		merchantDetail.setBusinessLicense(detail.getBusinessLicense());

		MerchantAddRequest.BankAccount bankAccount = merchantAddRequest.new BankAccount();

		SignPufaBankAccount account = signPufaBank.getSignPufaBankAccount();

		bankAccount.setAccountCode(account.getAccountCode());
		bankAccount.setBankId(String.valueOf(account.getBankId()));
		bankAccount.setAccountName(account.getAccountName());
		bankAccount.setAccountType(String.valueOf(account.getAccountType()));
		bankAccount.setContactLine(account.getContactLine());
		bankAccount.setBankName(account.getBankName());
		bankAccount.setProvince(account.getProvince());
		bankAccount.setCity(account.getCity());
		bankAccount.setIdCardType(String.valueOf(account.getIdCardType()));
		bankAccount.setIdCard(account.getIdCard());
		bankAccount.setAddress(account.getAddress());
		bankAccount.setTel(account.getTel());

		merchantAddRequest.setBankAccount(bankAccount);
		merchantAddRequest.setMerchantDetail(merchantDetail);

		merchantAddRequest.setPARTNER(partner);
		merchantAddRequest.setURL(url);
		// "normal_mch_add" selects the merchant-add service on the direct interface.
		merchantAddRequest.setService("normal_mch_add");

		log.info("提交银行审核请求参数:" + JacksonUtils.toJson(objectMapper, merchantAddRequest));

		// 密钥在记录日志之后再设置，避免写入日志
		merchantAddRequest.setSECURITY_KEY(key);

		MerchantAddApplication merchantAddApplication = MerchantAddApplication.getInstance();
		com.brivitra.sdkpay.response.MerchantAddResponse merchantAddResponse = merchantAddApplication.normalMerchantAdd(merchantAddRequest);

		log.info("提交银行审核返回参数:" + JacksonUtils.toJson(objectMapper, merchantAddResponse));

		// Outcomes are handled as in the aggregator path: null throws, non-"T" stores REJECTED and
		// returns false, and a missing merchant id throws.
		if (merchantAddResponse == null) {
			throw new IllegalArgumentException("提交失败");
		}

		if (!"T".equals(merchantAddResponse.getIsSuccess())) {

			signPufaBank.updatePufaBank(SignPufaBank.Status.REJECTED, merchantAddResponse.getErrorMsg());
			signPufaBankRepository.updateDetailInfo(detail);

			return new SubmitPufaBankResult(false, merchantAddResponse.getErrorMsg());

		}

		if (merchantAddResponse.getMerchantId() == null || "".equals(merchantAddResponse.getMerchantId())) {
			throw new IllegalArgumentException("参数缺失");
		}

		signPufaBank.updatePufaBank(SignPufaBank.Status.THIRDCHECKING, "");
		signPufaBankRepository.updateDetailInfo(detail);
		// The id is applied through the aggregate's updateMchId, and the merchant part is
		// persisted afterwards with updateBasicInfo.
		signPufaBank.updateMchId(merchantAddResponse.getMerchantId());
		signPufaBankRepository.updateBasicInfo(merchant);

		log.info("提交银行成功");

		return new SubmitPufaBankResult(true, "");

	}

	/**
	 * 填写浦发银行信息
	 */
	public void createPufaBankInfo(CreatePufaBankCommand command) {

		// Each call records and saves only the part named by its step, so a complete form takes
		// one call per step, in any order.
		Preconditions.checkNotNull(command.getId(), "详情id不能为空");

		SignPufaBank pufaBank = signPufaBankRepository.fromId(new SignPufaBankId(command.getId()));

		// Switching on a null step throws NullPointerException. All three constants are handled,
		// so the default branch only catches a constant added later.
		switch (command.getStep()) {
			case BASIC_INFO:
				pufaBank.recordBasic(command.getMerchantBasicInfo());
				signPufaBankRepository.saveBasicInfo(pufaBank.getSignPufaBankMerchant());
				break;
			case DETAIL_INFO:
				pufaBank.recordDetail(command.getMerchantDetailInfo());
				signPufaBankRepository.saveDetailInfo(pufaBank.getSignPufaBankMerchantDetail());
				break;
			case ACCOUNT_INFO:
				pufaBank.recordAccount(command.getMerchantAccountInfo());
				signPufaBankRepository.saveAccountInfo(pufaBank.getSignPufaBankAccount());
				break;
			default:
                throw new IllegalArgumentException();
		}

	}

}
