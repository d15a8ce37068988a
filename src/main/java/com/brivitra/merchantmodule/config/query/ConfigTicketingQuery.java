/*
 * Builds merchant-facing configuration in two forms: a receipt setting read through the ticketing
 * mapper combined with a list of payment status options, and a 0/1 flag telling whether invoicing
 * is on. Both methods first resolve the merchant user by id and reject an unknown id. The invoice
 * flag draws on two sources: the merchant's product audit record and a remote invoice-setting
 * query made through the signing SDK client. Either source can set the flag to 1. The exception
 * switch, API address, app id and secret all come from fields of the injected StartConfigUtils.
 */
package com.brivitra.merchantmodule.config.query;

import com.alibaba.fastjson.JSON;
import com.brivitra.commons.exception.BaseException;
import com.brivitra.merchant.domain.model.Merchant;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.merchant.domain.model.MerchantRepository;
import com.brivitra.merchantmodule.config.dal.mapper.ConfigTicketingMapper;
import com.brivitra.merchantmodule.config.query.dto.ConfigDTO;
import com.brivitra.merchantmodule.config.query.dto.ConfigTicketingInfoDTO;
import com.brivinia.merchant.service.exception.MerchantNotExistsException;
import com.brivitra.merchantmodule.domain.product.productAudit.ProductAudit;
import com.brivitra.merchantmodule.domain.product.productAudit.ProductAuditRepository;
import com.brivitra.payment.query.order.dto.OpenPayStatusDTO;
import com.brivitra.domain.identityaccess.model.MerchantUser;
import com.brivitra.domain.identityaccess.model.MerchantUserId;
import com.brivitra.domain.identityaccess.model.MerchantUserRepository;
import com.brivitra.publicmodule.domain.upload.service.UploadFileService;
import com.brivitra.signsdk.DefaultClient;
import com.brivitra.signsdk.request.invoice.InvoiceSettingQueryRequest;
import com.brivitra.signsdk.response.invoice.InvoiceSettingQueryResponse;
import com.brivinia.merchant.common.StartConfigUtils;
import com.brivinia.merchant.common.VlidateDomainUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.logging.Logger;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ConfigTicketingQuery {
    /**
     * Shared by both methods to log JSON dumps of the built result, the remote request and the
     * remote response.
     */
    private final static Logger log = Logger.getLogger(ConfigTicketingQuery.class.getName());

    private final ConfigTicketingMapper configTicketingMapper;

    private final MerchantUserRepository merchantUsersRepository;

    private final MerchantRepository merchantRepository;

    private final UploadFileService uploadFileService;

    private final ProductAuditRepository productAuditRepository;

    private final StartConfigUtils startConfigUtils;

    @Autowired
    public ConfigTicketingQuery(ConfigTicketingMapper configTicketingMapper, MerchantUserRepository merchantUsersRepository, MerchantRepository merchantRepository, UploadFileService uploadFileService, ProductAuditRepository productAuditRepository, StartConfigUtils startConfigUtils) {
        this.configTicketingMapper = configTicketingMapper;
        this.merchantUsersRepository = merchantUsersRepository;
        this.merchantRepository = merchantRepository;
        this.uploadFileService = uploadFileService;
        this.productAuditRepository = productAuditRepository;
        this.startConfigUtils = startConfigUtils;
    }

    /**
     * Throws MerchantNotExistsException when the user id resolves to nothing. Otherwise it always
     * returns a ConfigDTO, holding a fresh empty ConfigTicketingInfoDTO when the mapper returns
     * null or no rows.
     */
    public ConfigDTO configTicketingInfo(Long merchantUserId){
        final MerchantUser merchantUser = merchantUsersRepository.fromId(new MerchantUserId(merchantUserId));
        if(merchantUser == null){
            throw  new MerchantNotExistsException();
        }
        ConfigDTO configDTO = new ConfigDTO();
        ConfigTicketingInfoDTO configTicketingInfoDTO = new ConfigTicketingInfoDTO();
        // Only the first row is used and any further rows are ignored.
        List<ConfigTicketingInfoDTO> configTicketingInfoDTOs = configTicketingMapper.configTicketingInfo();
        if(configTicketingInfoDTOs != null && configTicketingInfoDTOs.size() > 0){
            configTicketingInfoDTO = configTicketingInfoDTOs.get(0) == null?new ConfigTicketingInfoDTO():configTicketingInfoDTOs.get(0);
            // A stored empty icon string is written back as "". Any other stored value is passed
            // to the upload service, whose result replaces the stored icon value.
            if (configTicketingInfoDTO != null && !"".equals(configTicketingInfoDTO.getIcon()) && configTicketingInfoDTO != null) {
                configTicketingInfoDTO.setIcon(uploadFileService.getDownloadUrl(configTicketingInfoDTO.getIcon()));
            }else{
                configTicketingInfoDTO.setIcon("");
            }
        }

        // List order is kept for the caller. The entry with code 2 goes first, but only when
        // orderExceptionSwitch is exactly the string "0". The list therefore has seven entries in
        // that case and six otherwise.
        List<OpenPayStatusDTO> openPayStatusDTOS = new ArrayList<>();
        if ("0".equals(startConfigUtils.orderExceptionSwitch)){
            openPayStatusDTOS.add(new OpenPayStatusDTO("待支付",2));
        }
        openPayStatusDTOS.add(new OpenPayStatusDTO("支付成功",0));
        openPayStatusDTOS.add(new OpenPayStatusDTO("支付失败",1));
        openPayStatusDTOS.add(new OpenPayStatusDTO("退款",3));
        openPayStatusDTOS.add(new OpenPayStatusDTO("冻结中",7));
        openPayStatusDTOS.add(new OpenPayStatusDTO("退款中",8));
        openPayStatusDTOS.add(new OpenPayStatusDTO("退款失败",9));
        configDTO.setConfigPayStatus(openPayStatusDTOS);
        configDTO.setConfigTicketing(configTicketingInfoDTO);
        log.info("小票配置..:" + JSON.toJSONString(configDTO) + "...");
        return configDTO;
    }

    /**
     * 具体功能描述：查询是否发票设置
     */
    public Integer invoiceConfigQuery(Long merchantUserId){
        /*默认为不开启*/
        Integer invoice = 0;
        // Every exception inside the block is caught and printed. This includes the
        // MerchantNotExistsException throws and the BaseException from a bad response. The caller
        // therefore gets only the flag value reached before the failure, 0 or 1.
        try {

            // Runs on the configured invoice API address before any lookup. If it throws, the
            // catch below leaves the flag at 0.
            VlidateDomainUtils.vliDateDomain(startConfigUtils.invoiceApi);
            //小程序开企业发票
            Long productId = 15l;
            MerchantUser merchantUser = merchantUsersRepository.fromId(new MerchantUserId(merchantUserId));
            if (Objects.isNull(merchantUser)) {
                throw  new MerchantNotExistsException();
            }
            // Reloads the merchant from the id held on the user, so the merchant's flag id can be
            // sent to the invoice system.
            Merchant merchant = merchantRepository.fromId(new MerchantId(merchantUser.getMerchantId().getId()));
            if (Objects.isNull(merchant)) {
                throw  new MerchantNotExistsException();
            }
            // A missing audit record for this product id is handled like a missing merchant: it
            // throws, and the method returns 0.
            ProductAudit productAudit = productAuditRepository.fromMerchantIdAndProductId(merchant.getId().getId(), productId);
            if (Objects.isNull(productAudit)) {
                throw  new MerchantNotExistsException();
            }
            //启用
            if (Objects.equals(ProductAudit.Enable.ENABLED, productAudit.getEnable()) && Objects.equals(ProductAudit.Status.SUCCESS, productAudit.getStatus())) {
                // Both conditions must hold. An audit that is enabled but not successful leaves
                // the flag at 0 here, though the remote check below may still set it.
                invoice =1;
            }

            //调用发票系统的查询是否设置发票
            InvoiceSettingQueryRequest request = new InvoiceSettingQueryRequest();
            request.setMerchantNum(merchant.getFlagId());
            request.setAppid(startConfigUtils.appId);
            log.info("查询设置发票----->请求参数：" + JSON.toJSONString(request));

            // A new client is built on every call from the configured API address and app secret.
            DefaultClient defaultClient = new DefaultClient(startConfigUtils.invoiceApi, startConfigUtils.appSecret);
            InvoiceSettingQueryResponse response = defaultClient.execute(request);
            log.info("查询设置发票<-----响应结果请求参数：" + JSON.toJSONString(response));
            // A null or unsuccessful response throws, and the catch then returns whatever the
            // audit step set. For example, an approved audit plus a failed remote call still
            // returns 1.
            if (Objects.isNull(response) || !response.getSuccess()) {
                throw new BaseException("500001", Objects.isNull(response) ? null : response.getErrMsg());
            }
            String enable = "1";
            //判断是否启用
            if (Objects.equals(response.getEnable(), enable)){
                invoice =1 ;
            };
        }catch (Exception e){
            e.printStackTrace();
        }
        return invoice;
    }
}
