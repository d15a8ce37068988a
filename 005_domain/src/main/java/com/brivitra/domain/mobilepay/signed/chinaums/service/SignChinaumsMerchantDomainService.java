/*
 * Moves a merchant's Chinaums signing application through its lifecycle: recording the agreement
 * photos, submitting, an auditor accepting or rejecting it, and later changing the assigned
 * Chinaums number. Each step loads the SignChinaumsMerchant aggregate, calls its matching state
 * method, and writes it back through the repository. Side records follow. The first record call
 * inserts a multi-channel row for the Chinaums channel. Acceptance changes that row's signed flag
 * and makes Chinaums the merchant's default payment configuration. Rejection stores an audit
 * message naming the reviewer. Chinaums numbers stay unique through a lookup that must end in
 * SignChinaumsMerchantNotExistException.
 */
package com.brivitra.domain.mobilepay.signed.chinaums.service;

import com.brivitra.domain.constant.PayChannelConstant;
import com.brivitra.domain.manager.model.ManagerId;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.domain.mobilepay.audit.model.SignAuditMSg;
import com.brivitra.domain.mobilepay.audit.model.SignAuditMSgRepository;
import com.brivitra.domain.mobilepay.signed.chinaums.model.SignChinaumsMerchant;
import com.brivitra.domain.payment.chinaums.model.SignChinaumsMerchantId;
import com.brivitra.domain.mobilepay.signed.chinaums.model.SignChinaumsMerchantNotExistException;
import com.brivitra.domain.mobilepay.signed.chinaums.model.SignChinaumsMerchantRepository;
import com.brivitra.domain.mobilepay.signed.payconfiguration.service.PayConfigurationDomainService;
import com.brivitra.partner.platform.dao.InPayMerchantChannelMapper;
import com.brivitra.partner.platform.model.InPayMerchantChannel;
import com.brivitra.partner.platform.model.InPayMerchantChannelExample;
import com.google.common.base.Preconditions;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class SignChinaumsMerchantDomainService {

    @Autowired
    private SignChinaumsMerchantRepository signChinaumsMerchantRepository;

    @Autowired
    private SignAuditMSgRepository signAuditMSgRepository;

    @Autowired
    private InPayMerchantChannelMapper inPayMerchantChannelMapper;

    @Autowired
    private PayConfigurationDomainService payConfigurationDomainService;

    /**
     * 记录银联商务签约商户信息
     * @param merchantId 商户id
     * @param imgTerminalSalesAgreement 终端销售协议照片
     * @param imgBankCardAgreement 银行卡协议照片
     */
    public void recordInfo(MerchantId merchantId, String imgTerminalSalesAgreement, String imgBankCardAgreement) {
        // An existing application only has its photos updated. The not-exist exception is what
        // leads to creating a new application.
        try {
            SignChinaumsMerchant signChinaumsMerchant = signChinaumsMerchantRepository.fromMerchantId(merchantId);
            signChinaumsMerchant.recordInfo(imgTerminalSalesAgreement, imgBankCardAgreement);
            signChinaumsMerchantRepository.update(signChinaumsMerchant);
        } catch (SignChinaumsMerchantNotExistException e) {
            SignChinaumsMerchant signChinaumsMerchant = new SignChinaumsMerchant(merchantId);
            signChinaumsMerchant.recordInfo(imgTerminalSalesAgreement, imgBankCardAgreement);
            signChinaumsMerchantRepository.save(signChinaumsMerchant);
            // 开通多通道插入数据
            InPayMerchantChannel payMerchantChannel = new InPayMerchantChannel();
            // The channel row is inserted only when the application is created, with isSigned set
            // to 1. Acceptance later sets it to 0 in updatePayMerchantChannel.
            payMerchantChannel.setIsSigned((byte) 1);
            payMerchantChannel.setMerchantId(merchantId.getId());
            payMerchantChannel.setPayChannelId(PayChannelConstant.CHAINUMS);
            inPayMerchantChannelMapper.insertSelective(payMerchantChannel);
        }
    }

    /**
     * 提交签约商户审核信息
     * @param merchantId 商户id
     */
    public void submit(MerchantId merchantId) {
        // Submitting needs an application that already exists. The status change is left to
        // SignChinaumsMerchant.submit.
        SignChinaumsMerchant signChinaumsMerchant = signChinaumsMerchantRepository.fromMerchantId(merchantId);
        signChinaumsMerchant.submit();
        signChinaumsMerchantRepository.update(signChinaumsMerchant);
    }

    /**
     * 审核通过签约商户申请
     * @param signChinaumsMerchantId 签约商户申请id
     * @param chinaumsNumber 银联商务号
     */
    public void accept(SignChinaumsMerchantId signChinaumsMerchantId, String chinaumsNumber) {
        // The application is loaded before the number is checked. If any application already holds
        // chinaumsNumber, the repeat exception is thrown and nothing is written.
        SignChinaumsMerchant signChinaumsMerchant = signChinaumsMerchantRepository.fromId(signChinaumsMerchantId);
        try {
            signChinaumsMerchantRepository.fromChinaumsNumber(chinaumsNumber);
            throw new ChinaumsNumberRepeatException();
        } catch (SignChinaumsMerchantNotExistException e) {
            // The steps run in order: save the aggregate, mark the channel row, then set Chinaums
            // as the default. No transaction is declared in this class, so within this method a
            // failure in a later step does not undo the earlier writes.
            signChinaumsMerchant.accepted(chinaumsNumber);
            signChinaumsMerchantRepository.update(signChinaumsMerchant);
            // 开通多通道更新数据
            updatePayMerchantChannel(signChinaumsMerchant.getMerchantId(), PayChannelConstant.CHAINUMS);
            // 更新为默认支付方式
            payConfigurationDomainService.setDefaultPayConf(signChinaumsMerchant.getMerchantId().getId(), PayChannelConstant.CHAINUMS);
        }
    }

    /**
     * 拒绝签约商户申请
     * @param signChinaumsMerchantId 签约商户申请id
     * @param message 拒绝信息
     * @param managerId 审核人id
     */
    public void reject(SignChinaumsMerchantId signChinaumsMerchantId, String message, ManagerId managerId) {
        SignChinaumsMerchant signChinaumsMerchant = signChinaumsMerchantRepository.fromId(signChinaumsMerchantId);
        signChinaumsMerchant.reject();
        signChinaumsMerchantRepository.update(signChinaumsMerchant);
        // The audit message records the merchant, the Chinaums channel constant, the reason and
        // the reviewer's id, converted with Long.valueOf.
        SignAuditMSg signAuditMSg = new SignAuditMSg(signChinaumsMerchant.getMerchantId(), PayChannelConstant.CHAINUMS, message, Long.valueOf(managerId.getId()));
        signAuditMSgRepository.save(signAuditMSg);
    }

    /**
     * Uses the same uniqueness check as accept. The lookup also finds this application's own
     * current number, so re-entering that number throws the repeat exception.
     */
    public void updateChinaumsNumber(SignChinaumsMerchantId signChinaumsMerchantId, String chinaumsNumber) {
        SignChinaumsMerchant signChinaumsMerchant = signChinaumsMerchantRepository.fromId(signChinaumsMerchantId);
        try {
            signChinaumsMerchantRepository.fromChinaumsNumber(chinaumsNumber);
            throw new ChinaumsNumberRepeatException();
        } catch (SignChinaumsMerchantNotExistException e) {
            signChinaumsMerchant.updateChinaumsNumber(chinaumsNumber);
            signChinaumsMerchantRepository.update(signChinaumsMerchant);
        }
    }

    /**
     * 签约通过后更新或插入商户通道签约记录
     * @param merchantId
     * @param payChannelId
     */
    private void updatePayMerchantChannel(MerchantId merchantId,Integer payChannelId){
        // Guava throws NullPointerException if either argument is null.
        Preconditions.checkNotNull(merchantId);
        Preconditions.checkNotNull(payChannelId);
        InPayMerchantChannelExample example = new InPayMerchantChannelExample();
        // The same example is both the lookup and the update filter, so every row matching this
        // merchant and channel is updated.
        example.createCriteria().andPayChannelIdEqualTo(payChannelId).andMerchantIdEqualTo(merchantId.getId());
        List<InPayMerchantChannel> payMerchantChannelList = inPayMerchantChannelMapper.selectByExample(example);
        InPayMerchantChannel payMerchantChannel = new InPayMerchantChannel();
        // Only isSigned is set, so updateByExampleSelective writes that one column alone, as 0.
        payMerchantChannel.setIsSigned((byte) 0);
        if (payMerchantChannelList.size() > 0){
            inPayMerchantChannelMapper.updateByExampleSelective(payMerchantChannel, example);
        } else {
            payMerchantChannel.setMerchantId(merchantId.getId());
            // The insert uses the CHAINUMS constant rather than the payChannelId argument. The
            // only caller here passes CHAINUMS, so the two agree.
            payMerchantChannel.setPayChannelId(PayChannelConstant.CHAINUMS);
            inPayMerchantChannelMapper.insertSelective(payMerchantChannel);
        }
    }

}
