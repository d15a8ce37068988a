/*
 * Manages a merchant's pay configuration rows, each a pairing of pay type and pay entry tied to a
 * pay channel. payConfigurationDomain replaces the whole set. It parses a JSON string into
 * ModifyPayMerchantConf items, checks them, deletes the merchant's existing rows through the
 * mapper, then saves one PayMerchantConf per item through the repository. setDefaultPayConf
 * instead adds the preset PayConf entries for one channel and skips pairs the merchant already
 * has, so running it again adds nothing.
 */
package com.brivitra.domain.mobilepay.signed.payconfiguration.service;

import com.alibaba.fastjson.JSON;
import com.brivitra.domain.dal.dto.PayMerchantConfDTO;
import com.brivitra.domain.dal.mapper.PayConfigurationDomainMapper;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.domain.mobilepay.signed.channel.model.PayChannelId;
import com.brivitra.domain.mobilepay.signed.payconfiguration.model.PayConf;
import com.brivitra.domain.mobilepay.signed.payconfiguration.model.PayConfMap;
import com.brivitra.domain.mobilepay.signed.payconfiguration.model.PayMerchantConf;
import com.brivitra.domain.mobilepay.signed.payconfiguration.model.PayMerchantConfRepository;
import com.brivitra.domain.mobilepay.signed.payconfiguration.service.model.ModifyPayMerchantConf;
import com.brivitra.domain.mobilepay.signed.payconfiguration.service.model.PayConfiguration;
import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.domain.shared.model.PayType;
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
 * Description: 支付配置领域服务
 */
@Component
public class PayConfigurationDomainService {

    private static final Logger log = LoggerFactory.getLogger(PayConfigurationDomainService.class);
    @Autowired
    private PayMerchantConfRepository payMerchantConfRepository;
    @Autowired
    private PayConfigurationDomainMapper payConfigurationDomainMapper;
    @Autowired
    private InPayMerchantConfMapper inPayMerchantConfMapper;

    /**
     * 系统配置支付方式
     * @param payConfiguration
     */
    public void payConfigurationDomain(PayConfiguration payConfiguration){
        // The JSON must hold a modifyPayMerchantConfs array. For example,
        // {"modifyPayMerchantConfs":[{"payType":1,"payEntry":2,"payChannelId":3}]} yields one
        // item.
        List<ModifyPayMerchantConf> modifyPayMerchantConfs = coverPayConfigurationInfo(payConfiguration.getPayMerchantConfInfo());
        // The check runs before the delete, so a bad item or merchant id throws while the old rows
        // are still in place.
        checkPayConfiguration(modifyPayMerchantConfs, payConfiguration.getMerchantId());
        // Every existing row for the merchant is removed first; with an empty array the merchant
        // ends up with no pay configuration at all.
        deletePayMerchantConfByMerchantId(payConfiguration.getMerchantId());
        //修改支付方式
        modifyPayMerchantConfs.forEach(modifyPayMerchantConfInfo -> {
            // The raw bytes become PayType and PayEntry through their lookup methods, and the
            // merchant id comes from the request rather than from the item.
            PayMerchantConf payMerchantConf = new PayMerchantConf(PayType.getPayType(modifyPayMerchantConfInfo.getPayType()),
                    PayEntry.getPayEntry(modifyPayMerchantConfInfo.getPayEntry()),
                    new PayChannelId(modifyPayMerchantConfInfo.getPayChannelId()),
                    new MerchantId(payConfiguration.getMerchantId())
            );
            payMerchantConfRepository.save(payMerchantConf);
        });
    }

    public void deletePayMerchantConfByMerchantId(long merchantId){
        // Rows are read first, and the delete is issued only when at least one row exists.
        List<PayMerchantConfDTO> payMerchantConfDTOS = payConfigurationDomainMapper.selectPayMerchantConf(merchantId);
        if (payMerchantConfDTOS.size()>0){
            payConfigurationDomainMapper.deletePayMerchantConf(merchantId);
        }
    }
    /**
     * 解析支付配置数据
     * @param payMerchantConfInfo
     * @return
     */
    public List<ModifyPayMerchantConf> coverPayConfigurationInfo(String payMerchantConfInfo){
        // Two JSON libraries split the work: net.sf.json pulls out the array text, then fastjson
        // binds it to ModifyPayMerchantConf by field name.
        JSONObject jsonObject = JSONObject.fromObject(payMerchantConfInfo);
        String cardIdList = jsonObject.getString("modifyPayMerchantConfs");
        List<ModifyPayMerchantConf> modifyPayMerchantConfs = JSON.parseArray(cardIdList, ModifyPayMerchantConf.class);
        return modifyPayMerchantConfs;
    }

    /**
     * 校验支付配置
     * @param modifyPayMerchantConfs
     * @param MerchantId
     */
    public void checkPayConfiguration(List<ModifyPayMerchantConf> modifyPayMerchantConfs,long MerchantId){
        // Zero and negative ids are both rejected, since a primitive long cannot be null.
        if(MerchantId <= 0){
            throw new IllegalArgumentException("商户id不能为空");
        }
        // The first item with a missing field stops the check, and nothing is written by this
        // method, so no item gets saved.
        for (ModifyPayMerchantConf modifyPayMerchantConfInfo : modifyPayMerchantConfs) {
            if(modifyPayMerchantConfInfo.getPayChannelId() == null){
                throw new IllegalArgumentException("支付方式不能为空");
            }
            if (modifyPayMerchantConfInfo.getPayEntry() == null){
                throw new IllegalArgumentException("支付入口不能为空");
            }
            if (modifyPayMerchantConfInfo.getPayType() == null){
                throw new IllegalArgumentException("支付渠道不能为空");
            }
        }
    }

    /**
     * 入驻默认设置支付方式
     * @param merchantId
     * @param payChannelId
     */
    public void setDefaultPayConf(Long merchantId,Integer payChannelId) {
        // The default pairs of pay type and entry come from the static map keyed by channel id.
        List<PayConf> payCongList = PayConfMap.payConfMap.get(payChannelId);

        for (PayConf payconf : payCongList) {
            InPayMerchantConfExample example = new InPayMerchantConfExample();
            // Enum values are narrowed to byte to match the stored columns. The query looks for
            // this merchant's row with the same entry and type, whatever its channel.
            example.createCriteria().andPayEntryEqualTo((byte) payconf.getPayEntry().value).andPayTypeEqualTo((byte) payconf.getPayType().value).andMerchantIdEqualTo(merchantId);
            List<InPayMerchantConf> list = inPayMerchantConfMapper.selectByExample(example);
            // Only missing pairs are inserted, so repeated calls for the same merchant add nothing
            // new.
            if (list.size() == 0) {
                try {
                    PayMerchantConf payMerchantConf = new PayMerchantConf(payconf.getPayType(), payconf.getPayEntry(), new PayChannelId(payChannelId), new MerchantId(merchantId));
                    payMerchantConfRepository.save(payMerchantConf);
                }catch (DuplicateKeyException e){
                    log.error("重复提交支付配置",e);
                }
            }
        }

    }
}
