/*
 * Loads, updates and deletes a signing record that is stored as three linked rows: a merchant
 * detail, a basic merchant row and a settlement account. The domain mapper turns one detail id
 * into the three row ids. getDomainByBankId checks those ids and hands the matching one to
 * getDomainById, and fromId builds the aggregate from all three parts. Converters map rows to
 * domain objects and back: on write they RSA-encrypt the phone, id and account fields and set an
 * encrypted flag, and on read they decrypt only rows whose flag is 1. save writes nothing, and the
 * save*Info methods update existing rows, as update does.
 */
package com.brivitra.domain.mobilepay.signed.pufa.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.domain.dal.dto.PufaBankAllId;
import com.brivitra.domain.dal.mapper.SignPufaBankDomainMapper;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.domain.mobilepay.signed.channel.model.PayMerchantChannel;
import com.brivitra.domain.mobilepay.signed.channel.model.PayMerchantChannelId;
import com.brivitra.domain.mobilepay.signed.channel.model.PayMerchantChannelRepository;
import com.brivitra.partner.platform.dao.InSignXingYeAccountMapper;
import com.brivitra.partner.platform.dao.InSignXingYeMerchantDetailMapper;
import com.brivitra.partner.platform.dao.InSignXingYeMerchantMapper;
import com.brivitra.partner.platform.model.InSignXingYeAccount;
import com.brivitra.partner.platform.model.InSignXingYeMerchant;
import com.brivitra.partner.platform.model.InSignXingYeMerchantDetail;
import com.brivinia.agent.common.RSAUtils;
import com.google.common.base.Preconditions;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import static com.google.common.base.Preconditions.checkNotNull;

@Component
public class SignPufaBankRepository implements Repository<SignPufaBank, SignPufaBankId> {

    @Autowired
    private InSignXingYeMerchantDetailMapper inSignXingYeMerchantDetailMapper;
    @Autowired
    private InSignXingYeMerchantMapper inSignXingYeMerchantMapper;
    @Autowired
    private InSignXingYeAccountMapper inSignXingYeAccountMapper;
    /**
     * Resolves the three linked row ids from a detail id; every read and the delete start here.
     */
    @Autowired
    private SignPufaBankDomainMapper signPufaBankDomainMapper;
    @Autowired
    private PayMerchantChannelRepository payMerchantChannelRepository;

    /**
     * Each of the three calls below repeats the id lookup and check, so one aggregate costs three
     * id queries plus three row reads. A missing or incomplete link throws
     * IllegalArgumentException before any row is read.
     */
    @Override
    public SignPufaBank fromId(SignPufaBankId id) {
        checkNotNull(id);

        //表id
        SignPufaBankMerchant basic = getDomainByBankId(id.getId(), SignPufaBankMerchant.class);
        SignPufaBankAccount account = getDomainByBankId(id.getId(), SignPufaBankAccount.class);
        SignPufaBankMerchantDetail detail = getDomainByBankId(id.getId(), SignPufaBankMerchantDetail.class);

        SignPufaBank signPufaBank = new SignPufaBank(basic, account, detail);
        signPufaBank.setId(id);

        return signPufaBank;
    }

    /**
     * Reads one row by its own primary key, and clzz picks the table. isAssignableFrom is true for
     * the class itself or any supertype, and the branches run in order, so Object.class falls into
     * the first branch and returns a detail. A missing row reaches its converter as null and fails
     * with NullPointerException. Any other type throws IllegalArgumentException.
     */
    public <T> T getDomainById(Long id, Class<T> clzz) {
        checkNotNull(id);

        if (clzz.isAssignableFrom(SignPufaBankMerchantDetail.class)) {
            InSignXingYeMerchantDetail detail = inSignXingYeMerchantDetailMapper.selectByPrimaryKey(id);
            return (T) convertToDetail(detail);
        }
        if (clzz.isAssignableFrom(SignPufaBankMerchant.class)) {
            InSignXingYeMerchant basic = inSignXingYeMerchantMapper.selectByPrimaryKey(id);
            return (T) convertToBasic(basic);
        }
        if (clzz.isAssignableFrom(SignPufaBankAccount.class)) {
            InSignXingYeAccount account = inSignXingYeAccountMapper.selectByPrimaryKey(id);
            return (T) convertToAccount(account);
        }

        throw new IllegalArgumentException("不支持此类型");
    }

