/*
 * Drives merchant onboarding with the BestPay gateway: it stores signing photos in FastDFS or
 * Aliyun storage, sends identity images and base info, reads audit status by polling or callback,
 * submits product signing, and records each outcome on the local SignBestMerchant, its audit
 * messages, merchant config and pay channel. Every gateway call builds a request with a random
 * UUID trace id and an institution code, then goes through execute, which opens that config's
 * certificate file. Lookups (login check, province, city, names) use the config with id 1, while
 * submissions use the config keyed by the parent merchant. The usual path is acceptedPersonal,
 * then refreshPersonal or callback to move the record on; only refreshPersonal, on status ENABLE,
 * reaches signSuccess.
 */
package com.brivitra.domain.mobilepay.signed.bestpay.service;

import com.alibaba.fastjson.JSONObject;
import com.brivitra.bestpay.BestPayGenerateResponse;
import com.brivitra.bestpay.request.SignBestAddIdentifyRequest;
import com.brivitra.bestpay.request.SignBestAddProdRequest;
import com.brivitra.bestpay.request.SignBestCreateBaseInfoRequest;
import com.brivitra.bestpay.request.SignBestProdQueryRequest;
import com.brivitra.bestpay.request.SignBestQueryCityRequest;
import com.brivitra.bestpay.request.SignBestQueryProvinceCityNameRequest;
import com.brivitra.bestpay.request.SignBestQueryProvinceRequest;
import com.brivitra.bestpay.request.SignBestQueryRequest;
import com.brivitra.bestpay.request.SignBestUpdateBaseInfoRequest;
import com.brivitra.bestpay.request.SignBestUpdateIdentifyRequest;
import com.brivitra.bestpay.response.SignBestAddIdentifyResponse;
import com.brivitra.bestpay.response.SignBestAddProdResponse;
import com.brivitra.bestpay.response.SignBestProdQueryResponse;
import com.brivitra.bestpay.response.SignBestQueryProvinceCityDTO;
import com.brivitra.bestpay.response.SignBestQueryProvinceCityNameResponse;
import com.brivitra.bestpay.response.SignBestQueryProvinceCityResponse;
import com.brivitra.bestpay.response.SignBestQueryResponse;
import com.brivitra.bestpay.response.SignBestUpdateIdentifyResponse;
import com.brivitra.bestpay.utils.BestPayModelClient;
import com.brivitra.common.utils.ImgUrlConvertUtils;
import com.brivitra.commons.config.AliyunConfig;
import com.brivitra.commons.config.FastdfsConfig;
import com.brivitra.commons.exception.BaseException;
import com.brivitra.commons.oss.FastdfsUtils;
import com.brivitra.domain.constant.PayChannelConstant;
import com.brivitra.domain.mobilepay.signed.SignedStatus;
import com.brivitra.domain.mobilepay.signed.bestpay.model.BestPayMchConfig;
import com.brivitra.domain.mobilepay.signed.bestpay.model.BestPayMchConfigId;
import com.brivitra.domain.mobilepay.signed.bestpay.model.BestPayMchConfigRepository;
import com.brivitra.domain.mobilepay.signed.bestpay.model.IdentityType;
import com.brivitra.domain.mobilepay.signed.bestpay.model.SignBestMerchant;
import com.brivitra.domain.mobilepay.signed.bestpay.model.SignBestMerchantAuditMessage;
import com.brivitra.domain.mobilepay.signed.bestpay.model.SignBestMerchantAuditMessageRepository;
import com.brivitra.domain.mobilepay.signed.bestpay.model.SignBestMerchantFile;
import com.brivitra.domain.mobilepay.signed.bestpay.model.SignBestMerchantId;
import com.brivitra.domain.mobilepay.signed.bestpay.model.SignBestMerchantMerchantConfig;
import com.brivitra.domain.mobilepay.signed.bestpay.model.SignBestMerchantMerchantConfigRepository;
import com.brivitra.domain.mobilepay.signed.bestpay.model.SignBestMerchantRepostory;
import com.brivitra.domain.mobilepay.signed.bestpay.service.exception.SignBestMapiException;
import com.brivitra.domain.mobilepay.signed.bestpay.service.model.BestpayProvinceCityModel;
import com.brivitra.domain.mobilepay.signed.bestpay.service.result.BestPayAddProdResult;
import com.brivitra.domain.mobilepay.signed.bestpay.service.result.BestPayCheckResult;
import com.brivitra.domain.mobilepay.signed.bestpay.service.result.BestPayQueryProdResult;
import com.brivitra.domain.mobilepay.signed.bestpay.service.result.BestPayResult;
import com.brivitra.domain.mobilepay.signed.bestpay.service.result.BestpayProvinceCityResult;
import com.brivitra.domain.mobilepay.signed.channel.model.PayMerchantChannel;
import com.brivitra.domain.mobilepay.signed.channel.model.PayMerchantChannelRepository;
import com.brivitra.domain.mobilepay.signed.payconfiguration.service.PayConfigurationDomainService;
import com.brivitra.merchant.domain.model.Merchant;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.merchant.domain.model.MerchantRepository;
import com.brivitra.promote.domain.manager.model.Manager;
import com.brivitra.promote.domain.manager.model.ManagerId;
import com.brivitra.promote.domain.manager.model.ManagerRepository;
import com.brivitra.publicmodule.domain.sal.AliyunInterface;
import com.brivitra.publicmodule.domain.upload.service.UploadFileException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;
import org.springframework.web.multipart.MultipartFile;

/**
 * 翼支付领域层
 */
@Service
public class SignBestPayDomainService {

    private final static Logger log = LoggerFactory.getLogger(SignBestPayDomainService.class);

    @Autowired
    private ManagerRepository managerRepository;

    @Autowired
    private SignBestMerchantRepostory signBestMerchantRepostory;

    @Autowired
    private SignBestMerchantAuditMessageRepository signBestMerchantAuditMessageRepository;

    /**
     * Holds the gateway settings read here: institution code, certificate path and certificate
     * password. Lookups fetch id 1, while identity, base info and product calls fetch the row
     * whose id is the parent merchant.
     */
    @Autowired
    private BestPayMchConfigRepository bestPayMchConfigRepository;

    /**
     * Maps a local merchant to its gateway merchant code; callback finds merchants by that code,
     * and rows here are only ever created when none exists for the merchant, never overwritten.
     */
    @Autowired
    private SignBestMerchantMerchantConfigRepository signBestMerchantMerchantConfigRepository;

    @Autowired
    private MerchantRepository merchantRepository;

    @Autowired
    private PayMerchantChannelRepository payMerchantChannelRepository;

    /**
     * Stores uploaded files under a generated key and turns that key into a download URL for
     * preview.
     */
    @Autowired
    private AliyunInterface aliyunInterface;

    /**
     * Its upload-system value chooses storage: "fastdfs" routes uploads and image hosts to
     * FastDFS, and any other value, including null, to Aliyun.
     */
    @Autowired
    private FastdfsConfig fastdfsConfig;

    /**
     * Called last in signSuccess to set the default pay configuration for the BEST_PAY channel.
     */
    @Autowired
    private PayConfigurationDomainService payConfigurationDomainService;

