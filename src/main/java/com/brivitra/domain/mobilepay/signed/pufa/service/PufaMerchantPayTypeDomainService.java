/*
 * Changes the bill rate of a signed merchant's payment channel, or opens that channel, through one
 * of two routes: the Poly client built from a customer key, or the bank SDK's
 * MerchantAddApplication singleton configured with partner, URL and key. Each public method
 * follows the same order: it checks the rate range, loads the flat DTO through the mapper, checks
 * the status, builds a request with the rate scaled by 10, calls the channel and checks the reply.
 * Only after that does it load the aggregate through the repository, apply the change with an
 * effective time from getEfficientTime, and save it. The DTO supplies the remote identifiers,
 * while the aggregate is what gets persisted. Any exception before the final update leaves the
 * stored row unchanged.
 */
package com.brivitra.domain.mobilepay.signed.pufa.service;

import com.alibaba.fastjson.JSON;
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
import com.brivinia.agent.common.BigDecimalAlgorithm;
import com.brivinia.agent.common.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 商户签约数据库实体领域服务类
 *
 */
@Component
public class PufaMerchantPayTypeDomainService {

    private static final Logger log = LoggerFactory.getLogger(PufaMerchantPayTypeDomainService.class);

    /**
     * Loads and saves the PufaMerchantPayType aggregate; each method calls fromId and then update
     * only after the remote channel has answered successfully.
     */
    @Autowired
    private PufaMerchantPayTypeRepository pufaMerchantPayTypeRepository;

    /**
     * Reads the flat record by id, which supplies the channel fields (mchId, apiCode, payTypeId,
     * status) before any aggregate is loaded.
     */
    @Autowired
    private PufaMerchantPayTypeDomainMapper pufaMerchantPayTypeDomainMapper;

    /**
     * 通过数据库id修改商户通道费率
     * @param id 国付签约商户id
     * @param billRate 修改费率
     * @param customerAppId 客户appId
     * @param customerKey 客户秘钥
     */
    public void updateBillRate(Long id,String billRate,String customerAppId,String customerKey){
        // A null id is rejected up front. billRate is then parsed with Double.valueOf, so a null
        // or non-numeric string fails with an unchecked exception before any lookup or remote
        // call.
        Validate.notNull(id);
        Double updateBillRate = Double.valueOf(billRate);
        // The bounds are inclusive: 0.25 and 0.6 pass, while 0.24 or 0.61 throw. The parsed Double
        // is the value stored locally.
        if (updateBillRate < 0.25 || updateBillRate > 0.6) {
            throw new PufaMerchantPayTypeBillRateOutOfBoundsException();
        }
        // A missing row stops here, so no remote call is made for an unknown id.
        PufaMerchantPayTypeInfoDTO payTypeInfoDto = pufaMerchantPayTypeDomainMapper.merchantPayTypeById(id);
        if(payTypeInfoDto==null){
            throw new PufaMerchantPayTypeNotExistException();
        }
        //判断当前支付通道是否开通 1 停用 0 开通
        if(payTypeInfoDto.getStatus().byteValue() == PufaMerchantPayType.Status.CLOSED.code){
            throw new PufaMerchantPayTypeOpenException("支付方式未开通");
        }
        PolyXingyeBillRateRequest polyXingyeBillRateRequest = new PolyXingyeBillRateRequest();
        polyXingyeBillRateRequest.setAppId(customerAppId);
        polyXingyeBillRateRequest.setMerchantId(payTypeInfoDto.getMchId());
        polyXingyeBillRateRequest.setApiCode(payTypeInfoDto.getApiCode());
        // The channel receives the product of the float-parsed rate and 10 from
        // BigDecimalAlgorithm, while the stored value stays unscaled. For example, input 0.38 is
        // stored as 0.38 and sent as 0.38 times 10.
        polyXingyeBillRateRequest.setBillRate(BigDecimalAlgorithm.multiplication(Float.parseFloat(billRate), 10.0F));
        // The customer key goes to the client rather than into the request, so the request log on
        // the next line does not contain it.
        PolyClient payType = new PolyModelClient(customerKey);
        log.info("修改费率请求参数："+JSON.toJSONString(polyXingyeBillRateRequest));
        // The cast relies on the client returning the response type that matches this request
        // type.
        XingyeBillRateResponse xingyeBillRateResponse = (XingyeBillRateResponse) payType.execute(polyXingyeBillRateRequest);
        log.info("修改费率返回参数："+JSON.toJSONString(xingyeBillRateResponse));
        if(xingyeBillRateResponse == null){
            throw new PufaMerchantPayTypeBillRateUpdateException();
        }
        // Only an explicit "T" counts as success; any other value, including null, throws with the
        // channel's error message.
        if ("T".equals(xingyeBillRateResponse.getIsSuccess())) {
            MchPayConf mchPayConf = xingyeBillRateResponse.getMchPayConf();
            PufaMerchantPayType merchantPayType = pufaMerchantPayTypeRepository.fromId(new PufaMerchantPayTypeId(id));
            // The effective time comes from the channel's reply. A blank value falls back to the
            // next day, and an unparsable one throws before the aggregate is changed.
            Date rateOperationTime = getEfficientTime(mchPayConf.getRateEfficientTime());
            merchantPayType.updateBillRate(updateBillRate,rateOperationTime);
            // Saving is the last step, so every failure above leaves the stored rate untouched.
            pufaMerchantPayTypeRepository.update(merchantPayType);
            log.info("修改费率请求成功:"+JSON.toJSONString(merchantPayType));
        } else {
            throw new PufaMerchantPayTypeBillRateUpdateException(xingyeBillRateResponse.getErrorMsg());
        }
    }

