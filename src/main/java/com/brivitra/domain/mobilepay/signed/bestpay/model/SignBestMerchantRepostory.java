/*
 * Maps signing rows between the flat InSignBestMerchant record and the SignBestMerchant domain
 * object, offering lookup by key or by merchant id plus selective update, full update and insert
 * through InSignBestMerchantMapper. Every read passes through converToDomain, which splits the
 * record into BestBasic, BestBusiness, BestAccount and BestPersonal parts and turns stored codes
 * back into enums. Every write passes through converToIn, which flattens those parts back onto one
 * record. The bank account number has its own storage rule: converToIn always runs it through
 * RSAUtils.defaultEncrypt and sets the encrypted flag to 1, and converToDomain runs
 * RSAUtils.defaultDecrypt only when that flag is 1.
 */
package com.brivitra.domain.mobilepay.signed.bestpay.model;

import com.brivitra.dddbase.domain.shared.Timestamp;
import com.brivitra.domain.mobilepay.signed.AccountType;
import com.brivitra.domain.mobilepay.signed.SignedStatus;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.partner.platform.dao.InSignBestMerchantMapper;
import com.brivitra.partner.platform.model.InSignBestMerchant;
import com.brivitra.partner.platform.model.InSignBestMerchantExample;
import com.brivinia.agent.common.RSAUtils;

import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository
public class SignBestMerchantRepostory implements com.brivitra.dddbase.Repository<SignBestMerchant, SignBestMerchantId> {

    /**
     * The mapper is picked by bean name, so another InSignBestMerchantMapper bean in the context
     * does not make injection ambiguous.
     */
    @Autowired
    @Qualifier("inSignBestMerchantMapper")
    private InSignBestMerchantMapper signBestMerchantMapper;

    @Override
    public SignBestMerchant fromId(SignBestMerchantId signBestMerchantId) {
        // A missing row gives null, because converToDomain returns null for a null record.
        return converToDomain(signBestMerchantMapper.selectByPrimaryKey(signBestMerchantId.getId()));
    }

    /**
     * 通过商户id查询翼支付商户信息
     */
    public SignBestMerchant fromMerchantId(MerchantId merchantId){
        InSignBestMerchantExample example = new InSignBestMerchantExample();
        example.createCriteria().andMerchantIdEqualTo(merchantId.getId());
        // The criteria match only merchant_id and set no ordering, so a merchant with several rows
        // gets whichever row the database lists first. A merchant with no rows gets null.
        List<InSignBestMerchant> list = signBestMerchantMapper.selectByExample(example);
        if(list.isEmpty()){
            return null;
        }
        return converToDomain(list.get(0));
    }

    @Override
    public void update(SignBestMerchant signBestMerchant) {
        // Selective update leaves columns as stored where the record field is null, so clearing a
        // value needs updateWithNull. converToIn re-encrypts the bank account number and sets the
        // flag on each call, so the stored number and its flag stay in step.
        signBestMerchantMapper.updateByPrimaryKeySelective(converToIn(signBestMerchant));
    }

    public void updateWithNull(SignBestMerchant signBestMerchant) {
        // Writes every column by primary key, nulls included, so any part the domain object lacks,
        // such as a null BestAccount, is blanked in the row.
        signBestMerchantMapper.updateByPrimaryKey(converToIn(signBestMerchant));
    }

    @Override
    public void save(SignBestMerchant signBestMerchant) {
        // Inserts only the non-null columns and leaves the rest to the table's defaults.
        signBestMerchantMapper.insertSelective(converToIn(signBestMerchant));
    }