    /**
     * Supplies the outer domain that is the default host when stored image paths are turned back
     * into full URLs for the gateway.
     */
    @Autowired
    private AliyunConfig aliyunConfig;

    /**
     * Read for fileupload.inner.path, which overrides the image host, and agent.web.domain, which
     * prefixes the callback URL; both default to an empty string when unset.
     */
    @Autowired
    private Environment environment;

    /**
     * type验证是否有权限
     *
     * @param managerId
     * @param signBestMerchantId
     * @return
     */
    public boolean checkBestpayAuthorityForAgent(Long managerId, Long signBestMerchantId) {
        //是否有权限
        boolean mainFlag = false;

        //获取服务商
        Manager manager = managerRepository.fromId(new ManagerId(managerId));

        //获取签约信息
        SignBestMerchant signBestMerchant = signBestMerchantRepostory.fromId(new SignBestMerchantId(signBestMerchantId));
        // A missing signing record means no access, and is returned before the merchant is loaded.
        if (signBestMerchant == null) {
            return mainFlag;
        }

        //商户信息
        Merchant merchant = merchantRepository.fromId(signBestMerchant.getMerchantId());

        //验证权限
        boolean minorFlag = manager != null && manager.getId() != null && manager.getAgentId() != null && merchant != null;
        // Access needs the manager, its id, its agent id and the merchant to all be present; if
        // any is missing the answer stays false. Otherwise it is granted when the manager's agent
        // id value equals the merchant's agent id value, so any manager of the owning agent
        // passes.
        if (minorFlag) {
            mainFlag = manager.getAgentId().getId() == merchant.getAgentId().getId();
        }

        return mainFlag;
    }

    /**
     * type验证是否有权限
     *
     * @param managerId
     * @param signBestMerchantId
     * @return
     */
    public boolean checkBestpayAuthorityForManager(Long managerId, Long signBestMerchantId) {
        //是否有权限
        boolean mainFlag = false;

        //获取客户经理
        Manager manager = managerRepository.fromId(new ManagerId(managerId));

        //获取签约信息
        SignBestMerchant signBestMerchant = signBestMerchantRepostory.fromId(new SignBestMerchantId(signBestMerchantId));
        if (signBestMerchant == null) {
            return mainFlag;
        }

        //商户信息
        Merchant merchant = merchantRepository.fromId(signBestMerchant.getMerchantId());

        // 验证权限
        boolean minorFlag = manager != null && manager.getId() != null && manager.getAgentId() != null && merchant != null;
        // Uses the same presence guard as the agent check, including the manager's agent id, but
        // here access requires the merchant's manager id to equal the manager's own id, so only
        // the merchant's assigned manager passes.
        if (minorFlag) {
            mainFlag = manager.getId().getId() == merchant.getManagerId().getId();
        }

        return mainFlag;
    }


    /**
     * 拒绝入件
     *
     * @param signBestMerchantId
     * @param managerId
     * @param rejectMsg
     */
    public void rejectSignBestpay(Long signBestMerchantId, Long managerId, String rejectMsg) {
        //签约信息
        SignBestMerchant old = signBestMerchantRepostory.fromId(new SignBestMerchantId(signBestMerchantId));
        // The rejected state is set on the loaded record first and then persisted, so the stored
        // status and the audit message below describe the same rejection.
        old.rejectApply();

        //更新签约状态
        signBestMerchantRepostory.update(old);

        //保存审核消息
        SignBestMerchantAuditMessage signBestMerchantAuditMessage = new SignBestMerchantAuditMessage(signBestMerchantId, managerId, rejectMsg, new Date(), new Date());
        // This audit message carries the real rejecting manager id; rejections driven by gateway
        // results elsewhere in this class pass 0L instead. Both timestamps are set to the current
        // time.
        signBestMerchantAuditMessageRepository.save(signBestMerchantAuditMessage);
    }

    /**
     * 上传签约图片
     *
     * @param file
     * @return
     */
    public SignBestMerchantFile uploadSignFile(MultipartFile file) {
        //文件名称
        String fileName = file.getOriginalFilename();

        //输入流
        InputStream inputStream;
        // Failing to open the multipart stream is reported as UploadBestPayFileException before
        // any storage is touched.
        try {
            inputStream = file.getInputStream();
        } catch (IOException ioException) {
            throw new UploadBestPayFileException();
        }

        SignBestMerchantFile signBestMerchantFile;
        // The finally block closes the stream quietly on both storage branches, whether the upload
        // returns or throws; only the FastDFS branch declares IOException, which is logged and
        // rewrapped as UploadBestPayFileException.
        try {
            //上传系统
            if ("fastdfs".equals(fastdfsConfig.getUploadSystem())) {
                try {
                    signBestMerchantFile = uploadToFastdfs(inputStream, fileName);
                } catch (IOException io) {
                    log.info(io.getMessage(), io);
                    throw new UploadBestPayFileException();
                }
            } else {
                // Any upload-system value other than "fastdfs" lands here, so Aliyun is the
                // fallback storage.
                signBestMerchantFile = uploadToAli(inputStream, fileName);
            }
        } finally {
            IOUtils.closeQuietly(inputStream);
        }

        // The link is the stored key or path that callers persist; the preview link is the full
        // URL used only for display.
        return signBestMerchantFile;
    }

    /**
     * 上传Fastdfs文件
     *
     * @param inputStream
     * @param fileName
     * @return
     * @throws IOException
     */
    private SignBestMerchantFile uploadToFastdfs(InputStream inputStream, String fileName) throws IOException {
        //文件
        SignBestMerchantFile result = new SignBestMerchantFile();

        // The whole stream is read into memory before the FastDFS upload. The returned path is
        // kept as the link, and the preview URL is the configured access path and that path joined
        // by plain concatenation, with no separator added, so the access path must carry any
        // needed slash.
        String path = FastdfsUtils.uploadFile(IOUtils.toByteArray(inputStream), fileName, fastdfsConfig.getFastdfsTrackerPath());
        String previewLink = fastdfsConfig.getFastdfsAccessPath() + path;

        result.setLink(path);
        result.setPreviewLink(previewLink);

        return result;
    }

    /**
     * 上传Ali文件
     *
     * @param inputStream
     * @param fileName
     * @return
     */
    private SignBestMerchantFile uploadToAli(InputStream inputStream, String fileName) {
        //文件
        SignBestMerchantFile result = new SignBestMerchantFile();

        LocalDate nowDate = LocalDate.now();

        // 生成键名
        String extension = StringUtils.getFilenameExtension(fileName);
        // The object key is today's date as yyyyMMdd, a slash, a random UUID and the original
        // extension; for "shop.png" the key ends in ".png", while a name without a dot gives a
        // null extension from Spring's StringUtils and no suffix. The UUID keeps same-named
        // uploads on one day from sharing a key.
        String link = nowDate.format(DateTimeFormatter.ofPattern("yyyyMMdd")) + "/" + UUID.randomUUID().toString()
                + (extension != null ? "." + extension : "");

        // 文件上传
        aliyunInterface.uploadFile(inputStream, link);
        //得到文件路径
        String previewLink = aliyunInterface.getDownloadURL(link);

        // The storage key, not the download URL, is kept as the link.
        result.setLink(link);
        result.setPreviewLink(previewLink);

        return result;
    }