    /**
     * Uses the same type dispatch as getDomainById, but first maps the given id, taken as a detail
     * id, to the three row ids and rejects incomplete links. It then passes the matching row id
     * on.
     */
    public <T> T getDomainByBankId(Long bankId, Class<T> clzz) {
        checkNotNull(bankId);

        PufaBankAllId allIds = getPufaBankAllIds(bankId);
        checkAllIds(allIds);
        if (clzz.isAssignableFrom(SignPufaBankMerchantDetail.class)) {
            return getDomainById(allIds.getXingyeMerchantDetailId(), clzz);
        }
        if (clzz.isAssignableFrom(SignPufaBankMerchant.class)) {
            return getDomainById(allIds.getXingyeMerchantId(), clzz);
        }
        if (clzz.isAssignableFrom(SignPufaBankAccount.class)) {
            return getDomainById(allIds.getXingyeAccountId(), clzz);
        }

        throw new IllegalArgumentException("不支持此类型");
    }

    /**
     * A null link result, or any of the three ids being null, throws IllegalArgumentException.
     */
    private void checkAllIds(PufaBankAllId allIds){
        if (allIds == null){
            throw new IllegalArgumentException("数据有误");
        }
        if (allIds.getXingyeAccountId() == null || allIds.getXingyeMerchantDetailId() == null || allIds.getXingyeMerchantId() == null){
            throw new IllegalArgumentException("数据有误");
        }
    }

    /**
     * Inserts are not supported here: the call returns without writing, and the save*Info methods
     * below only update.
     */
    @Override
    public void save(SignPufaBank entity) {
        //save nothing
    }

    /**
     * Writes the three parts in detail, basic, account order through separate mapper calls. A null
     * detail throws before any write, but a null basic or account part fails in
     * BeanUtils.copyProperties only after the earlier parts are written.
     */
    @Override
    public void update(SignPufaBank entity) {
        updateDetailInfo(entity.getSignPufaBankMerchantDetail());
        updateBasicInfo(entity.getSignPufaBankMerchant());
        updateAccountInfo(entity.getSignPufaBankAccount());
    }

    /**
     * The id and a complete link are both checked before anything is deleted. The merchant id
     * comes from the detail part as passed, not from the database, and together with payChannelId
     * it selects the pay channel binding. That binding is removed first, then the detail, basic
     * and account rows in that order.
     */
    public void deletePufaBank(SignPufaBank signPufaBank, Integer payChannelId) {
        Preconditions.checkNotNull(signPufaBank.getId());
        PufaBankAllId pufaBankAllIds = getPufaBankAllIds(signPufaBank.getId().getId());

        checkAllIds(pufaBankAllIds);

        Long merchantId = signPufaBank.getSignPufaBankMerchantDetail().getMerchantId();
        PayMerchantChannel payChannel = payMerchantChannelRepository.fromMerchantIdAndPayChannelId(new MerchantId(merchantId), payChannelId);
        payMerchantChannelRepository.delete(payChannel.getId());

        inSignXingYeMerchantDetailMapper.deleteByPrimaryKey(pufaBankAllIds.getXingyeMerchantDetailId());
        inSignXingYeMerchantMapper.deleteByPrimaryKey(pufaBankAllIds.getXingyeMerchantId());
        inSignXingYeAccountMapper.deleteByPrimaryKey(pufaBankAllIds.getXingyeAccountId());
    }

    public void updateDetailInfo(SignPufaBankMerchantDetail detail) {
        InSignXingYeMerchantDetail inDetail = convertToInDetail(detail);
        inSignXingYeMerchantDetailMapper.updateByPrimaryKeySelective(inDetail);
    }

    public void updateBasicInfo(SignPufaBankMerchant merchant) {
        InSignXingYeMerchant inBasic = convertToInBasic(merchant);
        inSignXingYeMerchantMapper.updateByPrimaryKeySelective(inBasic);
    }

