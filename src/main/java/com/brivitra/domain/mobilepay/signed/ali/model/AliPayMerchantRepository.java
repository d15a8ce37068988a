/*
 * Maps Alipay merchant signing aggregates to and from flat InAliPayMerchant rows through the
 * mapper. Every read (by record id, merchant id or apply id) ends in transform(InAliPayMerchant).
 * That method splits the row into AliPayParams, AliShop and the AliPayMerchant aggregate, and
 * decrypts the notify mobile when the row's encrypted flag is 1. Every write goes through
 * transform(AliPayMerchant), which flattens the aggregate, encrypts the notify mobile and sets the
 * flag to 1, so a value written here reads back as plain text. After an insert, save copies the
 * row id back onto the aggregate so callers can update it later by id.
 */
package com.brivitra.domain.mobilepay.signed.ali.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.partner.platform.dao.InAliPayMerchantMapper;
import com.brivitra.partner.platform.model.InAliPayMerchant;
import com.brivitra.partner.platform.model.InAliPayMerchantExample;
import com.brivinia.agent.common.RSAUtils;

import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class AliPayMerchantRepository implements Repository<AliPayMerchant, AliPayMerchantId> {



    @Autowired
    private InAliPayMerchantMapper inAliPayMerchantMapper;

    @Override
    public AliPayMerchant fromId(AliPayMerchantId aliPayMerchantId) {
        // Returns null rather than throwing when no row matches; the domain service turns that
        // null into its own not-exist exception.
        InAliPayMerchant inAliPayMerchant = inAliPayMerchantMapper.selectByPrimaryKey(aliPayMerchantId.getId());
        if (inAliPayMerchant == null) {
            return null;
        }
        AliPayMerchant aliPayMerchant = transform(inAliPayMerchant);
        return aliPayMerchant;
    }

    /**
     * 保存
     *
     * @param aliPayMerchant
     */
    @Override
    public void update(AliPayMerchant aliPayMerchant) {
        // The aggregate is flattened with its notify mobile encrypted, so every update rewrites
        // that field as ciphertext.
        InAliPayMerchant inAliPayMerchant = transform(aliPayMerchant);

        inAliPayMerchantMapper.updateByPrimaryKeySelective(inAliPayMerchant);
    }

    /**
     * 保存
     *
     * @param aliPayMerchant
     */
    @Override
    public void save(AliPayMerchant aliPayMerchant) {
        InAliPayMerchant inAliPayMerchant = transform(aliPayMerchant);

        inAliPayMerchantMapper.insertSelective(inAliPayMerchant);

        // The id read from the row after insert is wrapped and set on the caller's aggregate;
        // auditSign depends on this, because it later calls update on the same object.
        aliPayMerchant.setId(new AliPayMerchantId(inAliPayMerchant.getId()));
    }

    /**
     * 根据商户支付信息ID删除该记录
     * @param aliPayMerchantId 商户支付信息ID
     */
    public void deleteById(AliPayMerchantId aliPayMerchantId){
        inAliPayMerchantMapper.deleteByPrimaryKey(aliPayMerchantId.getId());
    }

    public AliPayMerchant fromMerchantId(MerchantId merchantId) {
        InAliPayMerchantExample example = new InAliPayMerchantExample();
        // If several rows share the merchant id, only the first returned is used; a null or empty
        // result gives null.
        example.createCriteria().andMerchantIdEqualTo(merchantId.getId());
        List<InAliPayMerchant> inAliPayMerchantList = inAliPayMerchantMapper.selectByExample(example);
        if (inAliPayMerchantList != null && inAliPayMerchantList.size() > 0) {
            AliPayMerchant aliPayMerchant = transform(inAliPayMerchantList.get(0));
            return aliPayMerchant;
        }
        return null;
    }

    public AliPayMerchant fromApplyId(String applyId) {
        InAliPayMerchantExample example = new InAliPayMerchantExample();
        // Same first-match rule as the merchant lookup, keyed by apply id; the shop status
        // callback in the domain service looks records up this way.
        example.createCriteria().andApplyIdEqualTo(applyId);
        List<InAliPayMerchant> inAliPayMerchantList = inAliPayMerchantMapper.selectByExample(example);
        if (inAliPayMerchantList != null && inAliPayMerchantList.size() > 0) {
            AliPayMerchant aliPayMerchant = transform(inAliPayMerchantList.get(0));
            return aliPayMerchant;
        }
        return null;
    }

    private AliPayMerchant transform(InAliPayMerchant inAliPayMerchant) {
        AliPayParams aliPayParams = new AliPayParams();
        AliShop aliShop = new AliShop();

        // Same-named properties of the flat row are copied into both value objects; properties a
        // target lacks are skipped.
        BeanUtils.copyProperties(inAliPayMerchant, aliPayParams);
        BeanUtils.copyProperties(inAliPayMerchant, aliShop);

        // Only rows flagged 1 hold an encrypted notify mobile; any other flag value leaves the
        // stored text as it is.
        if(inAliPayMerchant.getEncrypted() == 1){
            aliPayParams.setNotifyMobile(RSAUtils.defaultDecrypt(aliPayParams.getNotifyMobile()));
        }

        // 签约信息
        AliPayMerchant aliPayMerchant = new AliPayMerchant(
                aliShop,
                aliPayParams,
                new AliISVId(inAliPayMerchant.getAliIsvId()),
                inAliPayMerchant.getPayChannelId(),
                new MerchantId(inAliPayMerchant.getMerchantId()),
                PayStatus.getByCode(inAliPayMerchant.getPayStatus()),
                AliPayMerchant.SignStatus.getByCode(inAliPayMerchant.getStatus()),
                OpenShopStatus.getByCode(inAliPayMerchant.getOpenShopStatus()),
                inAliPayMerchant.getCreateTime(),
                inAliPayMerchant.getUpdateTime()

        );

        // The copy runs after construction, so matching bean properties on the row overwrite what
        // the constructor set; the id is then set explicitly because the row holds a raw value,
        // not an AliPayMerchantId.
        BeanUtils.copyProperties(inAliPayMerchant, aliPayMerchant);
        aliPayMerchant.setId(new AliPayMerchantId(inAliPayMerchant.getId()));
        return aliPayMerchant;
    }

    private InAliPayMerchant transform(AliPayMerchant aliPayMerchant) {
        InAliPayMerchant inAliPayMerchant = new InAliPayMerchant();
        // Copy order matters: aggregate first, then shop, then params, so a property present in
        // more than one source ends up with the params value.
        BeanUtils.copyProperties(aliPayMerchant, inAliPayMerchant);
        if (aliPayMerchant.getAliShop() != null) {
            BeanUtils.copyProperties(aliPayMerchant.getAliShop(), inAliPayMerchant);
        }
        if (aliPayMerchant.getAliPayParams() != null) {
            BeanUtils.copyProperties(aliPayMerchant.getAliPayParams(), inAliPayMerchant);
        }
        // Wrapped ids and enum statuses are unwrapped to raw ids and codes by hand; a null one
        // leaves the row field unset.
        if (aliPayMerchant.getId() != null) {
            inAliPayMerchant.setId(aliPayMerchant.getId().getId());
        }
        if (aliPayMerchant.getAliISVId() != null) {
            inAliPayMerchant.setAliIsvId(aliPayMerchant.getAliISVId().getId());
        }
        if (aliPayMerchant.getMerchantId() != null) {
            inAliPayMerchant.setMerchantId(aliPayMerchant.getMerchantId().getId());
        }
        if (aliPayMerchant.getOpenShopStatus() != null) {
            inAliPayMerchant.setOpenShopStatus(aliPayMerchant.getOpenShopStatus().getCode());
        }
        if (aliPayMerchant.getPayStatus() != null) {
            inAliPayMerchant.setPayStatus(aliPayMerchant.getPayStatus().getCode());
        }
        if (aliPayMerchant.getSignStatus() != null) {
            inAliPayMerchant.setStatus(aliPayMerchant.getSignStatus().getCode());
        }

        // Encryption and the flag are applied on every write, matching the decrypt-on-flag rule in
        // the read transform.
        inAliPayMerchant.setNotifyMobile(RSAUtils.defaultEncrypt(inAliPayMerchant.getNotifyMobile()));
        inAliPayMerchant.setEncrypted((byte)1);
        return inAliPayMerchant;
    }

}