    /**
     * 验证登录号
     *
     * @param loginNo
     */
    public BestPayCheckResult checkLoginNo(String loginNo) {
        //获取翼支付配置
        BestPayMchConfig bestPayMchConfig = bestPayMchConfigRepository.fromId(new BestPayMchConfigId(1L));

        // Login checks always use the config with id 1, whichever parent merchant the login
        // belongs to; the request asks for EXTERNAL page display and names the institution by its
        // code.
        SignBestQueryRequest request = new SignBestQueryRequest();
        //请求流水
        request.setTraceLogId(UUID.randomUUID().toString());
        //结果展示
        request.setShowPage("EXTERNAL");
        request.setMerchantNo(bestPayMchConfig.getInstitutionCode());
        //登录账号
        request.setLoginNo(loginNo);

        log.info("翼支付进件查询提交请求参数：" + JSONObject.toJSONString(request));

        SignBestQueryResponse response = execute(bestPayMchConfig, request);

        log.info("翼支付进件查询提交返回结果：" + JSONObject.toJSONString(response));

        // A null response or a non-success flag throws SignBestMapiException with the gateway
        // error text, so callers never get a partially filled check result.
        if (response == null || !response.isSuccess()) {
            throw new SignBestMapiException(response == null ? "翼支付返回错误" : response.getErrorMsg());
        }

        // Callers branch on this status: null or empty means the gateway knows no merchant for the
        // login, while AUDITING, AUDITED_SUCCESS, AUDITED_FAIL, ENABLE and DISABLE drive
        // refreshPersonal. The operator number feeds identity and product calls, and the merchant
        // code becomes the number in the merchant config.
        BestPayCheckResult result = new BestPayCheckResult(response.getResult().getStatus(), response.getResult().getSystemOutRemark(),
                response.getResult().getOperatorNo(), response.getResult().getMerchantCode());

        return result;
    }

    /**
     * 查询省列表
     *
     * @return
     */
    public List<SignBestQueryProvinceCityDTO> searchProvince() {
        //获取翼支付配置
        BestPayMchConfig bestPayMchConfig = bestPayMchConfigRepository.fromId(new BestPayMchConfigId(1L));

        // Uses the same id-1 config, trace id and failure rule as checkLoginNo; on success the
        // gateway's list is returned directly.
        SignBestQueryProvinceRequest request = new SignBestQueryProvinceRequest();
        //请求流水
        request.setTraceLogId(UUID.randomUUID().toString());
        request.setMerchantNo(bestPayMchConfig.getInstitutionCode());

        log.info("翼支付省列表查询提交请求参数：" + JSONObject.toJSONString(request));

        SignBestQueryProvinceCityResponse response = execute(bestPayMchConfig, request);

        log.info("翼支付省列表查询提交返回结果：" + JSONObject.toJSONString(response));

        if (response == null || !response.isSuccess()) {
            throw new SignBestMapiException(response == null ? "翼支付返回错误" : response.getErrorMsg());
        }

        return response.getResult();
    }

    /**
     * 查询城市列表
     *
     * @return
     */
    public List<SignBestQueryProvinceCityDTO> searchCity(String proviceCode) {
        //获取翼支付配置
        BestPayMchConfig bestPayMchConfig = bestPayMchConfigRepository.fromId(new BestPayMchConfigId(1L));

        SignBestQueryCityRequest request = new SignBestQueryCityRequest();
        //请求流水
        request.setTraceLogId(UUID.randomUUID().toString());
        request.setMerchantNo(bestPayMchConfig.getInstitutionCode());
        // The province code picks which cities are listed; a failed call throws rather than
        // returning an empty list.
        request.setCode(proviceCode);

        log.info("翼支付市列表查询提交请求参数：" + JSONObject.toJSONString(request));

        SignBestQueryProvinceCityResponse response = execute(bestPayMchConfig, request);

        log.info("翼支付市列表查询提交返回结果：" + JSONObject.toJSONString(response));

        if (response == null || !response.isSuccess()) {
            throw new SignBestMapiException(response == null ? "翼支付返回错误" : response.getErrorMsg());
        }

        return response.getResult();
    }

    /**
     * 根据省市code查询省市的名称
     *
     * @return
     */
    public BestpayProvinceCityResult searchProvinceCity(BestpayProvinceCityModel model) {
        //获取翼支付配置
        BestPayMchConfig bestPayMchConfig = bestPayMchConfigRepository.fromId(new BestPayMchConfigId(1L));

        SignBestQueryProvinceCityNameRequest request = new SignBestQueryProvinceCityNameRequest();
        //请求流水
        request.setTraceLogId(UUID.randomUUID().toString());
        request.setMerchantNo(bestPayMchConfig.getInstitutionCode());
        request.setProvinceCode(model.getProvinceCode());
        request.setCityCode(model.getCityCode());

        log.info("翼支付省市名字查询提交请求参数：" + JSONObject.toJSONString(request));

        SignBestQueryProvinceCityNameResponse response = execute(bestPayMchConfig, request);

        log.info("翼支付省市名字查询提交返回结果：" + JSONObject.toJSONString(response));


        // Unlike the province and city lists, a failed name lookup does not throw: any error
        // message is logged and a result with both names null is returned, so callers must cope
        // with missing names.
        if (response == null || !response.isSuccess()) {
            if (response != null) {
                log.info(response.getErrorMsg());
            }

            return new BestpayProvinceCityResult(null, null);
        }

        return new BestpayProvinceCityResult(response.getResult().getProvinceName(), response.getResult().getCityName());
    }

    /**
     * 修改商户信息
     *
     * @param signBestMerchant
     */
    public void updatePersonal(SignBestMerchant signBestMerchant) {
        //验证登录号
        BestPayCheckResult bestPayCheckResult = checkLoginNo(signBestMerchant.getBestPersonal().getLoginNo());

        // 身份信息
        for (IdentityType identityType : IdentityType.values()) {
            // Each of the five handled image kinds is sent through updateIdentity using the
            // record's own parent merchant; any other IdentityType constant reaches the empty
            // default and is skipped. An image failure throws, stopping before base info is sent
            // or the record changes.
            switch (identityType) {
                case ID:
                    // 身份证正面照片
                    updateIdentity(bestPayCheckResult.getOperatorNo(), identityType, signBestMerchant.getBestBusiness().getDocumentPhotoPositive(), signBestMerchant.getParentMerchant());
                    break;
                case ID_BACK:
                    // 身份证反面照片
                    updateIdentity(bestPayCheckResult.getOperatorNo(), identityType, signBestMerchant.getBestBusiness().getDocumentPhotoNegative(), signBestMerchant.getParentMerchant());
                    break;
                case STORE_INTERIOR:
                    // 经营现场照
                    updateIdentity(bestPayCheckResult.getOperatorNo(), identityType, signBestMerchant.getBestBusiness().getInteriorPhoto(), signBestMerchant.getParentMerchant());
                    break;
                case STORE_SIGNBOARD:
                    // 门头照
                    updateIdentity(bestPayCheckResult.getOperatorNo(), identityType, signBestMerchant.getBestBusiness().getDoorPhoto(), signBestMerchant.getParentMerchant());
                    break;
                case BUSINESS_LICENSE:
                    // 营业执照照片
                    updateIdentity(bestPayCheckResult.getOperatorNo(), identityType, signBestMerchant.getBestBusiness().getBusinessLicensePhoto(), signBestMerchant.getParentMerchant());
                    break;
                default:
            }
        }

        // 修改基本信息
        BestPayResult updateBaseinfoResult = updateBaseInfo(signBestMerchant, signBestMerchant.getParentMerchant());

        // The record is accepted only after all image updates and the base info update succeed,
        // using the operator number from the login check made before the update. A base info
        // failure throws BaseException with the gateway message and leaves the record and config
        // untouched.
        if (updateBaseinfoResult.isSuccess()) {
            //更新签约信息
            signBestMerchant.acceptPersonal(bestPayCheckResult.getOperatorNo(), signBestMerchant.getParentMerchant());
            signBestMerchantRepostory.update(signBestMerchant);

            //保存商户配置
            SignBestMerchantMerchantConfig signBestMerchantMerchantConfig = signBestMerchantMerchantConfigRepository.fromMerchantId(signBestMerchant.getMerchantId());
            // A merchant config is created only when none exists, using the merchant code from the
            // check made before the update; an existing config keeps its number.
            if (signBestMerchantMerchantConfig == null) {
                signBestMerchantMerchantConfig = new SignBestMerchantMerchantConfig(signBestMerchant.getMerchantId(),
                        bestPayCheckResult.getMerchantCode(), null, null);
                signBestMerchantMerchantConfigRepository.save(signBestMerchantMerchantConfig);
            }
        } else {
            //商户信息提交错误
            throw new BaseException("", updateBaseinfoResult.getMessage());
        }
    }

