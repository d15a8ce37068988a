/*
 * Maintains a merchant's payment settings. payConfigurationDomain replaces them wholesale: it
 * parses a JSON payload into change records, validates them against the merchant id, deletes every
 * stored setting for the merchant, then saves one PayMerchantConf per record through the
 * repository. setDefaultPayConf instead adds the default settings of one channel, taken from the
 * static PayConfMap, and skips any entry and type pair the merchant already has. The domain mapper
 * handles lookup and delete by merchant, and the partner-platform mapper handles the per-pair
 * existence query.
 */
package com.brivitra.domain.mobilepay.signed.payconfiguration.service;

import com.alibaba.fastjson.JSON;
import com.brivitra.domain.dal.dto.PayMerchantConfDTO;
import com.brivitra.domain.dal.mapper.PayConfigurationDomainMapper;
import com.brivitra.domain.mobilepay.signed.channel.model.PayChannelId;
import com.brivitra.domain.mobilepay.signed.payconfiguration.model.PayConf;
import com.brivitra.domain.mobilepay.signed.payconfiguration.model.PayConfMap;
import com.brivitra.domain.mobilepay.signed.payconfiguration.model.PayMerchantConf;
import com.brivitra.domain.mobilepay.signed.payconfiguration.model.PayMerchantConfRepository;
import com.brivitra.domain.mobilepay.signed.payconfiguration.service.model.ModifyPayMerchantConf;
import com.brivitra.domain.mobilepay.signed.payconfiguration.service.model.PayConfiguration;
import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.domain.shared.model.PayType;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.partner.platform.dao.InPayMerchantConfMapper;
import com.brivitra.partner.platform.model.InPayMerchantConf;
import com.brivitra.partner.platform.model.InPayMerchantConfExample;

import java.util.List;

import net.sf.json.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DuplicateKeyException;
import org.springframework.stereotype.Component;

/**
 * 签约配置
 *
 **/
@Component
public class PayConfigurationDomainService {

    private static final Logger log = LoggerFactory.getLogger(PayConfigurationDomainService.class);

    @Autowired
    private PayMerchantConfRepository payMerchantConfRepository;

    @Autowired
    private PayConfigurationDomainMapper payConfigurationDomainMapper;

    @Autowired
    private InPayMerchantConfMapper inPayMerchantConfMapper;

    public void payConfigurationDomain(PayConfiguration payConfiguration){
        List<ModifyPayMerchantConf> modifyPayMerchantConfs = coverPayConfigurationInfo(payConfiguration.getPayMerchantConfInfo());
        // Validation runs before the delete, so a bad record or merchant id throws while the old
        // settings are still stored.
        checkPayConfiguration(modifyPayMerchantConfs,payConfiguration.getMerchantId());
        deletePayMerchantConfByMerchantId(payConfiguration.getMerchantId());

        modifyPayMerchantConfs.forEach(modifyPayMerchantConfInfo ->{
            // The pay entry is narrowed to a byte before the int lookup, and the channel id is
            // taken as an int.
            PayMerchantConf payMerchantConf = new PayMerchantConf(PayType.getPayType(modifyPayMerchantConfInfo.getPayType()), PayEntry.getPayEntry((int) modifyPayMerchantConfInfo.getPayEntry().byteValue()), new PayChannelId(modifyPayMerchantConfInfo.getPayChannelId().intValue()), new MerchantId(payConfiguration.getMerchantId()));
            payMerchantConfRepository.save(payMerchantConf);
        });
    }

    /**
     * Deletes only when the select finds at least one row, so a merchant with no settings costs
     * one query and no delete.
     */
    public void deletePayMerchantConfByMerchantId(long merchantId){
        List<PayMerchantConfDTO> payMerchantConfDTOS = payConfigurationDomainMapper.selectPayMerchantConf(merchantId);
        if(payMerchantConfDTOS.size()>0){
            payConfigurationDomainMapper.deletePayMerchantConf(merchantId);
        }
    }

    /**
     * 处理支付配置信息
     */
    public List<ModifyPayMerchantConf> coverPayConfigurationInfo(String payMerchantConfInfo){
        // Expects an object whose modifyPayMerchantConfs field holds a JSON array. net.sf.json
        // reads that field back as text, and fastjson then binds each element to a
        // ModifyPayMerchantConf; for example, {"modifyPayMerchantConfs":[{"payType":1}]} gives a
        // one-element list.
        JSONObject jsonObject=JSONObject.fromObject(payMerchantConfInfo);
        String cardIdList = jsonObject.getString("modifyPayMerchantConfs");

        List<ModifyPayMerchantConf> modifyPayMerchantConfs = JSON.parseArray(cardIdList, ModifyPayMerchantConf.class);
        return modifyPayMerchantConfs;
    }

    /**
     * 支付配置信息校验
     */
    public void checkPayConfiguration(List<ModifyPayMerchantConf> modifyPayMerchantConfs,long MerchantId){
        // A zero or negative merchant id is rejected. Each record must carry a channel id, an
        // entry and a type, and the first missing one throws IllegalArgumentException. An empty
        // list passes.
        if(MerchantId<=0){
            throw new IllegalArgumentException("商户id不能为空");
        }
        for (ModifyPayMerchantConf modifyPayMerchantConfInfo : modifyPayMerchantConfs) {
            if(modifyPayMerchantConfInfo.getPayChannelId() == null){
                throw  new IllegalArgumentException("支付方式不能为空");
            }
            if(modifyPayMerchantConfInfo.getPayEntry() == null){
                throw  new IllegalArgumentException("支付入口不能为空");
            }
            if(modifyPayMerchantConfInfo.getPayType() == null){
                throw  new IllegalArgumentException("支付渠道不能为空");
            }
        }
    }

    public void setDefaultPayConf(Long merchantId, Integer payChannelId){
        // Each PayConf in the channel's default list is checked against the merchant's stored rows
        // by entry and type; only pairs with no row are saved.
        List<PayConf> payCongList = PayConfMap.payConfMap.get(payChannelId);
        for (PayConf payconf : payCongList) {
            InPayMerchantConfExample example = new InPayMerchantConfExample();
            example.createCriteria().andPayEntryEqualTo(payconf.getPayEntry().value)
                    .andPayTypeEqualTo(payconf.getPayType().value).andMerchantIdEqualTo(merchantId);
            List<InPayMerchantConf> list = inPayMerchantConfMapper.selectByExample(example);
            if(list.size() == 0){
                try{
                    PayMerchantConf payMerchantConf = new PayMerchantConf(payconf.getPayType(), payconf.getPayEntry(), new PayChannelId(payChannelId), new MerchantId(merchantId));
                    payMerchantConfRepository.save(payMerchantConf);
                }catch(DuplicateKeyException e){
                    log.error("重复提交支付配置", e);
                }
            }
        }
    }

}
