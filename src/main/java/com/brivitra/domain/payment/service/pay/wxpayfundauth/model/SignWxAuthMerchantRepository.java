/*
 * Stores and loads SignWxAuthMerchant records through the InSignWxAuthMerchant mapper. warp copies
 * an entity into a fresh row for save and update. The two lookups rebuild an entity from a row
 * found either by merchant id or by application number, and each lookup accepts at most one
 * matching row.
 */
package com.brivitra.domain.payment.service.pay.wxpayfundauth.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.domain.payment.execption.AliFundAuthSignErrException;
import com.brivitra.domain.payment.orderpay.model.PayChannelId;
import com.brivitra.domain.payment.wxpay.model.SignWxAuthMerchantId;
import com.brivitra.partner.platform.dao.InSignWxAuthMerchantMapper;
import com.brivitra.partner.platform.model.InSignWxAuthMerchant;
import com.brivitra.partner.platform.model.InSignWxAuthMerchantExample;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class SignWxAuthMerchantRepository implements Repository<SignWxAuthMerchant, SignWxAuthMerchantId> {

    @Autowired
    private InSignWxAuthMerchantMapper inSignWxAuthMerchantMapper;

    @Override
    public SignWxAuthMerchant fromId(SignWxAuthMerchantId signWxAuthMerchantId) {

        return null;
    }

    @Override
    public void update(SignWxAuthMerchant signWxAuthMerchant) {

        // warp leaves the id unset, so it is copied here before the update.
        // updateByPrimaryKeySelective writes only non-null fields, so a null isvName, for example,
        // keeps the stored value.
        InSignWxAuthMerchant inSignWxAuthMerchant = warp(signWxAuthMerchant);
        inSignWxAuthMerchant.setId(signWxAuthMerchant.getId().getId());
        inSignWxAuthMerchantMapper.updateByPrimaryKeySelective(inSignWxAuthMerchant);
    }

    @Override
    public void save(SignWxAuthMerchant signWxAuthMerchant) {

        // No id is set before the insert, and the id read back afterwards comes from the row
        // object, so this depends on insertSelective filling in the generated key.
        InSignWxAuthMerchant inSignWxAuthMerchant = warp(signWxAuthMerchant);
        inSignWxAuthMerchantMapper.insertSelective(inSignWxAuthMerchant);
        signWxAuthMerchant.setId(new SignWxAuthMerchantId(inSignWxAuthMerchant.getId()));
    }

    /**
     * Copies every field except the id. Sign status, pay flag, merchant id and pay channel id are
     * dereferenced and must not be null, and the enums are stored as their byte codes.
     */
    private InSignWxAuthMerchant warp(SignWxAuthMerchant signWxAuthMerchant){

        InSignWxAuthMerchant inSignWxAuthMerchant = new InSignWxAuthMerchant();
        inSignWxAuthMerchant.setCreateTime(signWxAuthMerchant.getCreateTime());
        inSignWxAuthMerchant.setUpdateTime(signWxAuthMerchant.getUpdateTime());
        inSignWxAuthMerchant.setSignStatus(signWxAuthMerchant.getSignStatus().value);
        inSignWxAuthMerchant.setIsCanPay(signWxAuthMerchant.getIsCanPay().value);
        inSignWxAuthMerchant.setIsvId(signWxAuthMerchant.getIsvId());
        inSignWxAuthMerchant.setIsvName(signWxAuthMerchant.getIsvName());
        inSignWxAuthMerchant.setMerchantId(signWxAuthMerchant.getMerchantId().getId());
        inSignWxAuthMerchant.setMerchantNum(signWxAuthMerchant.getMerchantNum());
        // The pay channel id is narrowed to int to match the row's field.
        inSignWxAuthMerchant.setPayChannelId((int)signWxAuthMerchant.getPayChannelId().getId());

        return inSignWxAuthMerchant;
    }

    public SignWxAuthMerchant fromMerchantId(MerchantId merchantId) {
        InSignWxAuthMerchantExample inSignWxAuthMerchantExample = new InSignWxAuthMerchantExample();
        inSignWxAuthMerchantExample.createCriteria().andMerchantIdEqualTo(merchantId.getId());
        List<InSignWxAuthMerchant> inSignWxAuthMerchants = inSignWxAuthMerchantMapper.selectByExample(inSignWxAuthMerchantExample);
        // No matching row gives null, and more than one throws AliFundAuthSignErrException, so
        // each merchant is expected to have a single record.
        if (inSignWxAuthMerchants == null || inSignWxAuthMerchants.size() == 0) {
            return null;
        }
        if(inSignWxAuthMerchants.size() != 1){
            throw new AliFundAuthSignErrException();
        }

        InSignWxAuthMerchant inSignWxAuthMerchant = inSignWxAuthMerchants.get(0);
        // Byte codes are turned back into enums here; a stored code that matches no constant makes
        // getStatus throw a NullPointerException.
        SignWxAuthMerchant signWxAuthMerchant = new SignWxAuthMerchant(
                new SignWxAuthMerchantId(inSignWxAuthMerchant.getId()),
                new MerchantId(inSignWxAuthMerchant.getMerchantId()),
                SignWxAuthMerchant.SignStatus.getStatus(inSignWxAuthMerchant.getSignStatus()),
                SignWxAuthMerchant.IsCanPay.getStatus(inSignWxAuthMerchant.getIsCanPay()),
                new PayChannelId(inSignWxAuthMerchant.getPayChannelId()),
                inSignWxAuthMerchant.getIsvId(),
                inSignWxAuthMerchant.getIsvName(),
                inSignWxAuthMerchant.getMerchantNum(),
                inSignWxAuthMerchant.getCreateTime(),
                inSignWxAuthMerchant.getUpdateTime());

        return signWxAuthMerchant;
    }

    public SignWxAuthMerchant fromMerchantNum(String merchantNum) {
        InSignWxAuthMerchantExample inSignWxAuthMerchantExample = new InSignWxAuthMerchantExample();
        // Same lookup as fromMerchantId but keyed on the application number; two rows that share a
        // number also throw.
        inSignWxAuthMerchantExample.createCriteria().andMerchantNumEqualTo(merchantNum);
        List<InSignWxAuthMerchant> inSignWxAuthMerchants = inSignWxAuthMerchantMapper.selectByExample(inSignWxAuthMerchantExample);
        if (inSignWxAuthMerchants == null || inSignWxAuthMerchants.size() == 0) {
            return null;
        }
        if(inSignWxAuthMerchants.size() != 1){
            throw new AliFundAuthSignErrException();
        }

        InSignWxAuthMerchant inSignWxAuthMerchant = inSignWxAuthMerchants.get(0);
        SignWxAuthMerchant signWxAuthMerchant = new SignWxAuthMerchant(
                new SignWxAuthMerchantId(inSignWxAuthMerchant.getId()),
                new MerchantId(inSignWxAuthMerchant.getMerchantId()),
                SignWxAuthMerchant.SignStatus.getStatus(inSignWxAuthMerchant.getSignStatus()),
                SignWxAuthMerchant.IsCanPay.getStatus(inSignWxAuthMerchant.getIsCanPay()),
                new PayChannelId(inSignWxAuthMerchant.getPayChannelId()),
                inSignWxAuthMerchant.getIsvId(),
                inSignWxAuthMerchant.getIsvName(),
                inSignWxAuthMerchant.getMerchantNum(),
                inSignWxAuthMerchant.getCreateTime(),
                inSignWxAuthMerchant.getUpdateTime());

        return signWxAuthMerchant;
    }
}