    /**
     * 提交商户信息
     *
     * @param merchantId
     * @return
     */
    public BestPayResult acceptedPersonal(Long merchantId, Long parentMerchant) {
        //签约信息
        SignBestMerchant signBestMerchant = signBestMerchantRepostory.fromMerchantId(new MerchantId(merchantId));
        // Submission requires an existing signing record in local AUDITING state; any other state
        // is refused with its status code in the message.
        if (signBestMerchant == null) {
            throw new BaseException("", "签约信息不存在");
        }
        //验证状态
        if (!Objects.equals(signBestMerchant.getSignedStatus(), SignedStatus.AUDITING)) {
            throw new BaseException("", "当前状态不允许提交，当前状态：" + signBestMerchant.getSignedStatus().code);
        }

        //验证登录号
        BestPayCheckResult bestPayCheckResult = checkLoginNo(signBestMerchant.getBestPersonal().getLoginNo());

        // 身份信息
        for (IdentityType identityType : IdentityType.values()) {
            // Images go first, through addIdentity for the five handled kinds with the parent
            // merchant passed in; any failure throws UploadFileException and aborts before base
            // info is sent or the status changes.
            switch (identityType) {
                case ID:
                    // 身份证正面照片
                    addIdentity(bestPayCheckResult.getOperatorNo(), identityType, signBestMerchant.getBestBusiness().getDocumentPhotoPositive(), parentMerchant);
                    break;
                case ID_BACK:
                    // 身份证反面照片
                    addIdentity(bestPayCheckResult.getOperatorNo(), identityType, signBestMerchant.getBestBusiness().getDocumentPhotoNegative(), parentMerchant);
                    break;
                case STORE_INTERIOR:
                    // 经营现场照
                    addIdentity(bestPayCheckResult.getOperatorNo(), identityType, signBestMerchant.getBestBusiness().getInteriorPhoto(), parentMerchant);
                    break;
                case STORE_SIGNBOARD:
                    // 门头照
                    addIdentity(bestPayCheckResult.getOperatorNo(), identityType, signBestMerchant.getBestBusiness().getDoorPhoto(), parentMerchant);
                    break;
                case BUSINESS_LICENSE:
                    // 营业执照照片
                    addIdentity(bestPayCheckResult.getOperatorNo(), identityType, signBestMerchant.getBestBusiness().getBusinessLicensePhoto(), parentMerchant);
                    break;
                default:
            }
        }

        BestPayResult addBaseinfoResult;
        // An empty or null gateway status means no merchant exists yet for this login, so base
        // info is created; any other status means it exists and is updated instead. Both paths
        // return a result rather than throwing on a gateway refusal.
        if (Objects.equals(bestPayCheckResult.getStatus(), "") || Objects.equals(bestPayCheckResult.getStatus(), null)) {
            // 不存在商户登录号提交基本信息
            addBaseinfoResult = addBaseInfo(signBestMerchant, parentMerchant);
        } else {
            // 存在商户登录号修改基本信息
            addBaseinfoResult = updateBaseInfo(signBestMerchant, parentMerchant);
        }

        // On success the record is accepted with the operator number and the given parent
        // merchant. On refusal the record is rejected and an audit message with manager id 0L
        // keeps the gateway error; either way the result goes back to the caller.
        if (addBaseinfoResult.isSuccess()) {
            //更新签约信息
            signBestMerchant.acceptPersonal(bestPayCheckResult.getOperatorNo(), parentMerchant);
            signBestMerchantRepostory.update(signBestMerchant);

            //签约信息
            SignBestMerchantMerchantConfig signBestMerchantMerchantConfig = signBestMerchantMerchantConfigRepository.fromMerchantId(signBestMerchant.getMerchantId());
            if (signBestMerchantMerchantConfig == null) {
                // The login is checked a second time here, after base info was submitted, and that
                // fresh merchant code is stored; the first check was made before submission.
                String merchantNum = checkLoginNo(signBestMerchant.getBestPersonal().getLoginNo()).getMerchantCode();
                signBestMerchantMerchantConfig = new SignBestMerchantMerchantConfig(signBestMerchant.getMerchantId(),
                        merchantNum, null, null);
                signBestMerchantMerchantConfigRepository.save(signBestMerchantMerchantConfig);
            }
        } else {
            //商户信息提交错误
            signBestMerchant.rejectApply();
            signBestMerchantRepostory.update(signBestMerchant);


            //保存审核消息
            SignBestMerchantAuditMessage signBestMerchantAuditMessage = new SignBestMerchantAuditMessage(signBestMerchant.getId().getId(),
                    0L, addBaseinfoResult.getMessage(), new Date(), new Date());
            signBestMerchantAuditMessageRepository.save(signBestMerchantAuditMessage);
        }

        return addBaseinfoResult;
    }

