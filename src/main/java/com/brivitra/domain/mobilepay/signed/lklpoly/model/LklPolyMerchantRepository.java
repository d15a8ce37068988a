/*
 * Stores and loads the LklPolyMerchant aggregate as one flat InSignLklPolyMerchant row through the
 * injected mapper. Reads go from the mapper to the private row-to-aggregate transform, which
 * rebuilds the address, legal representative, merchant info, settlement info and picture value
 * objects. Writes go the other way, through the aggregate-to-row transform and then a selective
 * insert or update, so null fields never reach those statements. The mapper is the only state the
 * instance holds. Lookups by merchant id or merchant number return the first matching row, or null
 * when none match.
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

/**
 * Repository that converts between the LklPolyMerchant aggregate and InSignLklPolyMerchant rows,
 * reading and writing through the mapper.
 */
@Component
public class LklPolyMerchantRepository  implements Repository<LklPolyMerchant, LklPolyMerchantId> {

    /**
     * Spring injects this mapper, and every read and write in the class goes through it.
     */
    @Autowired
    private InSignLklPolyMerchantMapper inSignLklPolyMerchantMapper;

    @Override
    public LklPolyMerchant fromId(LklPolyMerchantId lklPolyMerchantId) {
        // A null argument throws NullPointerException at getId() before any query runs. If the
        // mapper finds no row, transform receives null and returns null, so callers must check the
        // result.
        InSignLklPolyMerchant in = this.inSignLklPolyMerchantMapper.selectByPrimaryKey(lklPolyMerchantId.getId());
        return transform(in);
    }

    @Override
    public void update(LklPolyMerchant lklPolyMerchant) {
        // The row is keyed by the aggregate's id, so the aggregate must already have one from save
        // or a lookup.
        InSignLklPolyMerchant in = transform(lklPolyMerchant);
        // Only non-null fields are written, so any aggregate value left null keeps its stored
        // column value.
        inSignLklPolyMerchantMapper.updateByPrimaryKeySelective(in);
    }

    /**
     * Clears the UnionPay wallet fee, which update() cannot do because it skips nulls. Throws
     * NullPointerException if no row has this id.
     */
    public void updateUnionpayWalletFeeNull(LklPolyMerchantId lklPolyMerchantId){
        // The full row is read first so that the non-selective update below writes back the
        // current values of every other column.
        InSignLklPolyMerchant in = this.inSignLklPolyMerchantMapper.selectByPrimaryKey(lklPolyMerchantId.getId());
        in.setUnionpayWalletFee(null);
        // Non-selective update writes every column, so the null fee is stored. Every other column
        // is rewritten with the values just read.
        inSignLklPolyMerchantMapper.updateByPrimaryKey(in);
    }

    @Override
    public void save(LklPolyMerchant lklPolyMerchant) {
        // If the aggregate already carries an id, the row built here carries it into the insert as
        // well.
        InSignLklPolyMerchant in = transform(lklPolyMerchant);
        // The selective insert leaves out null columns, so they get whatever the table supplies
        // for unset columns.
        inSignLklPolyMerchantMapper.insertSelective(in);
        // Copies the key that the insert left on the row object back onto the aggregate.
        lklPolyMerchant.setId(new LklPolyMerchantId(in.getId()));
    }

    /**
     * Returns null when no row matches. If several match, the first one the query returns is used.
     */
    public LklPolyMerchant fromMerchantId(MerchantId merchantId){
        // The criteria match rows whose merchant id equals the wrapped value. A null merchantId
        // throws NullPointerException here.
        InSignLklPolyMerchantExample example = new InSignLklPolyMerchantExample();
        example.createCriteria().andMerchantIdEqualTo(merchantId.getId());
        List<InSignLklPolyMerchant> dataList = inSignLklPolyMerchantMapper.selectByExample(example);
        // Handles both a null list and an empty one as "not found".
        if(dataList != null && dataList.size() >0){
            InSignLklPolyMerchant in = dataList.get(0);
            return transform(in);
        }
        return null;
    }