    /**
     * 浦发银行 通过数据库id修改商户通道费率
     * @param id 国付签约商户id
     * @param billRate 修改费率
     * @param partner 渠道商标识
     * @param key 秘钥
     * @param url url
     */
    public void updateBillRateDirect(Long id,String billRate,String partner,String key,String url){
        // Applies the same validation, lookup and status rules as updateBillRate; only the channel
        // differs, here the bank SDK with per-call partner, URL and key.
        Validate.notNull(id);
        Double updateBillRate = Double.valueOf(billRate);
        if (updateBillRate < 0.25 || updateBillRate > 0.6) {
            throw new PufaMerchantPayTypeBillRateOutOfBoundsException();
        }
        PufaMerchantPayTypeInfoDTO payTypeInfoDto = pufaMerchantPayTypeDomainMapper.merchantPayTypeById(id);
        if(payTypeInfoDto==null){
            throw new PufaMerchantPayTypeNotExistException();
        }
        //判断当前支付通道是否开通 1 停用 0 开通
        if(payTypeInfoDto.getStatus().byteValue() == PufaMerchantPayType.Status.CLOSED.code){
            throw new PufaMerchantPayTypeOpenException("支付方式未开通");
        }
        // The SDK request type shares its simple name with the Poly MchPayConf imported above, so
        // it is written fully qualified.
        com.brivitra.sdkpay.request.MchPayConf mchPayConfs = new com.brivitra.sdkpay.request.MchPayConf();
        mchPayConfs.setMerchantId(payTypeInfoDto.getMchId());
        mchPayConfs.setApiCode(payTypeInfoDto.getApiCode());
        mchPayConfs.setBillRate(BigDecimalAlgorithm.multiplication(Float.parseFloat(billRate), 10.0F));
        mchPayConfs.setPARTNER_SPECIAL(partner);
        mchPayConfs.setURL(url);
        log.info("银行修改费率请求参数："+JSON.toJSONString(mchPayConfs));
        //秘钥在打印日志后再设置，避免写入日志
        mchPayConfs.setSECURITY_KEY(key);
        // The SDK application is obtained as a single shared instance; all per-call settings
        // travel in the MchPayConf object.
        MerchantAddApplication merchantAddApplication = MerchantAddApplication.getInstance();
        BillRateResponse billRateResponse = (BillRateResponse) merchantAddApplication.settingBillRate(mchPayConfs);
        log.info("银行修改费率返回参数："+JSON.toJSONString(billRateResponse));
        if(billRateResponse == null){
            throw new PufaMerchantPayTypeBillRateUpdateException();
        }
        // Unlike the Poly path, only an explicit "F" is treated as failure; any other isSuccess
        // value, including null, goes on to persist the new rate.
        if ("F".equals(billRateResponse.getIsSuccess())) {
            throw new PufaMerchantPayTypeBillRateUpdateException(billRateResponse.getErrorMsg());
        }
        // The reply's configuration supplies only the effective time; the stored rate is still the
        // caller's unscaled value.
        com.brivitra.sdkpay.request.MchPayConf mchPayConf = billRateResponse.getMchPayConf();
        PufaMerchantPayType payType = pufaMerchantPayTypeRepository.fromId(new PufaMerchantPayTypeId(id));
        Date efficientTime = getEfficientTime(mchPayConf.getRateEfficientTime());
        payType.updateBillRate(updateBillRate,efficientTime);
        pufaMerchantPayTypeRepository.update(payType);
        log.info("银行修改费率请求成功:"+JSON.toJSONString(payType));
    }