    public void updateAccountInfo(SignPufaBankAccount account) {
        InSignXingYeAccount inAccount = convertToInAccount(account);
        inSignXingYeAccountMapper.updateByPrimaryKeySelective(inAccount);
    }

    /**
     * Differs from updateDetailInfo only by its null check; it updates an existing row by primary
     * key and inserts nothing.
     */
    public void saveDetailInfo(SignPufaBankMerchantDetail detail) {
        checkNotNull(detail);
        InSignXingYeMerchantDetail inDetail = convertToInDetail(detail);
        inSignXingYeMerchantDetailMapper.updateByPrimaryKeySelective(inDetail);
    }

    /**
     * Null-checked form of updateBasicInfo, so a null argument fails with NullPointerException
     * instead of inside BeanUtils.
     */
    public void saveBasicInfo(SignPufaBankMerchant basic) {
        checkNotNull(basic);
        InSignXingYeMerchant inBasic = convertToInBasic(basic);
        inSignXingYeMerchantMapper.updateByPrimaryKeySelective(inBasic);
    }

    /**
     * Null-checked form of updateAccountInfo; like the other save*Info methods it only updates.
     */
    public void saveAccountInfo(SignPufaBankAccount account) {
        checkNotNull(account);
        InSignXingYeAccount inAccount = convertToInAccount(account);
        inSignXingYeAccountMapper.updateByPrimaryKeySelective(inAccount);
    }


    /**
     * The parameter is a detail row id, and fromId passes the SignPufaBankId value here, so that
     * value is the detail table key.
     */
    public PufaBankAllId getPufaBankAllIds(Long detailId) {
        return signPufaBankDomainMapper.selectIdsByDetailId(detailId);
    }

    /**
     * Builds the domain detail positionally, so the argument order must match the constructor's.
     * Status is read as a byte through SignPufaBank.Status, and a null status throws
     * NullPointerException.
     */
    private SignPufaBankMerchantDetail convertToDetail(InSignXingYeMerchantDetail detail) {
        SignPufaBankMerchantDetail merchantDetail = new SignPufaBankMerchantDetail(
                detail.getId(),
                detail.getMerchantShortName(),
                detail.getIndustrId(),
                detail.getProvince(),
                detail.getAddress(),
                detail.getCity(),
                detail.getTel(),
                detail.getEmail(),
                detail.getLegalPerson(),
                detail.getCustomerPhone(),
                detail.getPrincipal(),
                detail.getPrincipalMobile(),
                detail.getIdCode(),
                detail.getIndentityPhotoUrl(),
                detail.getIndentityPhoto(),
                detail.getLicensePhotoUrl(),
                detail.getLicensePhoto(),
                detail.getProtocolPhotoUrl(),
                detail.getProtocolPhoto(),
                detail.getOrgPhotoUrl(),
                detail.getOrgPhoto(),
                detail.getMerchantId(),
                detail.getCreateTime(),
                SignPufaBank.Status.getStatus(detail.getStatus().byteValue()).code,
                detail.getErrMsg(),
                detail.getPayChannelId(),
                detail.getIndentityPhotoOss(),
                detail.getLicensePhotoOss(),
                detail.getProtocolPhotoOss(),
                detail.getOrgPhotoOss(),
                detail.getCounty(),
                detail.getBusinessLicense()
        );
        //加解密处理
        if (detail.getEncrypted() == 1) {
            // Only rows flagged 1 are decrypted, and any other flag value leaves these four fields
            // exactly as stored.
            merchantDetail.setTel(RSAUtils.defaultDecrypt(merchantDetail.getTel()));
            merchantDetail.setCustomerPhone(RSAUtils.defaultDecrypt(merchantDetail.getCustomerPhone()));
            merchantDetail.setPrincipalMobile(RSAUtils.defaultDecrypt(merchantDetail.getPrincipalMobile()));
            merchantDetail.setIdCode(RSAUtils.defaultDecrypt(merchantDetail.getIdCode()));
        }
        return merchantDetail;
    }

