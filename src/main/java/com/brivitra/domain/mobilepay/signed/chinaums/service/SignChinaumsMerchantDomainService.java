/*
 * Drives a merchant's Chinaums signing through its stages: recording agreement images, submitting,
 * then either accepting with a unique merchant number or rejecting with an audit message. Each
 * stage loads the SignChinaumsMerchant aggregate, lets it change its own state and writes it back
 * through the repository; the first recordInfo call also creates it. Alongside the aggregate, a
 * row in the merchant-channel link table records whether the merchant is signed for this channel.
 * That row is inserted as not signed on the first record and flipped to signed on accept, which
 * also sets a default pay configuration.
 */
package com.brivitra.domain.mobilepay.signed.chinaums.service;

import com.brivitra.domain.constant.PayChannelConstant;
import com.brivitra.domain.mobilepay.audit.model.SignAuditMSg;
import com.brivitra.domain.mobilepay.audit.model.SignAuditMSgRepository;
import com.brivitra.domain.mobilepay.signed.channel.model.PayMerchantChannel;
import com.brivitra.domain.mobilepay.signed.chinaums.model.SignChinaumsMerchant;
import com.brivitra.domain.payment.chinaums.model.SignChinaumsMerchantId;
import com.brivitra.domain.mobilepay.signed.chinaums.model.SignChinaumsMerchantNotExistException;
import com.brivitra.domain.mobilepay.signed.chinaums.model.SignChinaumsMerchantRepository;
import com.brivitra.domain.mobilepay.signed.payconfiguration.service.PayConfigurationDomainService;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.partner.platform.dao.InPayMerchantChannelMapper;
import com.brivitra.partner.platform.model.InPayMerchantChannel;
import com.brivitra.partner.platform.model.InPayMerchantChannelExample;
import com.brivitra.promote.domain.manager.model.ManagerId;

import java.util.List;

import org.apache.commons.lang3.Validate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 商户签约服务
 */
@Component
public class SignChinaumsMerchantDomainService {

    @Autowired
    private SignChinaumsMerchantRepository signChinaumsMerchantRepository;

    @Autowired
    private SignAuditMSgRepository signAuditMSgRepository;

    /**
     * Writes the merchant-to-pay-channel link rows directly through the generated mapper, outside
     * any repository.
     */
    @Autowired
    private InPayMerchantChannelMapper inPayMerchantChannelMapper;

    @Autowired
    private PayConfigurationDomainService payConfigurationDomainService;

    /**
     * 录入商户信息
     * @param merchantId 商户id
     * @param imgTerminalSalesAgreement 终端销售协议
     * @param imgBankCardAgreement 银行卡受理委托协议和银行卡
     */
    public void recordInfo(MerchantId merchantId,String imgTerminalSalesAgreement, String imgBankCardAgreement){
        // An existing signing is updated in place. For a missing one, fromMerchantId throws
        // SignChinaumsMerchantNotExistException, which switches to the creation path below.
        try {
            SignChinaumsMerchant signChinaumsMerchant = signChinaumsMerchantRepository.fromMerchantId(merchantId);
            //录入商务信息
            signChinaumsMerchant.recordInfo(imgTerminalSalesAgreement, imgBankCardAgreement);
            //更新商户
            signChinaumsMerchantRepository.update(signChinaumsMerchant);
        } catch (SignChinaumsMerchantNotExistException e) {
            // First-time path: the new aggregate gets the images and is saved, and a link row is
            // added so the merchant is tied to this channel before it is signed.
            SignChinaumsMerchant signChinaumsMerchant = new SignChinaumsMerchant(merchantId);
            //录入商务信息
            signChinaumsMerchant.recordInfo(imgTerminalSalesAgreement, imgBankCardAgreement);
            //保存商户
            signChinaumsMerchantRepository.save(signChinaumsMerchant);
            //保存商户支付渠道关联
            InPayMerchantChannel payMerchantChannel = new InPayMerchantChannel();
            // Marks the link as not yet signed; updatePayMerchantChannel sets it to SIGNED on
            // accept.
            payMerchantChannel.setIsSigned(PayMerchantChannel.Status.NO_SIGNED.value);
            payMerchantChannel.setMerchantId(merchantId.getId());
            payMerchantChannel.setPayChannelId(PayChannelConstant.CHAINUMS);
            inPayMerchantChannelMapper.insertSelective(payMerchantChannel);
        }
    }

    /**
     * 提交银联商务申请
     * @param merchantId 商户id
     */
    public void submit(MerchantId merchantId){
        //获取进件信息
        SignChinaumsMerchant signChinaumsMerchant = signChinaumsMerchantRepository.fromMerchantId(merchantId);
        //提交银联商务申请
        signChinaumsMerchant.submit();
        //更新进件信息
        signChinaumsMerchantRepository.update(signChinaumsMerchant);
    }