    /**
     * 刷新商家信息
     *
     * @param merchantId
     * @return
     */
    public BestPayResult refreshPersonal(Long merchantId) {
        //签约信息
        SignBestMerchant signBestMerchant = signBestMerchantRepostory.fromMerchantId(new MerchantId(merchantId));
        if (signBestMerchant == null) {
            throw new BaseException("", "签约信息不存在");
        }

        //是否审核状态
        if (Objects.equals(signBestMerchant.getSignedStatus(), SignedStatus.AUDITING)) {
            // A record still in local AUDITING returns success with a pending message and makes no
            // gateway call.
            return new BestPayResult(true, "服务商审核中");
        }

        //验证登录号
        BestPayCheckResult bestPayCheckResult = checkLoginNo(signBestMerchant.getBestPersonal().getLoginNo());

        // Branches on the gateway status string. Every known status returns success true except a
        // refused product submission, and an unrecognised status returns false with the raw value
        // in the message.
        if (bestPayCheckResult.getStatus() == null || bestPayCheckResult.getStatus().equals("")) {
            //不存在商户登录号,直接返回
            return new BestPayResult(true, null);
        } else if (bestPayCheckResult.getStatus().equals("ENABLE")) {
            //商户启用成功
            signSuccess(signBestMerchant, bestPayCheckResult.getMerchantCode());
            // ENABLE completed signing through signSuccess just above, which saves the gateway
            // merchant code only if no config exists yet.
            return new BestPayResult(true, "签约成功");
        } else if (bestPayCheckResult.getStatus().equals("DISABLE")) {
            //商户禁用
            signBestMerchant.rejectApply();
            // DISABLE and AUDITED_FAIL both reject the record and save an audit message with
            // manager id 0L; DISABLE puts a fixed unavailable-account text before the gateway
            // remark, while AUDITED_FAIL stores the remark alone.
            signBestMerchantRepostory.update(signBestMerchant);

            //保存审核消息
            SignBestMerchantAuditMessage signBestMerchantAuditMessage = new SignBestMerchantAuditMessage(signBestMerchant.getId().getId(),
                    0L, "该翼支付账号不可用；" + bestPayCheckResult.getSystemOutRemark(), new Date(), new Date());
            signBestMerchantAuditMessageRepository.save(signBestMerchantAuditMessage);

            return new BestPayResult(true, "该翼支付账号不可用；" + bestPayCheckResult.getSystemOutRemark());
        } else if (bestPayCheckResult.getStatus().equals("AUDITED_FAIL")) {
            //资质审核失败
            signBestMerchant.rejectApply();
            signBestMerchantRepostory.update(signBestMerchant);

            //保存审核消息
            SignBestMerchantAuditMessage signBestMerchantAuditMessage = new SignBestMerchantAuditMessage(signBestMerchant.getId().getId(),
                    0L, bestPayCheckResult.getSystemOutRemark(), new Date(), new Date());
            signBestMerchantAuditMessageRepository.save(signBestMerchantAuditMessage);

            return new BestPayResult(true, bestPayCheckResult.getSystemOutRemark());
        } else if (bestPayCheckResult.getStatus().equals("AUDITING")) {
            //资质审核中
            return new BestPayResult(true, "签约审核中");
        } else if (bestPayCheckResult.getStatus().equals("AUDITED_SUCCESS")) {

            //是否已提交产品签约
            if (signBestMerchant.getBestPersonal().getApplyCode() != null && !"".equals(signBestMerchant.getBestPersonal().getApplyCode())) {
                //查询产品签约
                prodQuery(signBestMerchant.getBestPersonal().getApplyCode(), signBestMerchant.getParentMerchant());

                // With an apply code already stored, a product query is sent instead of a second
                // product submission, and the caller is told to refresh later.
                return new BestPayResult(true, "已提交产品签约请求，请稍后刷新获得产品签约结果");
            }

            //资质审核成功,提交产品签约
            BestPayAddProdResult bestPayAddProdResult = addProd(bestPayCheckResult.getOperatorNo(), signBestMerchant.getParentMerchant());

            // A new product submission stores its apply code through signedProd on success, so
            // later refreshes take the query branch above; on refusal the record is rejected and
            // the gateway message saved.
            if (bestPayAddProdResult.isSuccess()) {
                //添加产品签约
                signBestMerchant.signedProd(bestPayAddProdResult.getApplyCode());
                signBestMerchantRepostory.update(signBestMerchant);

                return new BestPayResult(true, "签约审核成功，已提交产品签约请求，请稍后刷新获得产品签约结果");
            } else {
                //修改签约状态为第三方拒绝
                signBestMerchant.rejectApply();
                signBestMerchantRepostory.update(signBestMerchant);

                //保存审核消息
                SignBestMerchantAuditMessage signBestMerchantAuditMessage = new SignBestMerchantAuditMessage(signBestMerchant.getId().getId(),
                        0L, bestPayAddProdResult.getMessage(), new Date(), new Date());
                signBestMerchantAuditMessageRepository.save(signBestMerchantAuditMessage);

                return new BestPayResult(false, "签约审核成功，产品签约请求失败；" + bestPayAddProdResult.getMessage());
            }
        } else {
            return new BestPayResult(false, "无法识别的翼支付状态：" + bestPayCheckResult.getStatus());
        }

    }

    /**
     * 单独提交第三方产品
     *
     * @param merchantId
     * @return
     */
    public BestPayResult signProd(Long merchantId) {
        //签约信息
        SignBestMerchant signBestMerchant = signBestMerchantRepostory.fromMerchantId(new MerchantId(merchantId));
        if (signBestMerchant == null) {
            throw new BaseException("", "签约信息不存在");
        }

        //是否审核状态
        if (Objects.equals(signBestMerchant.getSignedStatus(), SignedStatus.AUDITING)) {
            // Same local AUDITING short-circuit as refreshPersonal, checked before the status rule
            // below.
            return new BestPayResult(true, "服务商审核中");
        }

        //判断签约状态
        if (!signBestMerchant.getSignedStatus().equals(SignedStatus.TP_AUDITING)) {
            // Products can only be signed from local TP_AUDITING, and the gateway status must also
            // be AUDITED_SUCCESS; either condition failing throws BaseException.
            throw new BaseException("", "第三方审核中才可以签约产品");
        }

        // 验证登录号
        BestPayCheckResult bestPayCheckResult = checkLoginNo(signBestMerchant.getBestPersonal().getLoginNo());

        // 判断是否已审核通过
        if (!bestPayCheckResult.getStatus().equals("AUDITED_SUCCESS")) {
            throw new BaseException("", "翼支付资质审核通过才可以签约产品；当前资质审核状态：" + bestPayCheckResult.getStatus());
        }

        //是否已提交产品签约
        if (signBestMerchant.getBestPersonal().getApplyCode() != null && !"".equals(signBestMerchant.getBestPersonal().getApplyCode())) {
            //查询产品签约
            prodQuery(signBestMerchant.getBestPersonal().getApplyCode(), signBestMerchant.getParentMerchant());

            // An existing apply code prevents a duplicate submission, as in refreshPersonal; only
            // a product query is sent.
            return new BestPayResult(true, "已提交产品签约请求，请稍后刷新获得产品签约结果");
        }

        //资质审核成功,提交产品签约
        BestPayAddProdResult bestPayAddProdResult = addProd(signBestMerchant.getBestPersonal().getOperatorNo(), signBestMerchant.getParentMerchant());

        // The product request above used the operator number stored on the record, not the one
        // from the fresh login check. Success stores the apply code; refusal rejects the record,
        // saves the message and returns false.
        if (bestPayAddProdResult.isSuccess()) {
            //添加产品签约
            signBestMerchant.signedProd(bestPayAddProdResult.getApplyCode());
            signBestMerchantRepostory.update(signBestMerchant);

            return new BestPayResult(true, "已提交产品签约请求，请稍后刷新获得产品签约结果");
        } else {
            //修改签约状态为第三方拒绝
            signBestMerchant.rejectApply();
            signBestMerchantRepostory.update(signBestMerchant);

            //保存审核消息
            SignBestMerchantAuditMessage signBestMerchantAuditMessage = new SignBestMerchantAuditMessage(signBestMerchant.getId().getId(),
                    0L, bestPayAddProdResult.getMessage(), new Date(), new Date());
            signBestMerchantAuditMessageRepository.save(signBestMerchantAuditMessage);

            return new BestPayResult(false, "产品签约请求失败；" + bestPayAddProdResult.getMessage());
        }
    }

