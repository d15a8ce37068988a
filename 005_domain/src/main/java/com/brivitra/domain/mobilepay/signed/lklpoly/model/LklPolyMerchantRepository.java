/*
 * Stores LklPolyMerchant aggregates as InSignLklPolyMerchant rows through a generated mapper.
 * Lookups by id, merchant id or merchant number load a row, and transform(row) rebuilds the
 * aggregate from it. save and update go the other way with transform(entity), which copies
 * matching bean properties and then writes the nested info objects out column by column. save
 * copies the row id back onto the entity, so later fromId and update calls can find it.
 */
package com.brivitra.domain.mobilepay.signed.lklpoly.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.dddbase.domain.shared.Timestamp;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.partner.platform.dao.InSignLklPolyMerchantMapper;
import com.brivitra.partner.platform.model.InSignLklPolyMerchant;
import com.brivitra.partner.platform.model.InSignLklPolyMerchantExample;

import java.util.List;
import java.util.Objects;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class LklPolyMerchantRepository implements Repository<LklPolyMerchant, LklPolyMerchantId> {

    @Autowired
    private InSignLklPolyMerchantMapper inSignLklPolyMerchantMapper;


    /**
     * 通过拉卡拉商户信息ID查询
     * @param lklPolyMerchantId 拉卡拉商户ID
     * @return 返回拉卡拉聚合根
     */
    @Override
    public LklPolyMerchant fromId(LklPolyMerchantId lklPolyMerchantId) {

        // A null id object throws NullPointerException here; an id with no row yields null through
        // transform.
        InSignLklPolyMerchant in = inSignLklPolyMerchantMapper.selectByPrimaryKey(lklPolyMerchantId.getId());

        return transform(in);
    }

    /**
     * 更新商户信息
     * @param lklPolyMerchant 更新后的实体
     */
    @Override
    public void update(LklPolyMerchant lklPolyMerchant) {

        InSignLklPolyMerchant in = transform(lklPolyMerchant);

        // Selective update: null fields on the row object are left out of the UPDATE, so a column
        // cannot be cleared to null this way. updateUnionpayWalletFeeNull handles that case for
        // the UnionPay fee.
        inSignLklPolyMerchantMapper.updateByPrimaryKeySelective(in);
    }

    /**
     * Reloads the stored row, nulls only the UnionPay fee and writes every column back with the
     * non-selective update, so the null is really stored. A missing row leaves in null and throws
     * NullPointerException.
     */
    public void updateUnionpayWalletFeeNull(LklPolyMerchantId lklPolyMerchantId) {
        InSignLklPolyMerchant in = inSignLklPolyMerchantMapper.selectByPrimaryKey(lklPolyMerchantId.getId());
        in.setUnionpayWalletFee(null);
        inSignLklPolyMerchantMapper.updateByPrimaryKey(in);
    }

    /**
     * 保存商户信息
     * @param lklPolyMerchant 要保存商户信息实体
     */
    @Override
    public void save(LklPolyMerchant lklPolyMerchant) {

        InSignLklPolyMerchant in = transform(lklPolyMerchant);

        // Selective insert leaves out null properties, which lets those columns take database
        // defaults. Afterwards the id found on the row object is set on the entity.
        inSignLklPolyMerchantMapper.insertSelective(in);

        //插入成功后更新拉卡拉id
        lklPolyMerchant.setId(new LklPolyMerchantId(in.getId()));
    }

    /**
     * 通过商户id查询拉卡拉商户信息
     * @param merchantId 商户id
     * @return 返回拉卡拉聚合根
     */
    public LklPolyMerchant fromMerchantId(MerchantId merchantId) {
        InSignLklPolyMerchantExample e = new InSignLklPolyMerchantExample();
        // If several rows match, the first in the returned list is used, and the example sets no
        // ordering.
        e.createCriteria().andMerchantIdEqualTo(merchantId.getId());

        List<InSignLklPolyMerchant> dataList = inSignLklPolyMerchantMapper.selectByExample(e);

        // A null or empty result returns null, meaning the merchant has no signing record.
        if (dataList != null && dataList.size() > 0) {
            InSignLklPolyMerchant in = dataList.get(0);

            return transform(in);
        }
        return null;
    }

    /**
     * 通过拉卡拉商户编号查询商户信息
     * @param merchantNum 拉卡拉商户编号
     * @return 返回拉卡拉聚合根
     */
    public LklPolyMerchant fromMerchantNum(String merchantNum) {
        // Fails fast with this message instead of querying with a null criterion.
        Objects.requireNonNull(merchantNum, "商户编号不能为空");
        InSignLklPolyMerchantExample e = new InSignLklPolyMerchantExample();
        e.createCriteria().andMerchantNumEqualTo(merchantNum);
        List<InSignLklPolyMerchant> dataList = inSignLklPolyMerchantMapper.selectByExample(e);

        if (dataList != null && dataList.size() > 0) {
            InSignLklPolyMerchant in = dataList.get(0);

            return transform(in);
        }
        return null;
    }


    /**
     * 将数据库数据转换成聚合根
     * @param in InSignLklPolyMerchant
     * @return 将数据库数据转换成聚合根
     */
    private LklPolyMerchant transform (InSignLklPolyMerchant in) {

        // A null row gives null, so lookups can pass mapper results straight through.
        if (in != null) {

            //地址
            Address address = new Address(in.getProvinceCode(), in.getCityCode(),
                    in.getCountyCode(), in.getAddress());

            //商户法人
            LegalRepresentative legalRepresentative = new LegalRepresentative(in.getLegalRepresentativeName(),
                    in.getCertificateType(), in.getCertificateNumber(), in.getCertificateStart(),in.getCertificateEnd(),
                    in.getCertificateIsLong(),in.getContactMobile());

            //拉卡拉商户信息
            LklPolyMerchantInfo lklPolyMerchantInfo = new LklPolyMerchantInfo(in.getLakalaMerchantName(), in.getBizName(),
                    in.getBusinessLicenseNumber(), address, in.getMccCode(), in.getBizContent(), legalRepresentative);

            //结算信息
            SettleInfo settleInfo = new SettleInfo(in.getOpenningBankNo(), in.getOpenningBankName(),
                    in.getClearingBankNo(), in.getAccountNo(), in.getAccountName(), in.getAccountKind(),
                    in.getIdCard(), in.getSettlePeriod(),in.getWechatPayFee(), in.getAlipayWalletFee(),in.getUnionpayWalletFee());
            // debitRate is not a SettleInfo constructor argument; without this line the loaded
            // entity would lack the stored debit rate.
            settleInfo.setDebitRate(in.getDebitRate());

            //资质图片信息
            QualificationPictureInfo pictureInfo = new QualificationPictureInfo(in.getImgIdCardFront(), in.getImgIdCardBehind(),
                    in.getImgPassport(), in.getImgBankCard(), in.getImgBusinessLicence(), in.getImgPersonalPhoto(),
                    in.getImgLintel(), in.getImgStore(), in.getImgCashier(),in.getImgAgreement());

            //聚合根
            LklPolyMerchant lklPolyMerchant = new LklPolyMerchant(new LklPolyMerchantId(in.getId()),
                    new MerchantId(in.getMerchantId().longValue()), in.getSignStatus(), in.getCallbackUrl(), lklPolyMerchantInfo,
                    settleInfo, pictureInfo, in.getMessage(), in.getIsvId(), in.getIsvName(), in.getMerchantNum());

            //聚合根时间戳
            lklPolyMerchant.setTimestamp(new Timestamp(in.getCreateTime(), in.getUpdateTime()));

            // The timestamp is set after construction because no constructor takes it, and it
            // carries both stored times.
            return lklPolyMerchant;
        }

        return null;
    }

    /**
     * lklPolyMerchant转化为in, update和insert需要用
     * @param lklPolyMerchant lklPolyMerchant
     * @return  InSignLklPolyMerchant
     */
    private InSignLklPolyMerchant transform(LklPolyMerchant lklPolyMerchant){

        InSignLklPolyMerchant in = new InSignLklPolyMerchant();

        // Spring copies properties whose names match and whose types are assignable. The id,
        // merchant id and status differ in type from the row's columns, so they are converted
        // explicitly below, as are the nested objects' fields.
        BeanUtils.copyProperties(lklPolyMerchant, in);

        // An entity not yet stored has no id, so the row id stays null for insertSelective.
        if (lklPolyMerchant.getId() != null) {
            in.setId(lklPolyMerchant.getId().getId());
        }

        if (lklPolyMerchant.getMerchantId() != null) {
            in.setMerchantId(lklPolyMerchant.getMerchantId().getId());
        }

        if (lklPolyMerchant.getSignStatus() != null) {
            // Stores the enum's byte code, the same value getByValue maps back on load.
            in.setSignStatus(lklPolyMerchant.getSignStatus().code);
        }

        LklPolyMerchantInfo merchantInfo = lklPolyMerchant.getLklPolyMerchantInfo();
        if (merchantInfo != null) {
            in.setLakalaMerchantName(merchantInfo.getLakalaMerchantName());
            in.setBizName(merchantInfo.getBizName());
            in.setBusinessLicenseNumber(merchantInfo.getBusinessLicenseNumber());
            in.setMccCode(merchantInfo.getMccCode());
            in.setBizContent(merchantInfo.getBizContent());

            Address address = merchantInfo.getAddress();
            if (address != null) {
                in.setProvinceCode(address.getProvinceCode());
                in.setCityCode(address.getCityCode());
                in.setCountyCode(address.getCountyCode());
                in.setAddress(address.getAddress());
            }

            LegalRepresentative legalRepresentative = merchantInfo.getLegalRepresentative();
            if (legalRepresentative != null) {
                in.setLegalRepresentativeName(legalRepresentative.getName());
                in.setCertificateType(legalRepresentative.getCertificateType());
                in.setCertificateNumber(legalRepresentative.getCertificateNumber());
                in.setCertificateStart(legalRepresentative.getCertificateStart());
                in.setCertificateEnd(legalRepresentative.getCertificateEnd());
                in.setCertificateIsLong(legalRepresentative.getCertificateIsLong());
                in.setContactMobile(legalRepresentative.getContactMobile());
            }
        }

        SettleInfo settleInfo = lklPolyMerchant.getSettleInfo();
        if (settleInfo != null) {
            in.setOpenningBankNo(settleInfo.getOpenningBankNo());
            in.setOpenningBankName(settleInfo.getOpenningBankName());
            in.setClearingBankNo(settleInfo.getClearingBankNo());
            in.setAccountNo(settleInfo.getAccountNo());
            in.setAccountName(settleInfo.getAccountName());
            in.setAccountKind(settleInfo.getAccountKind());
            in.setIdCard(settleInfo.getIdCard());
            in.setSettlePeriod(settleInfo.getSettlePeriod());
            in.setDebitRate(settleInfo.getDebitRate());
            in.setWechatPayFee(settleInfo.getWechatPayFee());
            in.setAlipayWalletFee(settleInfo.getAlipayWalletFee());
            in.setUnionpayWalletFee(settleInfo.getUnionpayWalletFee());

        }

        QualificationPictureInfo pictureInfo = lklPolyMerchant.getQualificationPictureInfo();
        if (pictureInfo != null) {
            in.setImgIdCardFront(pictureInfo.getImgIdCardFront());
            in.setImgIdCardBehind(pictureInfo.getImgIdCardBehind());
            in.setImgPassport(pictureInfo.getImgPassport());
            in.setImgBankCard(pictureInfo.getImgBankCard());
            in.setImgBusinessLicence(pictureInfo.getImgBusinessLicence());
            in.setImgPersonalPhoto(pictureInfo.getImgPersonalPhoto());
            in.setImgLintel(pictureInfo.getImgLintel());
            in.setImgStore(pictureInfo.getImgStore());
            in.setImgCashier(pictureInfo.getImgCashier());
            in.setImgAgreement(pictureInfo.getImgAgreement());
        }

        // A null timestamp leaves both time columns null, so the selective insert or update omits
        // them.
        Timestamp timestamp = lklPolyMerchant.getTimestamp();
        if (timestamp != null) {
            in.setCreateTime(timestamp.getCreateTime());
            in.setUpdateTime(timestamp.getUpdateTime());
        }

        return in;
    }
}