    public LklPolyMerchant fromMerchantNum(String merchantNum){
        // A null merchant number throws NullPointerException here, before any query runs.
        Objects.requireNonNull(merchantNum, "商户编号不能为空");
        InSignLklPolyMerchantExample example = new InSignLklPolyMerchantExample();
        example.createCriteria().andMerchantNumEqualTo(merchantNum);
        List<InSignLklPolyMerchant> dataList = inSignLklPolyMerchantMapper.selectByExample(example);
        if(dataList != null && dataList.size() >0){
            return transform(dataList.get(0));
        }
        return null;
    }

    /**
     * Builds the aggregate from a row. A null row gives null, so lookups that find nothing return
     * null.
     */
    private LklPolyMerchant transform(InSignLklPolyMerchant in){

        if(in != null){
            // The four location columns are grouped into an Address, which is then nested inside
            // the merchant info below.
            Address address = new Address(
                    in.getProvinceCode(),
                    in.getCityCode(),
                    in.getCountyCode(),
                    in.getAddress()
            );
            LegalRepresentative legalRepresentative = new LegalRepresentative(
                    in.getLegalRepresentativeName(),
                    in.getCertificateType(),
                    in.getCertificateNumber(),
                    in.getCertificateStart(),
                    in.getCertificateEnd(),
                    in.getCertificateIsLong(),
                    in.getContactMobile()
            );

            // The merchant info nests the address and legal representative, and the reverse
            // transform unpacks them in the same nesting.
            LklPolyMerchantInfo lklPolyMerchantInfo = new LklPolyMerchantInfo(
                    in.getLakalaMerchantName(),
                    in.getBizName(),
                    in.getBusinessLicenseNumber(),
                    address,
                    in.getMccCode(),
                    in.getBizContent(),
                    legalRepresentative
            );

            SettleInfo settleInfo = new SettleInfo(
                    in.getOpenningBankNo(),
                    in.getOpenningBankName(),
                    in.getClearingBankNo(),
                    in.getAccountNo(),
                    in.getAccountName(),
                    in.getAccountKind(),
                    in.getIdCard(),
                    in.getSettlePeriod(),
                    in.getWechatPayFee(),
                    in.getAlipayWalletFee(),
                    in.getUnionpayWalletFee()
            );
            // The debit rate is not a SettleInfo constructor argument, so it is set after
            // construction, as the other transform reads it back.
            settleInfo.setDebitRate(in.getDebitRate());
            QualificationPictureInfo pictureInfo = new QualificationPictureInfo(
                    in.getImgIdCardFront(),
                    in.getImgIdCardBehind(),
                    in.getImgPassport(),
                    in.getImgBankCard(),
                    in.getImgBusinessLicence(),
                    in.getImgPersonalPhoto(),
                    in.getImgLintel(),
                    in.getImgStore(),
                    in.getImgCashier(),
                    in.getImgAgreement()
            );
            // The merchant id is wrapped unconditionally, so a row whose merchant id column is
            // null still yields a MerchantId object around a null value.
            LklPolyMerchant lklPolyMerchant = new LklPolyMerchant(
                    new LklPolyMerchantId(in.getId()),
                    new MerchantId(in.getMerchantId()),
                    in.getSignStatus(),
                    in.getCallbackUrl(),
                    lklPolyMerchantInfo,
                    settleInfo,
                    pictureInfo,
                    in.getMessage(),
                    in.getIsvId(),
                    in.getIsvName(),
                    in.getMerchantNum()
            );
            // The timestamp is not a constructor argument, so it is set after construction.
            lklPolyMerchant.setTimestamp(new Timestamp(in.getCreateTime(),in.getUpdateTime()));
            return lklPolyMerchant;
        }
        return null;
    }