    /**
     * 翼支付回调接口
     *
     * @param merchantCode
     * @param status
     * @param systemOutRemark
     */
    public void callback(String merchantCode, String status, String systemOutRemark) {
        // Gateway notification entry: only AUDITED_SUCCESS and AUDITED_FAIL are acted on, and any
        // other status is ignored. One merchant code can map to several local configs, so each
        // matching merchant is handled in turn.
        if (status.equals("AUDITED_SUCCESS")) {
            //资质审核成功
            List<SignBestMerchantMerchantConfig> merchantidList = signBestMerchantMerchantConfigRepository.fromMerchantNumber(merchantCode);

            //重复操作
            for (SignBestMerchantMerchantConfig signBestMerchantMerchantConfig : merchantidList) {
                // Product signing is submitted only while no apply code is stored, so a repeated
                // success notice for the same merchant does not submit twice. Success and refusal
                // follow the same handling as signProd.
                SignBestMerchant signBestMerchant = signBestMerchantRepostory.fromMerchantId(signBestMerchantMerchantConfig.getMerchantId());

                //是否已提交产品签约
                if (signBestMerchant.getBestPersonal().getApplyCode() == null || "".equals(signBestMerchant.getBestPersonal().getApplyCode())) {
                    //资质审核成功,提交产品签约
                    BestPayAddProdResult bestPayAddProdResult = addProd(signBestMerchant.getBestPersonal().getOperatorNo(), signBestMerchant.getParentMerchant());

                    if (bestPayAddProdResult.isSuccess()) {
                        //添加产品签约
                        signBestMerchant.signedProd(bestPayAddProdResult.getApplyCode());
                        signBestMerchantRepostory.update(signBestMerchant);
                    } else {
                        //修改签约状态为第三方拒绝
                        signBestMerchant.rejectApply();
                        signBestMerchantRepostory.update(signBestMerchant);

                        //保存审核消息
                        SignBestMerchantAuditMessage signBestMerchantAuditMessage = new SignBestMerchantAuditMessage(signBestMerchant.getId().getId(),
                                0L, bestPayAddProdResult.getMessage(), new Date(), new Date());
                        signBestMerchantAuditMessageRepository.save(signBestMerchantAuditMessage);
                    }
                }
            }

        } else if (status.equals("AUDITED_FAIL")) {
            //资质审核不通过
            List<SignBestMerchantMerchantConfig> merchantidList = signBestMerchantMerchantConfigRepository.fromMerchantNumber(merchantCode);

            //重复操作
            for (SignBestMerchantMerchantConfig signBestMerchantMerchantConfig : merchantidList) {
                // Every merchant under the code is rejected and gets an audit message with the
                // gateway remark and manager id 0L.
                SignBestMerchant signBestMerchant = signBestMerchantRepostory.fromMerchantId(signBestMerchantMerchantConfig.getMerchantId());
                //审核未通过
                signBestMerchant.rejectApply();
                signBestMerchantRepostory.update(signBestMerchant);

                //保存审核消息
                SignBestMerchantAuditMessage signBestMerchantAuditMessage = new SignBestMerchantAuditMessage(signBestMerchant.getId().getId(),
                        0L, systemOutRemark, new Date(), new Date());
                signBestMerchantAuditMessageRepository.save(signBestMerchantAuditMessage);
            }
        }
    }

    /**
     * 增加证件照片审核信息
     *
     * @param operatorNo
     * @param identityType
     * @param picUrl
     * @return
     */
    private void addIdentity(String operatorNo, IdentityType identityType, String picUrl, Long parentMerchant) {
        //获取翼支付配置
        BestPayMchConfig bestPayMchConfig = bestPayMchConfigRepository.fromId(new BestPayMchConfigId(parentMerchant));

        // Uses the parent merchant's config, not id 1, for both the institution code and the
        // certificate that execute opens.
        SignBestAddIdentifyRequest request = new SignBestAddIdentifyRequest();

        //请求流水
        request.setTraceLogId(UUID.randomUUID().toString());
        request.setOperatorNo(operatorNo);
        //证件类型
        request.setParamType(identityType.code);
        request.setParamName(identityType.name);
        // The file name sent is a random UUID plus everything from the last dot of picUrl, so a
        // picUrl ending in "door.jpg" gives the UUID followed by ".jpg". picUrl must contain a
        // dot: lastIndexOf then returns -1 and substring(-1) throws.
        request.setFileName(UUID.randomUUID().toString() + picUrl.substring(picUrl.lastIndexOf(".")));
        request.setMerchantNo(bestPayMchConfig.getInstitutionCode());
        // Host precedence: the Aliyun outer domain by default, the FastDFS access path when
        // uploads go to FastDFS, and fileupload.inner.path over both whenever that property is
        // non-empty. The first two match the storage uploadSignFile chose.
        String host = aliyunConfig.getOuterDomain();
        if ("fastdfs".equals(fastdfsConfig.getUploadSystem())) {
            host = fastdfsConfig.getFastdfsAccessPath();
        }
        if (!StringUtils.isEmpty(environment.getProperty("fileupload.inner.path", ""))) {
            host = environment.getProperty("fileupload.inner.path", "");
        }

        // ImgUrlConvertUtils joins the stored picUrl to that host, converts the result, and it is
        // sent as the image value.
        request.setParamValue(ImgUrlConvertUtils.urlToBase64Stream(ImgUrlConvertUtils.assemblyUrl(host, picUrl)));

        SignBestAddIdentifyResponse response = execute(bestPayMchConfig, request);

        log.info("翼支付图片上传提交返回结果：" + JSONObject.toJSONString(response));

        // A failure logs any gateway message and throws UploadFileException, which ends the
        // caller's loop over image kinds.
        if (response != null && response.isSuccess()) {
            log.info("翼支付图片上传成功");
        } else {
            if (response != null) {
                log.info(response.getErrorMsg());
            }
            throw new UploadFileException();
        }
    }