    /**入参转对象*/
    private SignBestMerchant converToDomain(InSignBestMerchant in) {
        if (in == null) {
            return null;
        }

        SignBestMerchantId id = new SignBestMerchantId(in.getId());

        Timestamp timestamp = new Timestamp(in.getCreateTime(), in.getUpdateTime());
        MerchantId merchantId = new MerchantId(in.getMerchantId());

        BestBasic bestBasic = new BestBasic();
        bestBasic.setMerchantName(in.getMerchantName())
                .setMerchantSimpleName(in.getMerchantSimpleName())
                .setMerchantAddress(in.getMerchantAddress())
                .setMerchantDetailAddress(in.getMerchantDetailAddress())
                .setBranchOffice(in.getBranchOffice())
                .setAreaCode(in.getAreaCode())
                .setFoundTime(in.getFoundTime())
                .setJoinedPlatform(in.getJoinedPlatform())
                .setPostCode(in.getPostCode());

        BestBusiness bestBusiness= new BestBusiness();
        bestBusiness.setDocumentPhotoPositive(in.getDocumentPhotoPositive())
                .setDocumentPhotoNegative(in.getDocumentPhotoNegative())
                .setBusinessLicensePhoto(in.getBusinessLicensePhoto())
                .setSpecialIndustryInfo(in.getSpecialIndustryInfo())
                .setDoorPhoto(in.getDoorPhoto())
                .setInteriorPhoto(in.getInteriorPhoto())
                .setCheckstandPhoto(in.getCheckstandPhoto());

        BestAccount bestAccount = new BestAccount();
        // The stored account type is an integer code that is turned into text before
        // AccountType.getByValue, so 2 is looked up as "2". A null code stays null.
        bestAccount.setBank(in.getBank())
                .setBankAccountNumber(in.getBankAccountNumber())
                .setAccountNumber(in.getAccountNumber())
                .setAccountName(in.getAccountName())
                .setAccountType(in.getAccountType() == null? null :AccountType.getByValue(String.valueOf(in.getAccountType())))
                .setBankAddress(in.getBankAddress())
                .setOtherInfo(in.getOtherInfo())
                .setSubBranch(in.getSubBranch());

        BestPersonal bestPersonal = new BestPersonal(in.getLoginNo(), in.getOperatingPeriodStartTime(), in.getOperatingPeriodDeadline(),
                in.getOperatingPeriodIsLong(), in.getProvinceCode(), in.getCityCode(), in.getMccCode(), in.getBusinessScope(),
                in.getContactName(), in.getContactPhone(), in.getRegistrationNumber(), in.getApplyCode(), in.getOperatorNo());

        // A flag of 1 means the row holds the cipher text written by converToIn. Any other flag
        // value returns the number exactly as stored.
        if (in.getEncrypted() == 1) {

            //解密银行卡号
            String bankAccountNumber = bestAccount.getBankAccountNumber();
            bestAccount.setBankAccountNumber(bankAccountNumber == null ? null : RSAUtils.defaultDecrypt(bankAccountNumber));
        }

        // Status is stored as an integer and narrowed to a byte for the lookup, which matches the
        // byte value that converToIn widens back on write.
        SignedStatus signedStatus = in.getStatus() == null ? null : SignedStatus.getByValue(in.getStatus().byteValue());
        ApplicationType applicationType = in.getApplicationType() == null ? null : ApplicationType.getByValue(in.getApplicationType());
        String subMerchant = in.getSubMerchant();
        // The record's mchConfigId column carries the domain's parentMerchant.
        Long parentMerchant = in.getMchConfigId();
        Integer payChannelId = in.getPayChannelId();
        Integer signMode = in.getSignMode();
        return new SignBestMerchant(
                id, timestamp, merchantId, bestBasic, bestBusiness, bestAccount,
                signedStatus, subMerchant, parentMerchant, payChannelId, SignMode.getByValue(signMode), bestPersonal, applicationType);
    }

    /**对象转入参*/
    private InSignBestMerchant converToIn(SignBestMerchant bm) {
        if (bm == null) {
            return null;
        }

        InSignBestMerchant in = new InSignBestMerchant();

        //set id,timestamp,merchantid,status,submerchant
        in.setId(bm.getId() == null ? null : bm.getId().getId());
        in.setCreateTime(bm.getTimestamp() == null ? null : bm.getTimestamp().getCreateTime());
        in.setUpdateTime(bm.getTimestamp() == null ? null : bm.getTimestamp().getUpdateTime());
        // Merchant id and signed status are read without a null check, so the domain object must
        // carry both before it can be saved or updated.
        in.setMerchantId(bm.getMerchantId().getId());
        in.setStatus((int)bm.getSignedStatus().value.byteValue());
        in.setSubMerchant(bm.getSubMerchant());
        in.setMchConfigId(bm.getParentMerchant());
        in.setPayChannelId(bm.getPayChannelId());
        in.setVersion(bm.getVersion());

        //set sign mode
        if (bm.getSignMode() != null) {
            // Sign mode and application type are written only when present. Otherwise the record
            // field stays null, which the selective writes skip.
            in.setSignMode(bm.getSignMode().value);
        }
        //set application type
        if (bm.getApplicationType() != null) {
            in.setApplicationType(bm.getApplicationType().value);
        }
        //set best basic
        BestBasic bestBasic = bm.getBestBasic();
        if (bestBasic != null) {
            // Copies same-named properties onto the flat record. The four parts are copied in a
            // fixed order, so a property name shared by two parts ends with the later part's
            // value.
            BeanUtils.copyProperties(bestBasic, in);
        }

        //set best business
        BestBusiness bestBusiness = bm.getBestBusiness();
        if (bestBusiness != null) {
            BeanUtils.copyProperties(bestBusiness, in);
        }

        //set best account
        BestAccount bestAccount = bm.getBestAccount();
        if (bestAccount != null) {
            // accountType is excluded because the domain holds an enum while the record holds an
            // integer code. The enum is converted just below.
            BeanUtils.copyProperties(bestAccount, in, new String[]{"accountType"});
            AccountType accountType = bestAccount.getAccountType();
            if (accountType != null) {
                in.setAccountType(Integer.valueOf(accountType.value));
            }
        }

        //set best personal
        BestPersonal bestPersonal = bm.getBestPersonal();
        if (bestPersonal != null) {
            BeanUtils.copyProperties(bestPersonal, in);
        }

        // Encryption runs after all the copies, so no later copy can overwrite the cipher text.
        // The domain object's own BestAccount keeps the plain number, because only the record's
        // field is replaced.
        in.setBankAccountNumber(in.getBankAccountNumber() == null ? null : RSAUtils.defaultEncrypt(in.getBankAccountNumber()));

        // The flag is set on every record, including records with no bank account number.
        // converToDomain relies on it to decide whether to decrypt.
        in.setEncrypted((byte) 1);

        return in;
    }
}
