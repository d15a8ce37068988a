/*
 * Persists SignBestMerchantAuditMessage as InBestpayAuditMsg rows through the injected mapper,
 * copying each field by hand. fromId puts the passed id on the result instead of reading it from
 * the row.
 */
package com.brivitra.domain.mobilepay.signed.bestpay.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.partner.platform.dao.InBestpayAuditMsgMapper;
import com.brivitra.partner.platform.model.InBestpayAuditMsg;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class SignBestMerchantAuditMessageRepository implements Repository<SignBestMerchantAuditMessage,SignBestMerchantAuditMessageId> {
    @Autowired
    private InBestpayAuditMsgMapper inBestpayAuditMsgMapper;
    /**
     * 根据id获取
     *
     * @param signBestMerchantAuditMessageId
     * @return
     */
    @Override
    public SignBestMerchantAuditMessage fromId(SignBestMerchantAuditMessageId signBestMerchantAuditMessageId) {
        InBestpayAuditMsg inBestpayAuditMsg = inBestpayAuditMsgMapper.selectByPrimaryKey(signBestMerchantAuditMessageId.getId());
        // The row's bestpayMerchantId becomes the domain's bestpay_merchant_id; stored times are
        // kept as read.
        SignBestMerchantAuditMessage signBestMerchantAuditMessage = new SignBestMerchantAuditMessage(inBestpayAuditMsg.getBestpayMerchantId(),inBestpayAuditMsg.getCreator(), inBestpayAuditMsg.getMessage(),inBestpayAuditMsg.getCreateTime(),inBestpayAuditMsg.getUpdateTime());
        signBestMerchantAuditMessage.setId(signBestMerchantAuditMessageId);
        return signBestMerchantAuditMessage;
    }

    /**
     * 更新
     *
     * @param signBestMerchantAuditMessage
     */
    @Override
    public void update(SignBestMerchantAuditMessage signBestMerchantAuditMessage) {
        InBestpayAuditMsg inBestpayAuditMsg = new InBestpayAuditMsg();
        // A full update by primary key writes every column, nulls included, so the domain object
        // must carry every value to keep. createTime comes from the domain object, and updateTime
        // is always the current time.
        inBestpayAuditMsg.setId(signBestMerchantAuditMessage.getId().getId());
        inBestpayAuditMsg.setBestpayMerchantId(signBestMerchantAuditMessage.getBestpay_merchant_id());
        inBestpayAuditMsg.setCreator(signBestMerchantAuditMessage.getCreator());
        inBestpayAuditMsg.setMessage(signBestMerchantAuditMessage.getMessage());
        inBestpayAuditMsg.setCreateTime(signBestMerchantAuditMessage.getCreateTime());
        inBestpayAuditMsg.setUpdateTime(new Date());
        inBestpayAuditMsgMapper.updateByPrimaryKey(inBestpayAuditMsg);

    }

    /**
     * 保存
     *
     * @param signBestMerchantAuditMessage
     */
    @Override
    public void save(SignBestMerchantAuditMessage signBestMerchantAuditMessage) {
        // Ignores the domain object's times and id: both times become the current time, and no id
        // is set on the row.
        InBestpayAuditMsg inBestpayAuditMsg = new InBestpayAuditMsg();
        inBestpayAuditMsg.setBestpayMerchantId(signBestMerchantAuditMessage.getBestpay_merchant_id());
        inBestpayAuditMsg.setCreator(signBestMerchantAuditMessage.getCreator());
        inBestpayAuditMsg.setMessage(signBestMerchantAuditMessage.getMessage());
        inBestpayAuditMsg.setCreateTime(new Date());
        inBestpayAuditMsg.setUpdateTime(new Date());
        // A selective insert leaves out null fields, such as the unset id.
        inBestpayAuditMsgMapper.insertSelective(inBestpayAuditMsg);
    }
}
