/*
 * Maps signing entities to and from their table rows through a MyBatis mapper. Lookups by id,
 * merchant id and merchant number all go through toEntity, and the two example queries keep only
 * the first matching row. save inserts a row and copies the generated id back onto the entity;
 * update applies a selective update keyed by the entity's id. toRow and toEntity pass nulls
 * through for the status, can-pay and channel fields instead of converting them.
 */
package com.brivitra.domain.payment.service.pay.alipayfundauth.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.domain.payment.orderpay.model.PayChannelId;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.partner.platform.dao.InSignAliAuthMerchantMapper;
import com.brivitra.partner.platform.model.InSignAliAuthMerchant;
import com.brivitra.partner.platform.model.InSignAliAuthMerchantExample;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 商户支付宝预授权签约仓储
 */
@Component
public class SignAliAuthMerchantRepository implements Repository<SignAliAuthMerchant, SignAliAuthMerchantId> {

    @Autowired
    private InSignAliAuthMerchantMapper inSignAliAuthMerchantMapper;

    @Override
    public SignAliAuthMerchant fromId(SignAliAuthMerchantId id) {
        // The id argument must be non-null because getId is called on it; a missing row gives null
        // through toEntity.
        return toEntity(inSignAliAuthMerchantMapper.selectByPrimaryKey(id.getId()));
    }

    @Override
    public void save(SignAliAuthMerchant signAliAuthMerchant) {
        InSignAliAuthMerchant in = toRow(signAliAuthMerchant);
        // toRow leaves the id unset, so the row is inserted without one.
        inSignAliAuthMerchantMapper.insertSelective(in);
        // Relies on insertSelective filling in the generated id; the entity has no id until the
        // insert returns.
        signAliAuthMerchant.setId(new SignAliAuthMerchantId(in.getId()));
    }

    @Override
    public void update(SignAliAuthMerchant signAliAuthMerchant) {
        InSignAliAuthMerchant in = toRow(signAliAuthMerchant);
        // toRow does not carry the id, so it is copied here; with a selective update, null entity
        // fields leave their columns unchanged.
        in.setId(signAliAuthMerchant.getId().getId());
        inSignAliAuthMerchantMapper.updateByPrimaryKeySelective(in);
    }

    /**
     * 商户未申请时返回 null
     */
    public SignAliAuthMerchant fromMerchantId(MerchantId merchantId) {
        InSignAliAuthMerchantExample example = new InSignAliAuthMerchantExample();
        example.createCriteria().andMerchantIdEqualTo(merchantId.getId());
        // If a merchant has several rows, only the first one the query returns is used, and no
        // ordering is applied.
        return first(inSignAliAuthMerchantMapper.selectByExample(example));
    }

    public SignAliAuthMerchant fromMerchantNum(String merchantNum) {
        InSignAliAuthMerchantExample example = new InSignAliAuthMerchantExample();
        example.createCriteria().andMerchantNumEqualTo(merchantNum);
        // Same first-row rule as fromMerchantId, matching on the platform merchant number.
        return first(inSignAliAuthMerchantMapper.selectByExample(example));
    }

    private SignAliAuthMerchant first(List<InSignAliAuthMerchant> list) {
        // A null list and an empty list both give null.
        return list == null || list.isEmpty() ? null : toEntity(list.get(0));
    }

    private SignAliAuthMerchant toEntity(InSignAliAuthMerchant in) {
        if (in == null) {
            return null;
        }
        // Stored bytes are widened to int before the enum lookup, so an unknown byte gives a null
        // status instead of an error; merchantId is wrapped without a null check.
        SignAliAuthMerchant signAliAuthMerchant = new SignAliAuthMerchant(new MerchantId(in.getMerchantId()),
                in.getSignStatus() == null ? null : SignAliAuthMerchant.SignStatus.getSignStatus(in.getSignStatus().intValue()),
                in.getIsCanPay() == null ? null : SignAliAuthMerchant.IsCanPay.getIsCanPay(in.getIsCanPay().intValue()),
                in.getPayChannelId() == null ? null : new PayChannelId(in.getPayChannelId()),
                in.getCreateTime(), in.getUpdateTime());
        // The id and merchant number are set after construction because the constructor takes
        // neither.
        signAliAuthMerchant.setId(new SignAliAuthMerchantId(in.getId()));
        signAliAuthMerchant.setMerchantNum(in.getMerchantNum());
        return signAliAuthMerchant;
    }

    private InSignAliAuthMerchant toRow(SignAliAuthMerchant signAliAuthMerchant) {
        InSignAliAuthMerchant in = new InSignAliAuthMerchant();
        in.setMerchantId(signAliAuthMerchant.getMerchantId() == null ? null : signAliAuthMerchant.getMerchantId().getId());
        // Enum values go back to bytes; for example, SUCCESS_AUTH with value 4 is stored as byte
        // 4.
        in.setSignStatus(signAliAuthMerchant.getSignStatus() == null ? null : signAliAuthMerchant.getSignStatus().value.byteValue());
        in.setIsCanPay(signAliAuthMerchant.getIsCanPay() == null ? null : signAliAuthMerchant.getIsCanPay().value.byteValue());
        // The channel id is narrowed with an int cast before it is stored.
        in.setPayChannelId(signAliAuthMerchant.getPayChannelId() == null ? null : (int) signAliAuthMerchant.getPayChannelId().getId());
        in.setMerchantNum(signAliAuthMerchant.getMerchantNum());
        in.setCreateTime(signAliAuthMerchant.getCreateTime());
        in.setUpdateTime(signAliAuthMerchant.getUpdateTime());
        return in;
    }
}
