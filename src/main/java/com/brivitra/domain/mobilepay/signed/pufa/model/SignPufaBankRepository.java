/*
 * Loads, updates and deletes a signed bank merchant that is stored across three tables: merchant
 * detail, basic merchant and settlement account. A read starts from one key.
 * signPufaBankDomainMapper resolves that key into the three row ids, and checkAllIds rejects the
 * set if any id is missing. Each row is then read by primary key and converted to its domain part,
 * and flagged sensitive fields are decrypted on the way. Writes run the other way: each part is
 * copied into a row object, selected fields are encrypted, the row is marked as encrypted and then
 * updated selectively. Deletion removes the merchant's pay channel first and then the three rows.
 */
package com.brivitra.domain.mobilepay.signed.pufa.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.domain.dal.dto.PufaBankAllId;
import com.brivitra.domain.dal.mapper.SignPufaBankDomainMapper;
import com.brivitra.domain.mobilepay.signed.channel.model.PayMerchantChannel;
import com.brivitra.domain.mobilepay.signed.channel.model.PayMerchantChannelId;
import com.brivitra.domain.mobilepay.signed.channel.model.PayMerchantChannelRepository;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.partner.platform.dao.InSignXingYeAccountMapper;
import com.brivitra.partner.platform.dao.InSignXingYeMerchantDetailMapper;
import com.brivitra.partner.platform.dao.InSignXingYeMerchantMapper;
import com.brivitra.partner.platform.model.InSignXingYeAccount;
import com.brivitra.partner.platform.model.InSignXingYeMerchant;
import com.brivitra.partner.platform.model.InSignXingYeMerchantDetail;
import com.brivinia.agent.common.RSAUtils;