    /**
     * 解析费率生效时间，为空时取次日
     * @param efficientTime 生效时间字符串
     * @return 生效时间
     */
    private Date getEfficientTime(String efficientTime) {
        // A fresh formatter is created on each call, since SimpleDateFormat holds mutable parsing
        // state and this component is a shared singleton bean.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The default is computed first and is kept when the input is null, empty or whitespace
        // only.
        Date rateOperationTime = DateUtils.getNextDay(new Date(),1);
        if(StringUtils.isNotBlank(efficientTime)){
            try {
                // The input must match the yyyy-MM-dd HH:mm:ss pattern. A parse error becomes a
                // coded domain exception instead of the checked ParseException.
                rateOperationTime= format.parse(efficientTime);
            }catch (ParseException ex){
                throw new PufaMerchantPayTypeBillRateEfficientTimeException();
            }
        }
        return rateOperationTime;
    }

    /**
     * 通过数据库id开通支付方式
     * @param id 国付签约商户id
     * @param billRate 开通支付的费率
     * @param customerAppId 客户appId
     * @param customerKey 客户秘钥
     * @param partner 浦发微信支付专用
     */
    public void addPayType(Long id,String billRate,String customerAppId,String customerKey,String partner) {
        // Opening repeats updateBillRate's checks with the status test inverted: a channel that is
        // already OPENED is rejected.
        Validate.notNull(id);
        Double updateBillRate = Double.valueOf(billRate);
        if (updateBillRate < 0.25 || updateBillRate > 0.6) {
            throw new PufaMerchantPayTypeBillRateOutOfBoundsException();
        }
        PufaMerchantPayTypeInfoDTO payTypeInfoDto = pufaMerchantPayTypeDomainMapper.merchantPayTypeById(id);
        if(payTypeInfoDto==null){
            throw new PufaMerchantPayTypeNotExistException();
        }
        //判断当前支付通道是否开通 1 停用 0 开通
        if(payTypeInfoDto.getStatus().byteValue() == PufaMerchantPayType.Status.OPENED.code){
            throw new PufaMerchantPayTypeOpenException("支付方式已开通");
        }
        PolyMerchantPayAddRequest polyMerchantPayAddRequest = new PolyMerchantPayAddRequest();
        polyMerchantPayAddRequest.setAppId(customerAppId);
        polyMerchantPayAddRequest.setMerchantId(payTypeInfoDto.getMchId());
        polyMerchantPayAddRequest.setPayTypeId(Integer.valueOf(payTypeInfoDto.getPayTypeId()));
        polyMerchantPayAddRequest.setBillRate(BigDecimalAlgorithm.multiplication(Float.parseFloat(billRate), 10.0F));
        // The partner is attached only when both DTO fields equal these values; otherwise the
        // request carries no partner and the partner argument goes unused.
        if(payTypeInfoDto.getIsHaveWxPublic().equals((byte)1)&&payTypeInfoDto.getXyPayTypeId().equals(2L)){
            polyMerchantPayAddRequest.setPartner(partner);
            log.info("未关注公众号!");
        }
        PolyClient payType = new PolyModelClient(customerKey);
        log.info("开通支付方式请求参数："+JSON.toJSONString(polyMerchantPayAddRequest));
        MerchantPayAddResponse merchantPayAddResponse = (MerchantPayAddResponse) payType.execute(polyMerchantPayAddRequest);
        log.info("开通支付方式返回参数："+JSON.toJSONString(merchantPayAddResponse));
        if(merchantPayAddResponse == null){
            throw new PufaMerchantPayTypeOpenException("开通失败");
        }
        // A "T" reply is not enough on its own: a null or empty api code aborts before anything is
        // saved, because openPayType stores that code on the aggregate.
        if ("T".equals(merchantPayAddResponse.getIsSuccess())) {
            MchPayConf mchPayConf = merchantPayAddResponse.getMchPayConf();
            PufaMerchantPayType merchantPayType = pufaMerchantPayTypeRepository.fromId(new PufaMerchantPayTypeId(id));
            if(StringUtils.equals("", mchPayConf.getApiCode())||mchPayConf.getApiCode()==null){
                throw new PufaMerchantPayTypeOpenException("开通失败");
            }
            Date rateOperationTime = getEfficientTime(mchPayConf.getRateEfficientTime());
            // The same requested rate is passed as both rate arguments of openPayType.
            merchantPayType.openPayType(mchPayConf.getApiCode(),updateBillRate,updateBillRate,rateOperationTime);
            pufaMerchantPayTypeRepository.update(merchantPayType);
            log.info("开通支付方式成功："+JSON.toJSONString(merchantPayType));
        } else {
            throw new PufaMerchantPayTypeOpenException(merchantPayAddResponse.getErrorMsg());
        }
    }

