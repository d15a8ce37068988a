/*
 * Changes the bill rate of a stored merchant pay type, or opens one, by sending a request to a
 * remote payment API and then updating the local PufaMerchantPayType entity once the response
 * passes its checks. Each public method follows the same order: parse and range-check the rate,
 * load the record through the mapper, check its status, send the request, check the response,
 * resolve the effective time with getEfficientTime, and then save through the repository. The
 * non-Direct methods send through a PolyModelClient built from the customer key. The Direct
 * methods put the partner, key and URL on an sdkpay MchPayConf and call MerchantAddApplication.
 * Every failing check throws before the repository update.
 */
package com.brivitra.domain.mobilepay.signed.pufa.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.PropertyFilter;
import com.brivitra.domain.dal.dto.PufaMerchantPayTypeInfoDTO;
import com.brivitra.domain.dal.mapper.PufaMerchantPayTypeDomainMapper;
import com.brivitra.domain.mobilepay.signed.pufa.model.PufaMerchantPayType;
import com.brivitra.domain.mobilepay.signed.pufa.model.PufaMerchantPayTypeId;
import com.brivitra.domain.mobilepay.signed.pufa.model.PufaMerchantPayTypeOpenException;
import com.brivitra.domain.mobilepay.signed.pufa.model.PufaMerchantPayTypeRepository;
import com.brivitra.polypay.xingye.PolyClient;
import com.brivitra.polypay.xingye.PolyModelClient;
import com.brivitra.polypay.xingye.request.PolyMerchantPayAddRequest;
import com.brivitra.polypay.xingye.request.PolyXingyeBillRateRequest;
import com.brivitra.polypay.xingye.response.MchPayConf;
import com.brivitra.polypay.xingye.response.MerchantPayAddResponse;
import com.brivitra.polypay.xingye.response.XingyeBillRateResponse;
import com.brivitra.sdkpay.application.MerchantAddApplication;
import com.brivitra.sdkpay.response.BillRateResponse;
import com.brivitra.sdkpay.response.GenerateResponse;
import com.brivinia.agent.common.BigDecimalAlgorithm;
import com.brivinia.agent.common.DateUtils;
import com.google.common.base.Preconditions;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * @desc PufaMerchantPayTypeDomainService
 */
@Component
public class PufaMerchantPayTypeDomainService {

    private final static Logger log = LoggerFactory.getLogger(PufaMerchantPayTypeDomainService.class);

    //日志中不输出密钥
    private final static PropertyFilter SECRET_LOG_FILTER = new PropertyFilter() {
        @Override
        public boolean apply(Object object, String name, Object value) {
            return !"SECURITY_KEY".equalsIgnoreCase(name);
        }
    };

    /**
     * The mapper supplies the DTO used to validate and build requests, and the repository loads
     * and saves the PufaMerchantPayType entity with the same id.
     */
    @Autowired
    private PufaMerchantPayTypeRepository pufaMerchantPayTypeRepository;

    @Autowired
    private PufaMerchantPayTypeDomainMapper pufaMerchantPayTypeDomainMapper;

