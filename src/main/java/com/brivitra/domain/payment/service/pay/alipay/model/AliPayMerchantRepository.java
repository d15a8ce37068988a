/*
 * Translates between the AliPayMerchant entity and the InAliPayMerchant table row through the
 * mapper. save inserts a new row and copies the id from the row back onto the entity. Lookup by
 * merchant id rebuilds an entity from the first matching row. Status, pay channel and ISV may be
 * null and stay null in both directions.
 */
package com.brivitra.domain.payment.service.pay.alipay.model;

import com.brivitra.dddbase.LongIdentity;
import com.brivitra.domain.isv.model.IsvId;
import com.brivitra.domain.payment.orderpay.model.PayChannelId;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.partner.platform.dao.InAliPayMerchantMapper;
import com.brivitra.partner.platform.model.InAliPayMerchant;
import com.brivitra.partner.platform.model.InAliPayMerchantExample;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 商户支付宝进件申请仓储
 */
@Component
public class AliPayMerchantRepository {

    @Autowired
    private InAliPayMerchantMapper inAliPayMerchantMapper;

    /**
     * 商户未申请时返回 null
     */
    public void save(AliPayMerchant aliPayMerchant) {
        InAliPayMerchant in = new InAliPayMerchant();
        in.setMerchantId(aliPayMerchant.getMerchantId().getId());
        // SIGNED is stored as byte 3; a null status stays null, so the selective insert leaves
        // that column out.
        in.setStatus(aliPayMerchant.getStatus() == null ? null : aliPayMerchant.getStatus().value.byteValue());
        in.setPayChannelId(aliPayMerchant.getPayChannelId() == null ? null : (int) aliPayMerchant.getPayChannelId().getId());
        in.setAliIsvId(aliPayMerchant.getIsvId() == null ? null : aliPayMerchant.getIsvId().getId());
        in.setCreateTime(aliPayMerchant.getCreateTime());
        in.setUpdateTime(aliPayMerchant.getUpdateTime());
        inAliPayMerchantMapper.insertSelective(in);
        // The id is read from the row object after insertSelective, so the entity gets whatever
        // key the insert left there.
        aliPayMerchant.setId(in.getId());
    }
    /**
     * 商户 id（两种商户 id 类型均可）
     */
    public AliPayMerchant fromMerchantId(LongIdentity merchantId) {
        return fromMerchantId(merchantId.getId());
    }


    /**
     * If several rows share the merchant id, only the first is used; no rows, or a null list, give
     * null.
     */
    private AliPayMerchant fromMerchantId(Long merchantId) {
        InAliPayMerchantExample example = new InAliPayMerchantExample();
        example.createCriteria().andMerchantIdEqualTo(merchantId);
        List<InAliPayMerchant> list = inAliPayMerchantMapper.selectByExample(example);
        if (list == null || list.isEmpty()) {
            return null;
        }
        InAliPayMerchant in = list.get(0);
        // A stored status byte with no matching constant, such as 7, becomes a null status rather
        // than an error.
        AliPayMerchant aliPayMerchant = new AliPayMerchant(new MerchantId(in.getMerchantId()),
                in.getStatus() == null ? null : AliPayMerchant.Status.getStatus(in.getStatus().intValue()),
                in.getPayChannelId() == null ? null : new PayChannelId(in.getPayChannelId()),
                in.getAliIsvId() == null ? null : new IsvId(in.getAliIsvId()), in.getCreateTime(), in.getUpdateTime());
        aliPayMerchant.setId(in.getId());
        return aliPayMerchant;
    }
}