    private InSignLklPolyMerchant transform(LklPolyMerchant lklPolyMerchant){
        InSignLklPolyMerchant in =  new InSignLklPolyMerchant();
        // Copies only properties whose names and types match. The wrapped ids, the status code and
        // the nested value objects are set explicitly below, after the copy, so these values are
        // the ones kept.
        BeanUtils.copyProperties(lklPolyMerchant,in);
        // An aggregate that has not been saved yet has no id, so the row id stays null.
        if(lklPolyMerchant.getId() != null){
            in.setId(lklPolyMerchant.getId().getId());
        }
        if(lklPolyMerchant.getMerchantId() != null){
            in.setMerchantId(lklPolyMerchant.getMerchantId().getId());
        }
        // A null status leaves the column null, which the selective statements then skip.
        if(lklPolyMerchant.getSignStatus() != null){
            // The column stores the status enum's code, not the enum itself.
            in.setSignStatus(lklPolyMerchant.getSignStatus().code);
        }
        LklPolyMerchantInfo merchantInfo = lklPolyMerchant.getLklPolyMerchantInfo();
        // A missing nested part leaves its columns null. With update() those columns then keep
        // their stored values.
        if(merchantInfo != null){
            in.setLakalaMerchantName(merchantInfo.getLakalaMerchantName());
            in.setBizName(merchantInfo.getBizName());
            in.setBusinessLicenseNumber(
                    merchantInfo.getBusinessLicenseNumber()
            );
            in.setMccCode(merchantInfo.getMccCode());
            in.setBizContent(merchantInfo.getBizContent());
            // A null address inside otherwise present merchant info leaves only the four location
            // columns null.
            Address address = merchantInfo.getAddress();
            if(address != null){
                in.setProvinceCode(address.getProvinceCode());
                in.setCityCode(address.getCityCode());
                in.setCountyCode(address.getCountyCode());
                in.setAddress(address.getAddress());
            }
            LegalRepresentative legalRepresentative = merchantInfo.getLegalRepresentative();

            // The legal representative's name goes to the legalRepresentativeName column. The
            // other fields use matching names.
            if(legalRepresentative != null){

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

        if(settleInfo != null){
            in.setOpenningBankNo(settleInfo.getOpenningBankNo());
            in.setOpenningBankName(settleInfo.getOpenningBankName());
            in.setClearingBankNo(settleInfo.getClearingBankNo());
            in.setAccountNo(settleInfo.getAccountNo());
            in.setAccountName(settleInfo.getAccountName());
            in.setAccountKind(settleInfo.getAccountKind());
            in.setIdCard(settleInfo.getIdCard());
            in.setSettlePeriod(settleInfo.getSettlePeriod());
            // The debit rate is copied with the other settlement values, mirroring the separate
            // setter used when reading.
            in.setDebitRate(settleInfo.getDebitRate());
            in.setWechatPayFee(settleInfo.getWechatPayFee());
            in.setAlipayWalletFee(
                    settleInfo.getAlipayWalletFee()
            );
            // A null UnionPay fee leaves the stored fee unchanged on update. Clearing it goes
            // through updateUnionpayWalletFeeNull instead.
            in.setUnionpayWalletFee(settleInfo.getUnionpayWalletFee());
        }


        QualificationPictureInfo pictureInfo = lklPolyMerchant.getQualificationPictureInfo();

        // A null picture group leaves every image column null. With update(), the stored images
        // are then kept.
        if(pictureInfo != null){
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

        Timestamp timestamp = lklPolyMerchant.getTimestamp();

        // The aggregate's create and update times pass straight to the row. Without a timestamp,
        // both columns stay null and the selective statements omit them.
        if(timestamp != null){
            in.setCreateTime(timestamp.getCreateTime());
            in.setUpdateTime(timestamp.getUpdateTime());
        }

        // The result is always a new row object, never null, even when every nested part was
        // missing.
        return in;
    }


}