    /**
     * 修改浦发支付类型费率
     *
     * @param id             PufaMerchantPayType ID
     * @param billRate       费率
     * @param customerAppId  客户appId
     * @param customerKey    client key
     */
    public void updateBillRate(Long id, String billRate, String customerAppId, String customerKey){
        // The checks come first, so a null id or a bad rate fails before any database or remote
        // call.
        Preconditions.checkNotNull(id);
        // Double.valueOf throws NumberFormatException for non-numeric text and
        // NullPointerException for null.
        Double updateBillRate = Double.valueOf(billRate);
        // Both bounds are inclusive: "0.25" and "0.6" pass, while "0.24" and "0.61" throw the
        // out-of-bounds exception.
        if(updateBillRate < 0.25 || updateBillRate > 0.60){
            throw new PufaMerchantPayTypeBillRateOutOfBoundsException();
        }
        PufaMerchantPayTypeInfoDTO payTypeInfoDto = pufaMerchantPayTypeDomainMapper.merchantPayTypeById(id);
        if(payTypeInfoDto == null){
            throw new PufaMerchantPayTypeNotExistException();
        }
        // A rate change is refused when the status is 1. The add methods refuse status 0 instead,
        // and any other status passes both checks.
        if(payTypeInfoDto.getStatus() == 1){
            throw new PufaMerchantPayTypeOpenException("支付方式未开通");
        }
        //发送至浦发修改费率请求
        PolyXingyeBillRateRequest polyXingyeBillRateRequest = new PolyXingyeBillRateRequest();
        polyXingyeBillRateRequest.setAppId(customerAppId);
        polyXingyeBillRateRequest.setMerchantId(payTypeInfoDto.getMchId());
        polyXingyeBillRateRequest.setApiCode(payTypeInfoDto.getApiCode());
        // The rate sent to the remote side is computed by BigDecimalAlgorithm.multiplication from
        // the parsed float and 10. The entity later receives the Double parsed above.
        polyXingyeBillRateRequest.setBillRate(BigDecimalAlgorithm.multiplication((float)Float.parseFloat(billRate),(float)10.0));
        // A new client is built on each call from the customer key, and the app id travels on the
        // request itself.
        PolyClient payType = new PolyModelClient(customerKey);
        log.info("修改费率请求参数："+JSON.toJSONString(polyXingyeBillRateRequest));
        XingyeBillRateResponse xingyeBillRateResponse = payType.execute(polyXingyeBillRateRequest);
        log.info("修改费率返回参数："+JSON.toJSONString(xingyeBillRateResponse));
        // A null response fails with the default message. Any isSuccess other than "T", including
        // null, fails with the remote error message.
        if(xingyeBillRateResponse == null){
            throw new PufaMerchantPayTypeBillRateUpdateException();
        }
        if("T".equals(xingyeBillRateResponse.getIsSuccess())){
            MchPayConf mchPayConf = xingyeBillRateResponse.getMchPayConf();
            // The DTO only feeds the request. The state change is applied to the domain entity
            // loaded by the same id and then persisted.
            PufaMerchantPayType merchantPayType = pufaMerchantPayTypeRepository.fromId(new PufaMerchantPayTypeId(id));
            // A blank rateEfficientTime falls back to the default from getEfficientTime, and a
            // malformed one throws before anything is saved.
            Date rateOperationTime = getEfficientTime(mchPayConf.getRateEfficientTime());
            merchantPayType.updateBillRate(updateBillRate, rateOperationTime);
            pufaMerchantPayTypeRepository.update(merchantPayType);
            log.info("修改费率请求成功:"+JSON.toJSONString(merchantPayType));
        }else{
            throw new PufaMerchantPayTypeBillRateUpdateException(xingyeBillRateResponse.getErrorMsg());
        }
    }

    /**
     * 修改浦发支付类型费率
     *
     * @param id             PufaMerchantPayType ID
     * @param billRate       费率
     * @param partner         partner_special
     * @param key             secret_key
     * @param url             url
     */
    public void updateBillRateDirect(Long id, String billRate, String partner, String key, String url){
        // The validation and status rules are identical to updateBillRate; only the transport and
        // the credentials differ.
        Preconditions.checkNotNull(id);
        Double updateBillRate = Double.valueOf(billRate);
        if(updateBillRate < 0.25 || updateBillRate > 0.60){
            throw new PufaMerchantPayTypeBillRateOutOfBoundsException();
        }
        PufaMerchantPayTypeInfoDTO payTypeInfoDto = pufaMerchantPayTypeDomainMapper.merchantPayTypeById(id);
        if(payTypeInfoDto == null){
            throw new PufaMerchantPayTypeNotExistException();
        }
        if(payTypeInfoDto.getStatus() == 1){
            throw new PufaMerchantPayTypeOpenException("支付方式未开通");
        }
        //发送至银行修改费率请求
        com.brivitra.sdkpay.request.MchPayConf mchPayConfs = new com.brivitra.sdkpay.request.MchPayConf();
        mchPayConfs.setMerchantId(payTypeInfoDto.getMchId());
        mchPayConfs.setApiCode(payTypeInfoDto.getApiCode());
        mchPayConfs.setBillRate(BigDecimalAlgorithm.multiplication((float)Float.parseFloat(billRate), 10f));
        mchPayConfs.setPARTNER_SPECIAL(partner);
        mchPayConfs.setSECURITY_KEY(key);
        mchPayConfs.setURL(url);
        // Only this request log goes through SECRET_LOG_FILTER; the response is serialized without
        // it.
        log.info("银行修改费率请求参数："+JSON.toJSONString(mchPayConfs, SECRET_LOG_FILTER));
        MerchantAddApplication merchantAddApplication = MerchantAddApplication.getInstance();
        GenerateResponse generateResponse = merchantAddApplication.settingBillRate(mchPayConfs);
        // The cast assumes settingBillRate returns a BillRateResponse. A null result casts to null
        // and is rejected by the next check.
        BillRateResponse billRateResponse = (BillRateResponse) generateResponse;
        log.info("银行修改费率返回参数："+JSON.toJSONString(billRateResponse));
        if(billRateResponse == null){
            throw new PufaMerchantPayTypeBillRateUpdateException();
        }
        // Unlike updateBillRate, this path rejects only an explicit "F", so any other isSuccess
        // value, including null, goes on to the saving steps.
        if("F".equals(billRateResponse.getIsSuccess())){
            throw new PufaMerchantPayTypeBillRateUpdateException(billRateResponse.getErrorMsg());
        }
            // The saving steps mirror updateBillRate: reload the entity, resolve the effective
            // time, apply the rate and persist.
            com.brivitra.sdkpay.request.MchPayConf mchPayConf = billRateResponse.getMchPayConf();
            PufaMerchantPayType payType = pufaMerchantPayTypeRepository.fromId(new PufaMerchantPayTypeId(id));
            Date efficientTime = getEfficientTime(mchPayConf.getRateEfficientTime());
            payType.updateBillRate(updateBillRate, efficientTime);
            pufaMerchantPayTypeRepository.update(payType);
            log.info("银行修改费率请求成功:"+JSON.toJSONString(payType));
    }
    /**
     * 解析费率生效时间，为空时默认为次日
     */
    private Date getEfficientTime(String efficientTime) {
        // A new formatter on each call keeps SimpleDateFormat instances unshared. Parsing is
        // lenient by default and ignores any text after a complete match.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The default is computed up front and is kept whenever the input is null, empty or only
        // whitespace.
        Date rateOperationTime = DateUtils.getNextDay(new Date(), 1);
        if(StringUtils.isNotBlank(efficientTime)){
            try {
                rateOperationTime  = format.parse(efficientTime);
            } catch (ParseException e) {
                // The ParseException is replaced by a domain exception, so callers handle it like
                // the other failures of this service.
                throw new PufaMerchantPayTypeBillRateEfficientTimeException();
            }
        }
        return rateOperationTime;
    }