    /**
     * 增加基本信息
     *
     * @param signBestMerchant
     * @return
     */
    private BestPayResult addBaseInfo(SignBestMerchant signBestMerchant, Long parentMerchant) {
        //获取翼支付配置
        BestPayMchConfig bestPayMchConfig = bestPayMchConfigRepository.fromId(new BestPayMchConfigId(parentMerchant));

        // The create request is built from the record's basic and personal parts plus fixed
        // values: SICHUAN channel, PERSON type, INDIVIDUAL_BUSINESS_PEOPLE apply type and SELFHELP
        // sign type. updateBaseInfo uses the identical mapping.
        SignBestCreateBaseInfoRequest request = new SignBestCreateBaseInfoRequest();

        //请求流水
        request.setTraceLogId(UUID.randomUUID().toString());

        //登录账号
        request.setLoginNo(signBestMerchant.getBestPersonal().getLoginNo());

        //申请渠道
        request.setApplyChannel("SICHUAN");
        //商户类型
        request.setMerchantType("PERSON");
        //个体工商户
        request.setMerchantApplyType("INDIVIDUAL_BUSINESS_PEOPLE");
        //商户名称
        request.setMerchantName(signBestMerchant.getBestBasic().getMerchantName());

        //营业执照号
        request.setRegistrationNumber(signBestMerchant.getBestPersonal().getRegistrationNumber());
        //营业执照上的经营范围
        request.setBusinessScope(signBestMerchant.getBestPersonal().getBusinessScope());

        //是否长期
        if (Objects.equals(signBestMerchant.getBestPersonal().getOperatingPeriodIsLong(), 1)) {
            // An operating-period flag equal to 1 sends a fixed long-term string; otherwise the
            // deadline is formatted as yyyy-MM-dd HH:mm:ss with a new SimpleDateFormat per call,
            // since that class is not thread-safe, and the deadline must then be set.
            request.setBusinessTerm("2199-12-31 00:00:00");
        } else {
            //经营期限
            request.setBusinessTerm(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(signBestMerchant.getBestPersonal().getOperatingPeriodDeadline()));
        }

        //业务信息
        request.setProvinceCode(signBestMerchant.getBestPersonal().getProvinceCode());
        request.setCityCode(signBestMerchant.getBestPersonal().getCityCode());
        request.setBusinessAddress(signBestMerchant.getBestBasic().getMerchantDetailAddress());
        //行业
        request.setMccCode(signBestMerchant.getBestPersonal().getMccCode());

        //联系人信息
        request.setContactName(signBestMerchant.getBestPersonal().getContactName());
        request.setContactPhone(signBestMerchant.getBestPersonal().getContactPhone());

        //默认自助签约
        request.setSignType("SELFHELP");
        //机构号
        request.setBusinessServiceNo(bestPayMchConfig.getInstitutionCode());
        // The gateway posts audit results to the callback path under agent.web.domain; with that
        // property unset the URL is just the bare path.
        request.setCallbackUrl(environment.getProperty("agent.web.domain", "") + "/api/best-signed/callback");
        request.setMerchantNo(bestPayMchConfig.getInstitutionCode());

        log.info("翼支付基本信息上传提交请求参数：" + JSONObject.toJSONString(request));

        BestPayGenerateResponse response = execute(bestPayMchConfig, request);

        log.info("翼支付基本信息上传提交返回结果：" + JSONObject.toJSONString(response));

        // Only a null response throws. An unsuccessful one returns a failed result carrying the
        // gateway message, so acceptedPersonal can reject the record and store the reason.
        if (response == null) {
            throw new SignBestMapiException(response == null ? "翼支付返回错误" : response.getErrorMsg());
        }

        if (response.isSuccess()) {
            log.info("翼支付基本信息上传成功");
            return new BestPayResult(true, null);
        }else {
            log.info("翼支付基本信息上传失败");
            return new BestPayResult(false, response.getErrorMsg());
        }
    }

    /**
     * 增加产品信息
     *
     * @param operatorNo
     * @return
     */
    private BestPayAddProdResult addProd(String operatorNo, Long parentMerchant) {
        //获取翼支付配置
        BestPayMchConfig bestPayMchConfig = bestPayMchConfigRepository.fromId(new BestPayMchConfigId(parentMerchant));

        SignBestAddProdRequest request = new SignBestAddProdRequest();

        //请求流水
        request.setTraceLogId(UUID.randomUUID().toString());
        request.setMerchantNo(bestPayMchConfig.getInstitutionCode());
        // The product code is a fixed literal; the operator number is whichever one the caller
        // supplies, from the login check or from the stored record.
        request.setProdCode("PS10602");

        request.setOperatorNo(operatorNo);

        //申请渠道
        request.setApplyChannel("SICHUAN");

        log.info("翼支付签约产品提交请求参数：" + JSONObject.toJSONString(request));

        SignBestAddProdResponse response = execute(bestPayMchConfig, request);

        log.info("翼支付签约产品提交返回结果：" + JSONObject.toJSONString(response));


        if (response == null) {
            throw new SignBestMapiException(response == null ? "翼支付返回错误" : response.getErrorMsg());
        }

        // On success the gateway result is the apply code, which callers keep through signedProd;
        // a refusal returns its error message, and a null response throws.
        if (response.isSuccess()) {
            //返回申请编码
            log.info("翼支付签约产品提交成功");
            return new BestPayAddProdResult(true, response.getResult(), null);
        } else {
            log.info("翼支付签约产品提交失败");
            return new BestPayAddProdResult(false, null, response.getErrorMsg());
        }
    }

    /**
     * 查询产品信息
     *
     * @param applyCode
     * @return
     */
    private BestPayQueryProdResult prodQuery(String applyCode, Long parentMerchant) {
        //获取翼支付配置
        BestPayMchConfig bestPayMchConfig = bestPayMchConfigRepository.fromId(new BestPayMchConfigId(parentMerchant));

        SignBestProdQueryRequest request = new SignBestProdQueryRequest();

        //请求流水
        request.setTraceLogId(UUID.randomUUID().toString());
        request.setMerchantNo(bestPayMchConfig.getInstitutionCode());

        request.setApplyCode(applyCode);

        log.info("翼支付查询签约产品提交请求参数：" + JSONObject.toJSONString(request));

        SignBestProdQueryResponse response = execute(bestPayMchConfig, request);

        log.info("翼支付查询签约产品提交返回结果：" + JSONObject.toJSONString(response));


        if (response == null) {
            throw new SignBestMapiException(response == null ? "翼支付返回错误" : response.getErrorMsg());
        }

        // Success returns the product status and remark. A failure still takes the remark when a
        // result body came back, alongside the error message.
        if (response.isSuccess()) {
            //返回签约状态
            log.info("翼支付查询签约产品成功");
            return new BestPayQueryProdResult(true, response.getResult().getStatus(), response.getResult().getSystemOutRemark(), null);
        } else {
            log.info("翼支付查询签约产品失败");
            return new BestPayQueryProdResult(false, null, response.getResult() == null ? null : response.getResult().getSystemOutRemark(), response.getErrorMsg());
        }
    }