    /**
     * 录入银联商务号接通进件
     * @param signChinaumsMerchantId 银联商务签约id
     * @param chinaumsNumber 银联商务号
     */
    public void accept(SignChinaumsMerchantId signChinaumsMerchantId, String chinaumsNumber){
        //获取进件信息
        SignChinaumsMerchant signChinaumsMerchant = signChinaumsMerchantRepository.fromId(signChinaumsMerchantId);
            // The number must be unused across all signings. A found record raises
            // ChinaumsNumberRepeatException and leaves this signing unchanged; only the not-exist
            // exception lets acceptance go on.
            try{
                //检查银联商务号是否存在
                signChinaumsMerchantRepository.fromChinaumsNumber(chinaumsNumber);
                throw new ChinaumsNumberRepeatException();
            } catch (SignChinaumsMerchantNotExistException e) {
                //接受申请
                signChinaumsMerchant.accepted(chinaumsNumber);
                //更新进件信息
                signChinaumsMerchantRepository.update(signChinaumsMerchant);
                // Runs only after the aggregate update, so the link row shows signed and a default
                // payment configuration exists once the number is recorded.
                updatePayMerchantChannel(signChinaumsMerchant.getMerchantId(), PayChannelConstant.CHAINUMS);
                payConfigurationDomainService.setDefaultPayConf(signChinaumsMerchant.getMerchantId().getId(), PayChannelConstant.CHAINUMS);
            }
    }

    /**
     * 驳回申请
     * @param signChinaumsMerchantId 银联商务签约id
     * @param message 驳回理由
     * @param managerId 管理员id
     */
    public void reject(SignChinaumsMerchantId signChinaumsMerchantId, String message, ManagerId managerId){
        //获取进件信息
        SignChinaumsMerchant signChinaumsMerchant = signChinaumsMerchantRepository.fromId(signChinaumsMerchantId);

        //驳回申请
        signChinaumsMerchant.reject();
        //更新进件信息
        signChinaumsMerchantRepository.update(signChinaumsMerchant);
        //创建驳回信息
        SignAuditMSg signAuditMSg = new SignAuditMSg(signChinaumsMerchant.getMerchantId(), PayChannelConstant.CHAINUMS, message, Long.valueOf(managerId.getId()));
        // The rejection message is stored as a separate audit record tied to the merchant, the
        // channel and the manager, whose id is converted to Long.
        signAuditMSgRepository.save(signAuditMSg);
    }

    /**
     * 更新银联商务号
     * @param signChinaumsMerchantId 银联商务签约id
     * @param chinaumsNumber 银联商务号
     */
    public void updateChinaumsNumber(SignChinaumsMerchantId signChinaumsMerchantId, String chinaumsNumber){
        // Loads first so an unknown id fails before the number check. The number check then works
        // as in accept, and the signing's own current number also counts as taken.
        SignChinaumsMerchant signChinaumsMerchant = signChinaumsMerchantRepository.fromId(signChinaumsMerchantId);
        try{
            signChinaumsMerchantRepository.fromChinaumsNumber(chinaumsNumber);
            throw new ChinaumsNumberRepeatException();
        } catch (SignChinaumsMerchantNotExistException e){
            //更新号
            signChinaumsMerchant.updateChinaumsNumber(chinaumsNumber);
            //更新进件信息
            signChinaumsMerchantRepository.update(signChinaumsMerchant);
        }
    }

    /**
     * Upserts the link row for one merchant and channel, setting only its signed flag.
     */
    private void updatePayMerchantChannel(MerchantId merchantId,Integer payChannelId){
        Validate.notNull(merchantId);
        Validate.notNull(payChannelId);
        InPayMerchantChannelExample example = new InPayMerchantChannelExample();
        // Matches rows on both channel and merchant; the same example drives both the lookup and
        // the update.
        example.createCriteria().andPayChannelIdEqualTo(payChannelId).andMerchantIdEqualTo(merchantId.getId());
        List<InPayMerchantChannel> payMerchantChannelList = inPayMerchantChannelMapper.selectByExample(example);
        // The record carries just the signed flag, so the selective update writes only that column
        // on every matching row and leaves merchant and channel untouched.
        InPayMerchantChannel payMerchantChannel = new InPayMerchantChannel();
        payMerchantChannel.setIsSigned(PayMerchantChannel.Status.SIGNED.value);
        if(payMerchantChannelList.size()>0){
            inPayMerchantChannelMapper.updateByExampleSelective(payMerchantChannel,example);
        }else {
            // With no link row yet, one is inserted with the merchant id, the CHAINUMS channel
            // constant and the signed flag.
            payMerchantChannel.setMerchantId(merchantId.getId());
            payMerchantChannel.setPayChannelId(PayChannelConstant.CHAINUMS);
            inPayMerchantChannelMapper.insertSelective(payMerchantChannel);
        }
    }
}