    private SignPufaBankMerchant convertToBasic(InSignXingYeMerchant basic) {
        // Plain positional copy with no decryption, matching convertToInBasic, which encrypts
        // nothing.
        return new SignPufaBankMerchant(
                basic.getId(),
                basic.getName(),
                basic.getOutMerchantId(),
                basic.getFeeType(),
                basic.getMchDealType(),
                basic.getChPayAuth(),
                basic.getRemark(),
                basic.getMerchantId(),
                basic.getMchId(),
                basic.getCreateTime(),
                basic.getSecretKey(),
                basic.getPayChannelId(),
                basic.getIsHaveWxPublic()
        );
    }

    private SignPufaBankAccount convertToAccount(InSignXingYeAccount account) {
        SignPufaBankAccount bankAccount = new SignPufaBankAccount(
                account.getId(),
                account.getAccountCode(),
                account.getBankId(),
                account.getAccountName(),
                account.getAccountType(),
                account.getContactLine(),
                account.getBankName(),
                account.getProvince(),
                account.getCity(),
                account.getIdCardType(),
                account.getIdCard(),
                account.getAddress(),
                account.getTel(),
                account.getCreateTime(),
                account.getMerchantId(),
                account.getPayChannelId(),
                account.getCounty()
        );
        //加解密处理
        if (account.getEncrypted() == 1) {
            // Reverses the three encryptions done in convertToInAccount, and only when the row's
            // flag is 1.
            bankAccount.setTel(RSAUtils.defaultDecrypt(bankAccount.getTel()));
            bankAccount.setIdCard(RSAUtils.defaultDecrypt(bankAccount.getIdCard()));
            bankAccount.setAccountCode(RSAUtils.defaultDecrypt(bankAccount.getAccountCode()));
        }
        return bankAccount;
    }

    /**
     * Encrypts tel, customer phone, principal mobile and id code on the copy, so the caller's
     * object keeps plain text and converting it again encrypts those fields only once.
     */
    private InSignXingYeMerchantDetail convertToInDetail(SignPufaBankMerchantDetail detail) {
        checkNotNull(detail);

        InSignXingYeMerchantDetail inDetail = new InSignXingYeMerchantDetail();
        // BeanUtils copies same-named properties first; the lines below then overwrite the
        // sensitive ones with ciphertext built from the source values.
        BeanUtils.copyProperties(detail, inDetail);
        //加解密处理
        inDetail.setTel(RSAUtils.defaultEncrypt(detail.getTel()));
        inDetail.setCustomerPhone(RSAUtils.defaultEncrypt(detail.getCustomerPhone()));
        inDetail.setPrincipalMobile(RSAUtils.defaultEncrypt(detail.getPrincipalMobile()));
        inDetail.setIdCode(RSAUtils.defaultEncrypt(detail.getIdCode()));
        inDetail.setStatus(detail.getStatus());
        // The flag makes convertToDetail decrypt these fields on the next read; without it, a read
        // would return ciphertext.
        inDetail.setEncrypted((byte) 1);

        return inDetail;
    }

    private InSignXingYeMerchant convertToInBasic(SignPufaBankMerchant basic) {
        InSignXingYeMerchant inBasic = new InSignXingYeMerchant();
        // Every copied property, secretKey included, is written as is, with no encryption and no
        // flag.
        BeanUtils.copyProperties(basic, inBasic);
        return inBasic;
    }

    /**
     * Encrypts tel, id card and account code on the copy, leaving the passed account in plain
     * text, as the detail conversion does.
     */
    private InSignXingYeAccount convertToInAccount(SignPufaBankAccount account) {
        InSignXingYeAccount inAccount = new InSignXingYeAccount();
        BeanUtils.copyProperties(account, inAccount);
        //加解密处理
        inAccount.setTel(RSAUtils.defaultEncrypt(account.getTel()));
        inAccount.setIdCard(RSAUtils.defaultEncrypt(account.getIdCard()));
        inAccount.setAccountCode(RSAUtils.defaultEncrypt(account.getAccountCode()));
        // Same flag rule as the detail row, read back by convertToAccount.
        inAccount.setEncrypted((byte) 1);

        return inAccount;
    }


}