    /**
     * 修改证件照片审核信息
     *
     * @param operatorNo
     * @param identityType
     * @param picUrl
     */
    private void updateIdentity(String operatorNo, IdentityType identityType, String picUrl, Long parentMerchant) {
        //获取翼支付配置
        BestPayMchConfig bestPayMchConfig = bestPayMchConfigRepository.fromId(new BestPayMchConfigId(parentMerchant));

        // Mirrors addIdentity field for field, including the parent merchant's config, host
        // precedence and the dot rule on picUrl, but sends the update request; failure also throws
        // UploadFileException.
        SignBestUpdateIdentifyRequest request = new SignBestUpdateIdentifyRequest();

        //请求流水
        request.setTraceLogId(UUID.randomUUID().toString());
        request.setOperatorNo(operatorNo);
        //证件类型
        request.setParamType(identityType.code);
        request.setParamName(identityType.name);
        request.setFileName(UUID.randomUUID().toString() + picUrl.substring(picUrl.lastIndexOf(".")));
        request.setMerchantNo(bestPayMchConfig.getInstitutionCode());

        String host = aliyunConfig.getOuterDomain();
        if ("fastdfs".equals(fastdfsConfig.getUploadSystem())) {
            host = fastdfsConfig.getFastdfsAccessPath();
        }
        if (!StringUtils.isEmpty(environment.getProperty("fileupload.inner.path", ""))) {
            host = environment.getProperty("fileupload.inner.path", "");
        }
        request.setParamValue(ImgUrlConvertUtils.urlToBase64Stream(ImgUrlConvertUtils.assemblyUrl(host, picUrl)));

        SignBestUpdateIdentifyResponse response = execute(bestPayMchConfig, request);

        log.info("翼支付图片上传修改提交返回结果：" + JSONObject.toJSONString(response));

        if (response != null && response.isSuccess()) {
            log.info("翼支付图片修改上传成功");
        } else {
            if (response != null) {
                log.info(response.getErrorMsg());
            }
            throw new UploadFileException();
        }
    }

    /**
     * 修改基本信息
     *
     * @param signBestMerchant
     * @return
     */
    private BestPayResult updateBaseInfo(SignBestMerchant signBestMerchant, Long parentMerchant) {
        //获取翼支付配置
        BestPayMchConfig bestPayMchConfig = bestPayMchConfigRepository.fromId(new BestPayMchConfigId(parentMerchant));

        // Same field mapping, fixed values and operating-period rule as addBaseInfo, sent as an
        // update for a login the gateway already knows.
        SignBestUpdateBaseInfoRequest request = new SignBestUpdateBaseInfoRequest();

        //请求流水
        request.setTraceLogId(UUID.randomUUID().toString());

        //登录账号
        request.setLoginNo(signBestMerchant.getBestPersonal().getLoginNo());

        //申请渠道
        request.setApplyChannel("SICHUAN");
        //商户类型
        request.setMerchantType("PERSON");
        //个体工商户
        request.setMerchantApplyType("INDIVIDUAL_BUSINESS_PEOPLE");
        //商户名称
        request.setMerchantName(signBestMerchant.getBestBasic().getMerchantName());

        //营业执照号
        request.setRegistrationNumber(signBestMerchant.getBestPersonal().getRegistrationNumber());
        //营业执照上的经营范围
        request.setBusinessScope(signBestMerchant.getBestPersonal().getBusinessScope());

        //是否长期
        if (Objects.equals(signBestMerchant.getBestPersonal().getOperatingPeriodIsLong(), 1)) {
            request.setBusinessTerm("2199-12-31 00:00:00");
        } else {
            //经营期限
            request.setBusinessTerm(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(signBestMerchant.getBestPersonal().getOperatingPeriodDeadline()));
        }

        //业务信息
        request.setProvinceCode(signBestMerchant.getBestPersonal().getProvinceCode());
        request.setCityCode(signBestMerchant.getBestPersonal().getCityCode());
        request.setBusinessAddress(signBestMerchant.getBestBasic().getMerchantDetailAddress());
        //行业
        request.setMccCode(signBestMerchant.getBestPersonal().getMccCode());

        //联系人信息
        request.setContactName(signBestMerchant.getBestPersonal().getContactName());
        request.setContactPhone(signBestMerchant.getBestPersonal().getContactPhone());

        //默认自助签约
        request.setSignType("SELFHELP");
        //机构号
        request.setBusinessServiceNo(bestPayMchConfig.getInstitutionCode());
        request.setCallbackUrl(environment.getProperty("agent.web.domain", "") + "/api/best-signed/callback");
        request.setMerchantNo(bestPayMchConfig.getInstitutionCode());

        log.info("翼支付基本信息上传修改提交请求参数：" + JSONObject.toJSONString(request));

        BestPayGenerateResponse response = execute(bestPayMchConfig, request);

        log.info("翼支付基本信息上传修改提交返回结果：" + JSONObject.toJSONString(response));

        // As in addBaseInfo, only a null response throws; a refusal comes back as a failed result
        // with the gateway message.
        if (response == null) {
            throw new SignBestMapiException(response == null ? "翼支付返回错误" : response.getErrorMsg());
        }

        if (response.isSuccess()) {
            log.info("翼支付基本信息上传修改成功");
            return new BestPayResult(true, null);
        }else {
            log.info("翼支付基本信息上传修改失败");
            return new BestPayResult(false, response.getErrorMsg());
        }
    }

    /**
     * 商户签约成功
     *
     * @param signBestMerchant
     * @param merchantNumber
     */
    private void signSuccess(SignBestMerchant signBestMerchant, String merchantNumber) {
        //更新签约信息
        signBestMerchant.signedPersonalSuccess();
        // Order here: mark the record successful, save the gateway merchant code only when no
        // config exists, create or mark signed the BEST_PAY channel row, and finally set the
        // default pay configuration once the channel is recorded.
        signBestMerchantRepostory.update(signBestMerchant);

        SignBestMerchantMerchantConfig signBestMerchantMerchantConfig = signBestMerchantMerchantConfigRepository.fromMerchantId(signBestMerchant.getMerchantId());
        if (signBestMerchantMerchantConfig == null) {
            //保存商户配置
            signBestMerchantMerchantConfig = new SignBestMerchantMerchantConfig(signBestMerchant.getMerchantId(),
                    merchantNumber, null, null);
            signBestMerchantMerchantConfigRepository.save(signBestMerchantMerchantConfig);
        }
        //商户渠道
        PayMerchantChannel payMerchantChannel = payMerchantChannelRepository.fromMerchantIdAndPayChannelId(signBestMerchant.getMerchantId(),
                PayChannelConstant.BEST_PAY);

        // Looks up the merchant's BEST_PAY channel first, so a repeated success updates the
        // existing row to signed and this code never adds a second one.
        if (payMerchantChannel == null) {
            payMerchantChannel = new PayMerchantChannel(PayChannelConstant.BEST_PAY, signBestMerchant.getMerchantId(),
                    PayMerchantChannel.Status.SIGNED);
            payMerchantChannelRepository.save(payMerchantChannel);
        } else {
            payMerchantChannel.signed();
            payMerchantChannelRepository.update(payMerchantChannel);
        }

        payConfigurationDomainService.setDefaultPayConf(signBestMerchant.getMerchantId().getId(), PayChannelConstant.BEST_PAY);

    }

    /**
     * 以商户证书调用翼支付；证书流在调用返回后关闭
     */
    private <T extends BestPayGenerateResponse> T execute(BestPayMchConfig bestPayMchConfig, Object request) {
        // The certificate file named in the given config is opened on every call, and
        // try-with-resources closes it once the client returns or throws. T is inferred from the
        // variable the caller assigns the result to.
        try (InputStream certInputStream = new FileInputStream(new File(bestPayMchConfig.getCertLocalPath()))) {
            return new BestPayModelClient(certInputStream, bestPayMchConfig.getCertPassword()).execute(request);
        } catch (IOException e) {
            // A missing or unreadable certificate is logged and raised as SignBestMapiException,
            // the same type callers get for gateway errors.
            log.error(e.getMessage(), e);
            throw new SignBestMapiException("翼支付证书读取失败");
        }
    }
}