    /**
     * 新增支付类型
     * @param id PufaMerchantPayTypeId
     * @param billRate 费率
     * @param customerAppId 客户appId
     * @param customerKey key
     * @param partner 公众号
     */
    public void addPayType(Long id, String billRate, String customerAppId, String customerKey, String partner){
        Preconditions.checkNotNull(id);
        // Uses the same inclusive 0.25 to 0.60 range as the rate change methods.
        Double updateBillRate = Double.valueOf(billRate);
        if(updateBillRate < 0.25 || updateBillRate > 0.60){
            throw new PufaMerchantPayTypeBillRateOutOfBoundsException();
        }
        PufaMerchantPayTypeInfoDTO payTypeInfoDto = pufaMerchantPayTypeDomainMapper.merchantPayTypeById(id);
        if(payTypeInfoDto == null){
            throw new PufaMerchantPayTypeNotExistException();
        }
        // Opening is refused when the status is 0, the reverse of the rate change check.
        if(payTypeInfoDto.getStatus() == 0){
            throw new PufaMerchantPayTypeOpenException("支付方式已开通");
        }
        //发送至浦发开通支付方式请求
        PolyMerchantPayAddRequest polyMerchantPayAddRequest = new PolyMerchantPayAddRequest();
        polyMerchantPayAddRequest.setAppId(customerAppId);
        polyMerchantPayAddRequest.setMerchantId(payTypeInfoDto.getMchId());
        polyMerchantPayAddRequest.setPayTypeId(Integer.valueOf(payTypeInfoDto.getPayTypeId()));
        polyMerchantPayAddRequest.setBillRate(BigDecimalAlgorithm.multiplication((float)Float.parseFloat(billRate),(float)10.0));
        //有微信公众号且兴业支付类型为2时设置公众号partner
        if(payTypeInfoDto.getIsHaveWxPublic().equals((byte)1) && payTypeInfoDto.getXyPayTypeId().equals(2L)) {
            polyMerchantPayAddRequest.setPartner(partner);
            log.info("未关注公众号!");
        }
        PolyClient payType = new PolyModelClient(customerKey);
        log.info("开通支付方式请求参数："+JSON.toJSONString(polyMerchantPayAddRequest));
        MerchantPayAddResponse merchantPayAddResponse = payType.execute(polyMerchantPayAddRequest);
        log.info("开通支付方式返回参数："+JSON.toJSONString(merchantPayAddResponse));
        //请求浦发返回
        if(merchantPayAddResponse == null){
            throw new PufaMerchantPayTypeOpenException("开通失败");
        }
        if("T".equals(merchantPayAddResponse.getIsSuccess())){
            MchPayConf mchPayConf = merchantPayAddResponse.getMchPayConf();
            PufaMerchantPayType merchantPayType = pufaMerchantPayTypeRepository.fromId(new PufaMerchantPayTypeId(id));
            //费率信息
            if("".equals(mchPayConf.getApiCode()) || mchPayConf.getApiCode() == null){
                throw new PufaMerchantPayTypeOpenException("开通失败");
            }
            Date efficientTime = getEfficientTime(mchPayConf.getRateEfficientTime());
            // The same parsed rate is passed twice to openPayType, together with the returned api
            // code and the resolved effective time.
            merchantPayType.openPayType(mchPayConf.getApiCode(), updateBillRate, updateBillRate, efficientTime);
            pufaMerchantPayTypeRepository.update(merchantPayType);
            log.info("开通支付方式成功："+JSON.toJSONString(merchantPayType));
        }else{
            throw new PufaMerchantPayTypeOpenException(merchantPayAddResponse.getErrorMsg());
        }
    }
    /**
     * 新增支付类型
     * @param id PufaMerchantPayTypeId
     * @param billRate 费率
     * @param key key
     * @param url url
     * @param partner partner_special
     * @param directPufaWeiXinPublicPartner 公众号
     */
    public void addPayTypeDirect(Long id, String billRate, String key, String url, String partner, String directPufaWeiXinPublicPartner) {
        // Follows the same validation and status rules as addPayType; the partner, key and URL
        // travel on the conf object instead of a client.
        Preconditions.checkNotNull(id);
        Double updateBillRate = Double.valueOf(billRate);
        if(updateBillRate < 0.25 || updateBillRate > 0.60){
            throw new PufaMerchantPayTypeBillRateOutOfBoundsException();
        }
        PufaMerchantPayTypeInfoDTO payTypeInfoDto = pufaMerchantPayTypeDomainMapper.merchantPayTypeById(id);
        if(payTypeInfoDto == null){
            throw new PufaMerchantPayTypeNotExistException();
        }
        if(payTypeInfoDto.getStatus() == 0){
            throw new PufaMerchantPayTypeOpenException("支付方式已开通");
        }
        //发送至银行开通支付方式请求
        com.brivitra.sdkpay.request.MchPayConf mchPayConf = new com.brivitra.sdkpay.request.MchPayConf();
        mchPayConf.setMerchantId(payTypeInfoDto.getMchId());
        mchPayConf.setPayTypeId(Integer.valueOf(payTypeInfoDto.getPayTypeId()));
        mchPayConf.setBillRate(BigDecimalAlgorithm.multiplication((float)Float.parseFloat(billRate),(float)10.0));
        mchPayConf.setPARTNER_SPECIAL(partner);
        mchPayConf.setSECURITY_KEY(key);
        mchPayConf.setURL(url);
        // Puts a fixed service name on the conf before it is sent.
        mchPayConf.setService_normal_mch_pay_conf_add("normal_mch_pay_conf_add");
        //有微信公众号且兴业支付类型为2时设置公众号partner
        if(payTypeInfoDto.getIsHaveWxPublic().equals((byte)1) && payTypeInfoDto.getXyPayTypeId().equals(2L)) {
            mchPayConf.setPartner(directPufaWeiXinPublicPartner);
            log.info("未关注公众号!");
        }
        log.info("银行开通支付方式请求参数："+JSON.toJSONString(mchPayConf, SECRET_LOG_FILTER));
        MerchantAddApplication merchantAddApplication = MerchantAddApplication.getInstance();
        GenerateResponse generateResponse = merchantAddApplication.merchantPayAdd(mchPayConf);
        com.brivitra.sdkpay.response.MerchantPayAddResponse merchantPayAddResponse = (com.brivitra.sdkpay.response.MerchantPayAddResponse) generateResponse;
        log.info("银行开通支付方式返回参数："+JSON.toJSONString(merchantPayAddResponse));
        //请求银行返回
        if(merchantPayAddResponse == null){
            throw new PufaMerchantPayTypeOpenException("开通失败");
        }
        // As in updateBillRateDirect, only an explicit "F" fails here, and other values continue.
        if("F".equals(merchantPayAddResponse.getIsSuccess())){
            throw new PufaMerchantPayTypeOpenException(merchantPayAddResponse.getErrorMsg());
        }
            com.brivitra.sdkpay.request.MchPayConf payConf = merchantPayAddResponse.getMchPayConf();
            PufaMerchantPayType payType = pufaMerchantPayTypeRepository.fromId(new PufaMerchantPayTypeId(id));
            //费率信息
            if(StringUtils.isNotBlank(payConf.getApiCode())){
                payType.openPayType(payConf.getApiCode(), updateBillRate, updateBillRate, getEfficientTime(payConf.getRateEfficientTime()));
                pufaMerchantPayTypeRepository.update(payType);
                log.info("银行开通支付方式成功："+JSON.toJSONString(payType));
                return;
            }
            throw new PufaMerchantPayTypeOpenException();
    }
}