    /**
     * 浦发银行 通过数据库id开通支付方式
     * @param id 国付签约商户id
     * @param billRate 开通支付的费率
     * @param key 秘钥
     * @param url url
     * @param directPufaWeiXinPublicPartner 浦发微信渠道
     */
    public void addPayTypeDirect(Long id,String billRate,String key,String url,String partner ,String directPufaWeiXinPublicPartner) {
        // This is the bank-SDK counterpart of addPayType. partner always goes to PARTNER_SPECIAL,
        // while directPufaWeiXinPublicPartner is set as Partner only in the flagged case below.
        Validate.notNull(id);
        Double updateBillRate = Double.valueOf(billRate);
        if (updateBillRate < 0.25 || updateBillRate > 0.6) {
            throw new PufaMerchantPayTypeBillRateOutOfBoundsException();
        }
        PufaMerchantPayTypeInfoDTO payTypeInfoDto = pufaMerchantPayTypeDomainMapper.merchantPayTypeById(id);
        if(payTypeInfoDto==null){
            throw new PufaMerchantPayTypeNotExistException();
        }
        //判断当前支付通道是否开通 1 停用 0 开通
        if(payTypeInfoDto.getStatus().byteValue() == PufaMerchantPayType.Status.OPENED.code){
            throw new PufaMerchantPayTypeOpenException("支付方式已开通");
        }
        com.brivitra.sdkpay.request.MchPayConf mchPayConf = new com.brivitra.sdkpay.request.MchPayConf();
        mchPayConf.setMerchantId(payTypeInfoDto.getMchId());
        mchPayConf.setPayTypeId(Integer.valueOf(payTypeInfoDto.getPayTypeId()));
        mchPayConf.setBillRate(BigDecimalAlgorithm.multiplication(Float.parseFloat(billRate), 10.0F));
        mchPayConf.setPARTNER_SPECIAL(partner);
        mchPayConf.setURL(url);
        // This tells the SDK which service to invoke; updateBillRateDirect leaves this field
        // unset.
        mchPayConf.setService_normal_mch_pay_conf_add("normal_mch_pay_conf_add");
        //微信通道添加partener
        if(payTypeInfoDto.getIsHaveWxPublic().equals((byte)1)&&payTypeInfoDto.getXyPayTypeId().equals(2L)){
            mchPayConf.setPartner(directPufaWeiXinPublicPartner);
            log.info("未关注公众号!");
        }
        log.info("银行开通支付方式请求参数："+JSON.toJSONString(mchPayConf));
        //秘钥在打印日志后再设置，避免写入日志
        mchPayConf.setSECURITY_KEY(key);
        MerchantAddApplication merchantAddApplication = MerchantAddApplication.getInstance();
        com.brivitra.sdkpay.response.MerchantPayAddResponse merchantPayAddResponse =(com.brivitra.sdkpay.response.MerchantPayAddResponse) merchantAddApplication.merchantPayAdd(mchPayConf);
        log.info("银行开通支付方式返回参数："+JSON.toJSONString(merchantPayAddResponse));
        if(merchantPayAddResponse == null){
            throw new PufaMerchantPayTypeOpenException("开通失败");
        }
        // As in updateBillRateDirect, only "F" is a failure; any other value continues to the api
        // code check.
        if ("F".equals(merchantPayAddResponse.getIsSuccess())) {
            throw new PufaMerchantPayTypeOpenException(merchantPayAddResponse.getErrorMsg());
        }
        com.brivitra.sdkpay.request.MchPayConf payConf = merchantPayAddResponse.getMchPayConf();
        PufaMerchantPayType payType = pufaMerchantPayTypeRepository.fromId(new PufaMerchantPayTypeId(id));
        // The api code must not be blank, so null, empty or whitespace-only codes all throw the
        // default open exception. addPayType, by contrast, tests only for null or empty.
        if (!StringUtils.isNotBlank(payConf.getApiCode())) {
            throw new PufaMerchantPayTypeOpenException();
        }
        // The effective time is parsed inline, so a parse failure still throws before update and
        // leaves the row unchanged.
        payType.openPayType(payConf.getApiCode(), updateBillRate, updateBillRate, getEfficientTime(payConf.getRateEfficientTime()));
        pufaMerchantPayTypeRepository.update(payType);
        log.info("银行开通支付方式成功："+JSON.toJSONString(payType));
    }
}