import org.apache.commons.lang3.Validate;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class SignPufaBankRepository implements Repository<SignPufaBank, SignPufaBankId> {

    @Autowired
    private InSignXingYeMerchantDetailMapper inSignXingYeMerchantDetailMapper;

    @Autowired
    private InSignXingYeMerchantMapper inSignXingYeMerchantMapper;

    @Autowired
    private InSignXingYeAccountMapper inSignXingYeAccountMapper;

    @Autowired
    private SignPufaBankDomainMapper signPufaBankDomainMapper;

    @Autowired
    private PayMerchantChannelRepository payMerchantChannelRepository;

    @Override
    public SignPufaBank fromId(final SignPufaBankId id) {
        Validate.notNull(id);
        // Each of these three calls repeats the id lookup and check on its own, so one load makes
        // three id queries. A single missing row id aborts the whole load with
        // IllegalArgumentException before the aggregate is built.
        SignPufaBankMerchant basic = this.getDomainByBankId(id.getId(), SignPufaBankMerchant.class);
        SignPufaBankAccount account = this.getDomainByBankId(id.getId(), SignPufaBankAccount.class);
        SignPufaBankMerchantDetail detail = this.getDomainByBankId(id.getId(), SignPufaBankMerchantDetail.class);

        SignPufaBank signPufaBank = new SignPufaBank(basic,account,detail);

        // The constructor takes only the three parts, so the id is set afterwards.
        signPufaBank.setId(id);
        return signPufaBank;
    }

    /** 通过ID获取指定的实体 */
    public  <T> T getDomainById(Long id, Class<T> clzz) {
        Validate.notNull(id);
        // isAssignableFrom is true when clzz is the listed class or one of its supertypes. For
        // example, clzz = Object.class matches this first branch and returns a detail, so the
        // branch order decides which part a broad type gets.
        if (clzz.isAssignableFrom(SignPufaBankMerchantDetail.class)) {
            InSignXingYeMerchantDetail detail = inSignXingYeMerchantDetailMapper.selectByPrimaryKey(id);
            // The cast is unchecked, but it holds because the branch above guarantees clzz is a
            // supertype of the converted type.
            return (T)this.convertToDetail(detail);

        } else if (clzz.isAssignableFrom(SignPufaBankMerchant.class)) {
            InSignXingYeMerchant basic = inSignXingYeMerchantMapper.selectByPrimaryKey(id);
            return (T)this.convertToBasic(basic);

        } else if (clzz.isAssignableFrom(SignPufaBankAccount.class)) {
            InSignXingYeAccount  account = inSignXingYeAccountMapper.selectByPrimaryKey(id);
            return (T)this.convertToAccount(account);

        } else {
            throw new IllegalArgumentException("不支持此类型");
        }
    }

    /**
     * 通过银行签约表的ID获取指定的实体
     * @param bankId
     * @param clzz
     * @param <T>
     * @return
     */
    public <T> T getDomainByBankId (Long bankId, Class<T> clzz) {
        Validate.notNull(bankId);
        // The key is handed to selectIdsByDetailId, which returns the detail, merchant and account
        // row ids together.
        PufaBankAllId allIds = this.getPufaBankAllIds(bankId);
        checkAllIds(allIds);
        // These branches test the same classes in the same order as getDomainById, so the row id
        // picked here always feeds the matching mapper there.
        if (clzz.isAssignableFrom(SignPufaBankMerchantDetail.class)) {
            return this.getDomainById(allIds.getXingyeMerchantDetailId(), clzz);
        } else if (clzz.isAssignableFrom(SignPufaBankMerchant.class)) {
            return this.getDomainById(allIds.getXingyeMerchantId(), clzz );
        } else if (clzz.isAssignableFrom(SignPufaBankAccount.class)) {
            return this.getDomainById(allIds.getXingyeAccountId(), clzz );
        } else {
            throw new IllegalArgumentException("不支持此类型");
        }

    }

    /**
     * 核对例检数据是否有误
     * @param allIds
     */
    private void checkAllIds(PufaBankAllId allIds) {
        // A key with no row and a row with any null id both fail the same way.
        if (allIds == null) {
            throw new IllegalArgumentException("数据有误");
        }
        if (allIds.getXingyeAccountId() == null ||
                allIds.getXingyeMerchantDetailId() == null ||
                allIds.getXingyeMerchantId() == null) {
            throw new IllegalArgumentException("数据有误");
        }
    }

    @Override
    public void update(SignPufaBank entity) {
        // Each conversion encrypts the sensitive fields on its copy, so the passed entity keeps
        // plain text. Selective updates write only non-null properties.
        updateDetailInfo(entity.getSignPufaBankMerchantDetail());
        // These are three separate selective updates in fixed order. A failure in a later one
        // leaves the earlier ones already issued.
        updateBasicInfo(entity.getSignPufaBankMerchant());
        updateAccountInfo(entity.getSignPufaBankAccount());
    }


    @Override
    public void save(SignPufaBank entity) {

    }

    /**
     * 删除新业的签约数据
     * @param signPufaBank
     */
    public void deletePufaBank(SignPufaBank signPufaBank, Integer payChannelId) {
        // Validate.notNull throws NullPointerException when the aggregate carries no id.
        Validate.notNull(signPufaBank.getId());
        PufaBankAllId pufaBankAllIds = this.getPufaBankAllIds(signPufaBank.getId().getId());
        checkAllIds(pufaBankAllIds);
        // The merchant id comes from the detail part of the passed aggregate. Together with
        // payChannelId, it locates the channel entry to delete.
        Long merchantId = signPufaBank.getSignPufaBankMerchantDetail().getMerchantId();
        //删除支付渠道
        PayMerchantChannel payChannel = payMerchantChannelRepository.fromMerchantIdAndPayChannelId(new MerchantId(merchantId), payChannelId);
        // The pay channel is removed before the signing rows.
        payMerchantChannelRepository.delete(payChannel.getId());

        // Row ids come from the fresh lookup above, not from the ids held in the aggregate's
        // parts.
        inSignXingYeMerchantDetailMapper.deleteByPrimaryKey(pufaBankAllIds.getXingyeMerchantDetailId());
        inSignXingYeMerchantMapper.deleteByPrimaryKey(pufaBankAllIds.getXingyeMerchantId());
        inSignXingYeAccountMapper.deleteByPrimaryKey(pufaBankAllIds.getXingyeAccountId());
    }

    /**
     * 修改商户详细信息
     * @param detail
     */
    public void updateDetailInfo(SignPufaBankMerchantDetail detail) {
        InSignXingYeMerchantDetail inDetail = convertToInDetail(detail);
        // The selective update is keyed by the id that BeanUtils copied from the domain part. Null
        // properties leave their columns unchanged.
        inSignXingYeMerchantDetailMapper.updateByPrimaryKeySelective(inDetail);
    }

    /**
     * 修改商户基本信息
     * @param merchant
     */
    public void updateBasicInfo(SignPufaBankMerchant merchant) {
        InSignXingYeMerchant inBasic = convertToInBasic(merchant);
        // Basic merchant rows get no encryption and no encrypted flag; every property, secretKey
        // included, is copied as is.
        inSignXingYeMerchantMapper.updateByPrimaryKeySelective(inBasic);
    }

    /**
     * 修改结算账户信息
     * @param account
     */
    public void updateAccountInfo(SignPufaBankAccount account) {
        InSignXingYeAccount inAccount = convertToInAccount(account);
        inSignXingYeAccountMapper.updateByPrimaryKeySelective(inAccount);

    }

    /**
     * 保存商户详细信息
     * @param detail
     */
    public void saveDetailInfo(SignPufaBankMerchantDetail detail) {
        // Apart from this early null check, this does the same work as updateDetailInfo.
        Validate.notNull(detail);
        InSignXingYeMerchantDetail inDetail = convertToInDetail(detail);
        inSignXingYeMerchantDetailMapper.updateByPrimaryKeySelective(inDetail);
    }

    /**
     * 保存商户基本信息
     * @param basic
     */
    public void saveBasicInfo(SignPufaBankMerchant basic) {
        // The check fails fast with NullPointerException before BeanUtils sees a null source.
        Validate.notNull(basic);
        InSignXingYeMerchant inBasic = convertToInBasic(basic);
        inSignXingYeMerchantMapper.updateByPrimaryKeySelective(inBasic);
    }

    /**
     * 保存结算账户信息
     * @param account
     */
    public void saveAccountInfo(SignPufaBankAccount account) {
        Validate.notNull(account);
        InSignXingYeAccount inAccount = convertToInAccount(account);
        inSignXingYeAccountMapper.updateByPrimaryKeySelective(inAccount);
    }

    /**
     * 通过数据库ID得到银行签约实体表的各字段表ID
     * @param detailId
     * @return
     */
    public PufaBankAllId getPufaBankAllIds(Long detailId) {
        // The key given here is the one held by SignPufaBankId, the one fromId and deletePufaBank
        // pass in.
        return signPufaBankDomainMapper.selectIdsByDetailId(detailId);
    }

    private SignPufaBankMerchantDetail convertToDetail(final InSignXingYeMerchantDetail detail) {
        // The stored status byte is mapped through SignPufaBank.Status.getStatus and replaced by
        // that entry's code. A null status throws NullPointerException on byteValue.
        SignPufaBankMerchantDetail merchantDetail = new SignPufaBankMerchantDetail(
                detail.getId(), detail.getMerchantShortName(), detail.getIndustrId(), detail.getProvince(), detail.getAddress(),
                detail.getCity(), detail.getTel(), detail.getEmail(), detail.getLegalPerson(), detail.getCustomerPhone(),
                detail.getPrincipal(), detail.getPrincipalMobile(), detail.getIdCode(), detail.getIndentityPhotoUrl(),
                detail.getIndentityPhoto(), detail.getLicensePhotoUrl(), detail.getLicensePhoto(), detail.getProtocolPhotoUrl(),
                detail.getProtocolPhoto(), detail.getOrgPhotoUrl(), detail.getOrgPhoto(), detail.getMerchantId(),
                detail.getCreateTime(), SignPufaBank.Status.getStatus(detail.getStatus().byteValue()).code, detail.getErrMsg(), detail.getPayChannelId(),
                detail.getIndentityPhotoOss(), detail.getLicensePhotoOss(), detail.getProtocolPhotoOss(), detail.getOrgPhotoOss(),
                detail.getCounty(), detail.getBusinessLicense()
        );
        // Only rows whose flag equals 1 are decrypted; rows with any other value are returned as
        // stored. A null flag throws NullPointerException.
        if (detail.getEncrypted().byteValue() == new Byte("1")) {
            merchantDetail.setTel(RSAUtils.defaultDecrypt(merchantDetail.getTel()));
            merchantDetail.setCustomerPhone(RSAUtils.defaultDecrypt(merchantDetail.getCustomerPhone()));
            merchantDetail.setPrincipalMobile(RSAUtils.defaultDecrypt(merchantDetail.getPrincipalMobile()));
            merchantDetail.setIdCode(RSAUtils.defaultDecrypt(merchantDetail.getIdCode()));
        }

        return merchantDetail;
    }

    private SignPufaBankMerchant convertToBasic(InSignXingYeMerchant basic) {
        // Basic merchant rows carry no encrypted flag and are converted field for field.
        SignPufaBankMerchant signPufaBankMerchant = new SignPufaBankMerchant(
                basic.getId(), basic.getName(), basic.getOutMerchantId(), basic.getFeeType(), basic.getMchDealType(),
                basic.getChPayAuth(), basic.getRemark(),basic.getMerchantId(), basic.getMchId(), basic.getCreateTime(),
                basic.getSecretKey(), basic.getPayChannelId(),basic.getIsHaveWxPublic()
                );
        return signPufaBankMerchant;
    }

    private SignPufaBankAccount convertToAccount(InSignXingYeAccount account) {
        SignPufaBankAccount bankAccount = new SignPufaBankAccount(
                account.getId(), account.getAccountCode(),account.getBankId(), account.getAccountName(), account.getAccountType(),
                account.getContactLine(), account.getBankName(), account.getProvince(), account.getCity(), account.getIdCardType(),
                account.getIdCard(), account.getAddress(), account.getTel(), account.getCreateTime(), account.getMerchantId(), account.getPayChannelId(),
                account.getCounty()
        );
        // These three fields must stay the same as the ones encrypted in convertToInAccount, or
        // reads will return cipher text or garble plain values.
        if (account.getEncrypted().byteValue() == new Byte("1")) {
            bankAccount.setTel(RSAUtils.defaultDecrypt(bankAccount.getTel()));
            bankAccount.setIdCard(RSAUtils.defaultDecrypt(bankAccount.getIdCard()));
            bankAccount.setAccountCode(RSAUtils.defaultDecrypt(bankAccount.getAccountCode()));
        }

        return bankAccount;
    }

    private InSignXingYeMerchantDetail convertToInDetail(SignPufaBankMerchantDetail detail) {
        Validate.notNull(detail);
        InSignXingYeMerchantDetail inDetail = new InSignXingYeMerchantDetail();
        // The copy first fills every matching property with its plain value. The four sensitive
        // fields are then overwritten below.
        BeanUtils.copyProperties(detail, inDetail);
        // Encrypts on the copy, so the caller's object keeps plain text. The four fields here must
        // match the decrypted ones in convertToDetail.
        inDetail.setTel(RSAUtils.defaultEncrypt(detail.getTel()));
        inDetail.setCustomerPhone(RSAUtils.defaultEncrypt(detail.getCustomerPhone()));
        inDetail.setPrincipalMobile(RSAUtils.defaultEncrypt(detail.getPrincipalMobile()));
        inDetail.setIdCode(RSAUtils.defaultEncrypt(detail.getIdCode()));

        inDetail.setStatus(detail.getStatus());
        // Every row written here is marked encrypted, so convertToDetail decrypts it on the next
        // read.
        inDetail.setEncrypted(new Byte("1"));

        return inDetail;
    }

    private InSignXingYeMerchant convertToInBasic(SignPufaBankMerchant basic) {
        InSignXingYeMerchant inBasic = new InSignXingYeMerchant();
        // Properties are copied by matching name, and nothing is transformed.
        BeanUtils.copyProperties(basic, inBasic);
        return inBasic;
    }

    private InSignXingYeAccount convertToInAccount(SignPufaBankAccount account) {
        // Encrypts on the copy, leaving the passed account in plain text, then flags the row as
        // encrypted.
        InSignXingYeAccount inAccount = new InSignXingYeAccount();
        BeanUtils.copyProperties(account, inAccount);
        inAccount.setTel(RSAUtils.defaultEncrypt(account.getTel()));
        inAccount.setIdCard(RSAUtils.defaultEncrypt(account.getIdCard()));
        inAccount.setAccountCode(RSAUtils.defaultEncrypt(account.getAccountCode()));
        // Setting the flag makes convertToAccount decrypt these three fields on the next read.
        inAccount.setEncrypted(new Byte("1"));
        return inAccount;
    }




}
