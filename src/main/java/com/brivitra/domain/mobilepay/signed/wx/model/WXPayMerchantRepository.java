/*
 * Maps WXPayMerchant aggregates to and from rows of the InWXPayMerchant table through the injected
 * MyBatis mapper. Reads (fromId, fromByMerchantId) load a row with its BLOB columns and pass it to
 * converToDomain. That method rebuilds the nested value objects and decrypts the mobile phone and
 * account number when the row is flagged as encrypted. Writes (save, update) go through
 * converToIn, which flattens the aggregate back into one row, encrypts the same two fields and
 * always marks the row as encrypted. The two converters must stay symmetric, or a column handled
 * by only one of them is lost on a read–write round trip.
 */
package com.brivitra.domain.mobilepay.signed.wx.model;

import com.brivitra.domain.mobilepay.signed.AccountType;
import com.brivitra.domain.mobilepay.signed.wxisv.model.WxISVId;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.partner.platform.dao.InWXPayMerchantMapper;
import com.brivitra.partner.platform.model.InWXPayMerchantExample;
import com.brivitra.partner.platform.model.InWXPayMerchantWithBLOBs;
import com.brivinia.agent.common.RSAUtils;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

/**
 * 领域仓储实现
 */
@Repository
public class WXPayMerchantRepository implements com.brivitra.dddbase.Repository<WXPayMerchant, WXPayMerchantId> {
    /**
     * Mapper for the merchant table. Every read and write in this repository goes through it, and
     * the repository keeps no other state.
     */
    @Autowired
    private InWXPayMerchantMapper inWXPayMerchantMapper;

    /**
     * Looks up a row by primary key and returns null instead of throwing when no row exists. The
     * id argument must be non-null, since its getId is called unconditionally.
     */
    @Override
    public WXPayMerchant fromId(WXPayMerchantId wxPayMerchantId) {
        InWXPayMerchantWithBLOBs m = inWXPayMerchantMapper.selectByPrimaryKey(wxPayMerchantId.getId());
        if (null != m) {
            return converToDomain(m);
        }
        return null;
    }


    /**
     * Queries by the owning merchant's id with the BLOB columns included. No ordering is set on
     * the example, so if several rows share the merchant id, the row that list.get(0) picks
     * depends on the database. An empty result gives null.
     */
    public WXPayMerchant fromByMerchantId(MerchantId merchantId) {
        InWXPayMerchantExample example = new InWXPayMerchantExample();
        example.createCriteria().andMerchantIdEqualTo(merchantId.getId());
        List<InWXPayMerchantWithBLOBs> list = inWXPayMerchantMapper.selectByExampleWithBLOBs(example);
        return list.isEmpty() ? null : converToDomain(list.get(0));
    }

    /**
     *wxPayMerchant转化
     */
    private WXPayMerchant converToDomain(InWXPayMerchantWithBLOBs m){
        //联系人信息
        Contact contact = new Contact(m.getContact(), m.getMobilePhone(), m.getEmail());
        //销售场景
        SaleScene saleScene = new SaleScene();
        // Each sale-scene column holds a code that SaleScene.Check.getByValue maps back to the
        // enum. When the operating info carries a SaleScene, converToIn writes UNCHECKED's code
        // for any unset scene, so after such a save each of these four columns holds a code.
        saleScene.setOfflineScene(SaleScene.Check.getByValue(m.getOfflineScene()));
        saleScene.setWxPublicNumberScene(SaleScene.Check.getByValue(m.getWxPublicNumberScene()));
        saleScene.setWebsiteScene(SaleScene.Check.getByValue(m.getWebsiteScene()));
        saleScene.setAppScene(SaleScene.Check.getByValue(m.getAppScene()));
        //手机商户运营信息
        Operating operating =new Operating(m.getMerchantSimpleName(),m.getCategory(),m.getSpecialQualification(),m.getGoodDescription(),
                m.getServiceTelephone(),m.getWebsite(),m.getOthers(),saleScene,m.getStoreAddress(),m.getWxPublicNumberName(),m.getPublicNumberScreenShot(),
                AppOnlineStatus.getByValue(m.getAppOnline()),m.getAppScreenShot(),m.getAppDownloadAddress());
        //基础信息
        Basic basic =new Basic(m.getMerchantName(),m.getRegisteredAddress());
        //手机商户营业执照信息
        Term bterm = new Term(m.getBusinessTerm(),m.getBusinessTermEnd(),m.getBusinessTermIsLong());
        // The business term is built from three separate columns (start, end, is-long) and nested
        // in the license. converToIn splits it back into the same three columns.
        BusinessLicense businessLicense = new BusinessLicense(m.getRegisterNumber(),m.getBusinessScope(),bterm,m.getBusinessLicense());
        //组织机构代码
        Term oterm = new Term( m.getOrganizationCodeValidityPeriodBegin(), m.getOrganizationCodeValidityPeriodEnd(), m.getOrganizationCodeValidityPeriodIsLong());
        OrganizationCode organizationCode = new OrganizationCode(m.getOrganizationCode(), m.getOrganizationCodeScanningPart(), oterm);
        //法人代表信息
        Term lterm = new Term(m.getCertificateValidityPeriodBegin(), m.getCertificateValidityPeriodEnd(), m.getCertificateValidityPeriodIsLong());
        // The holder type and the certificate type are stored as values and resolved here with
        // getByValue. converToIn writes back their value fields, so both directions use the same
        // encoding.
        Legal legal = new Legal(DocumentHolderType.getByValue(m.getTypeOfCertificateHolder()),
                m.getNameOfCertificateHolder(),
                TypeOfCertificate.getByValue(m.getTypeOfCertificate()),
                m.getPhotocopyOfCertificate(), m.getPhotocopyOfCertificateBack(), m.getPhotocopy(),
                lterm,
                m.getCertificateNumber());
        //结算账户信息
        SettlementAccount settlementAccount = new SettlementAccount(AccountType.getByValue(m.getAccountType()),
                m.getAccountName(),
                m.getAccountBank(), m.getCityOfAccountBank(), m.getAccountBankBranch(),
                m.getAccountNumber());
        //实例化签约状态
        WXSignStatus wxSignStatus = new WXSignStatus(WXSignStatus.Status.getByCode(m.getDataAuditStatus()),WXSignStatus.Status.getByCode(m.getAccountVerificationStatus()),WXSignStatus.Status.getByCode(m.getAgreementSignedStatus()));
        //解密(手机号码,账号)
        if (m.getEncrypted() == (byte) 1) {
            // Decryption runs after the value objects are built and replaces the stored text in
            // place through setters. Only a flag of exactly 1 triggers it; rows with any other
            // flag keep their stored phone and account number as they are.
            contact.setMobilePhone(RSAUtils.defaultDecrypt(contact.getMobilePhone()));
            settlementAccount.setAccountNumber(RSAUtils.defaultDecrypt(settlementAccount.getAccountNumber()));
        }

        // The aggregate's own sign status comes from the status column. The three WeChat
        // sub-statuses were gathered into wxSignStatus above from their own code columns.
        WXPayMerchant wxPayMerchant = new WXPayMerchant(contact, operating, basic, businessLicense, organizationCode, legal, settlementAccount,
                new MerchantId(m.getMerchantId()), WXPayMerchant.SignStatus.getByValue(m.getStatus()),
                m.getCreateTime(), m.getUpdateTime(), m.getCreator(),WXAppidConf.getByValue(m.getWxAppidConf()),
                VerifyStatus.getByValue(m.getVerifyStatus()),new WxISVId(m.getWxIsvId()),wxSignStatus,m.getPayChannelId(),m.getRefundApply());
        // The id is not a constructor argument, so it is set afterwards. Without it, converToIn
        // would leave the key unset on a later update.
        wxPayMerchant.setId(new WXPayMerchantId(m.getId()));

        return wxPayMerchant;
    }

    /**
     * Selective update: columns whose properties are null are skipped. Fields that converToIn
     * leaves null, for example when a nested object is absent, keep their current values instead
     * of being cleared.
     */
    @Override
    public void update(WXPayMerchant wxPayMerchant) {
        InWXPayMerchantWithBLOBs in = converToIn(wxPayMerchant);
        inWXPayMerchantMapper.updateByPrimaryKeySelective(in);
    }

    /**
     * Selective insert: columns for null properties are left out of the INSERT, so the table
     * defaults apply to them.
     */
    @Override
    public void save(WXPayMerchant wxPayMerchant) {
        InWXPayMerchantWithBLOBs in = converToIn(wxPayMerchant);
        inWXPayMerchantMapper.insertSelective(in);
    }

    /**
     * 领域实体转化为映射类
     *
     */
    private InWXPayMerchantWithBLOBs converToIn(WXPayMerchant wxPayMerchant){
        InWXPayMerchantWithBLOBs in = new InWXPayMerchantWithBLOBs();
        WXPayMerchantId id = wxPayMerchant.getId();
        // An aggregate that has no id yet leaves the key property null, and the selective
        // statements then skip it.
        if (id != null) {
            in.setId(id.getId());
        }
        Contact contact = wxPayMerchant.getContact();
        if (contact != null) {
            in.setContact(contact.getContact());
            // The mobile phone is encrypted before storage, and a null phone stays null instead of
            // being passed to the encryptor. This pairs with the decrypt step in converToDomain
            // and with the encrypted flag set at the end.
            in.setMobilePhone(contact.getMobilePhone() == null? null : RSAUtils.defaultEncrypt(contact.getMobilePhone()));
            in.setEmail(contact.getEmail());
        }

        Operating operating = wxPayMerchant.getOperating();
        if(operating!=null){
            in.setMerchantSimpleName(operating.getMerchantSimpleName());
            in.setCategory(operating.getCategory());
            in.setServiceTelephone(operating.getServiceTelephone());
            in.setWebsite(operating.getWebsite());
            in.setSpecialQualification(operating.getSpecialQualification());
            in.setGoodDescription(operating.getGoodDescription());
            in.setOthers(operating.getOthers());
            SaleScene saleScene = operating.getSaleScene();
            if (saleScene != null) {
                // A missing scene choice is stored as UNCHECKED's code, not null. For example, a
                // SaleScene with only offlineScene set writes UNCHECKED for the other three
                // scenes.
                in.setOfflineScene(saleScene.getOfflineScene() == null ? SaleScene.Check.UNCHECKED.code : saleScene.getOfflineScene().code);
                in.setWxPublicNumberScene(saleScene.getWxPublicNumberScene() == null ? SaleScene.Check.UNCHECKED.code : saleScene.getWxPublicNumberScene().code);
                in.setWebsiteScene(saleScene.getWebsiteScene() == null ? SaleScene.Check.UNCHECKED.code : saleScene.getWebsiteScene().code);
                in.setAppScene(saleScene.getAppScene() == null ? SaleScene.Check.UNCHECKED.code : saleScene.getAppScene().code);
            }
            in.setStoreAddress(operating.getStoreAddress());
            in.setWxPublicNumberName(operating.getWxPublicNumberName());
            in.setPublicNumberScreenShot(operating.getPublicNumberScreenShot());
            AppOnlineStatus appOnlineStatus = operating.getAppOnline();
            // Unlike the scenes, a null app-online status gets no default, so the column is left
            // null.
            if(appOnlineStatus!=null){
                in.setAppOnline(appOnlineStatus.code);
            }
            in.setAppScreenShot(operating.getAppScreenShot());
            in.setAppDownloadAddress(operating.getAppDownloadAddress());
        }

        Basic basic = wxPayMerchant.getBasic();
        if(basic!=null){
            in.setMerchantName(basic.getMerchantName());
            in.setRegisteredAddress(basic.getRegisteredAddress());
        }

        //商户营业执照
        BusinessLicense businessLicense = wxPayMerchant.getBusinessLicense();
        if (businessLicense != null) {
            in.setRegisterNumber(businessLicense.getRegisterNumber());
            in.setBusinessScope(businessLicense.getBusinessScope());
            in.setBusinessLicense(businessLicense.getBusinessLicense());
            Term bterm = businessLicense.getTerm();
            // The term columns are written only when the license has a term. Otherwise they stay
            // null, and an update then keeps the old column values.
            if (bterm != null) {
                in.setBusinessTerm(bterm.getStartTime());
                in.setBusinessTermEnd(bterm.getEndTime());
                in.setBusinessTermIsLong(bterm.getIsLong());
            }
        }

        //组织机构代码
        OrganizationCode organizationCode = wxPayMerchant.getOrganizationCode();
        if (organizationCode != null) {
            in.setOrganizationCode(organizationCode.getOrganizationCode());
            in.setOrganizationCodeScanningPart(organizationCode.getOrganizationCodeScanningPart());
            Term bterm = organizationCode.getTerm();
            if (bterm != null) {
                in.setOrganizationCodeValidityPeriodBegin(bterm.getStartTime());
                in.setOrganizationCodeValidityPeriodEnd(bterm.getEndTime());
                in.setOrganizationCodeValidityPeriodIsLong(bterm.getIsLong());
            }
        }

        //法人代表信息
        Legal legal = wxPayMerchant.getLegal();
        if (legal != null) {
            DocumentHolderType documentHolderType = legal.getTypeOfCertificateHolder();
            if(null != documentHolderType) {
                in.setTypeOfCertificateHolder(documentHolderType.value);
            }
            in.setNameOfCertificateHolder(legal.getNameOfCertificateHolder());
            TypeOfCertificate typeOfCertificate = legal.getTypeOfCertificate();
            if(null != typeOfCertificate) {
                in.setTypeOfCertificate(legal.getTypeOfCertificate().value);
            }
            in.setPhotocopyOfCertificate(legal.getPhotocopyOfCertificate());
            in.setPhotocopyOfCertificateBack(legal.getPhotocopyOfCertificateBack());
            in.setPhotocopy(legal.getPhotocopy());
            in.setCertificateNumber(legal.getCertificateNumber());
            Term lterm = legal.getTerm();
            if (lterm != null) {
                in.setCertificateValidityPeriodBegin(lterm.getStartTime());
                in.setCertificateValidityPeriodEnd(lterm.getEndTime());
                in.setCertificateValidityPeriodIsLong(lterm.getIsLong());
            }
        }

        //结算账户信息
        SettlementAccount settlementAccount = wxPayMerchant.getSettlementAccount();
        if (settlementAccount != null) {
            AccountType accountType = settlementAccount.getAccountType();
            if(null != accountType) {
                in.setAccountType(accountType.value);
            }
            in.setAccountName(settlementAccount.getAccountName());
            in.setAccountBank(settlementAccount.getAccountBank());
            in.setCityOfAccountBank(settlementAccount.getCityOfAccountBank());
            in.setAccountBankBranch(settlementAccount.getAccountBankBranch());
            String accountNumber = settlementAccount.getAccountNumber();
            // The account number follows the same rule as the phone: it is encrypted when present,
            // and null passes through unchanged.
            in.setAccountNumber(accountNumber == null ? null : RSAUtils.defaultEncrypt(accountNumber));
        }

        MerchantId merchantId = wxPayMerchant.getMerchantId();
        if (merchantId != null) {
            in.setMerchantId(merchantId.getId());
        }

        WXPayMerchant.SignStatus signedStatus = wxPayMerchant.getSignStatus();
        if (signedStatus != null) {
            // The write side uses the enum's codes field, while the read side maps m.getStatus()
            // through getByValue; both refer to the same status column.
            in.setStatus(signedStatus.codes);
        }

        in.setCreateTime(wxPayMerchant.getCreateTime());
        in.setUpdateTime(wxPayMerchant.getUpdateTime());
        in.setCreator(wxPayMerchant.getCreator());
        in.setPayChannelId(wxPayMerchant.getPayChannelId());
        in.setRefundApply(wxPayMerchant.getRefundApply());

        WXAppidConf wxAppidConf = wxPayMerchant.getWxAppidConf();
        if(wxAppidConf != null){
            in.setWxAppidConf(wxAppidConf.value);
        }
        VerifyStatus verifyStatus = wxPayMerchant.getVerifyStatus();
        if(verifyStatus != null) {
            in.setVerifyStatus(verifyStatus.value);
        }
        WxISVId wxISVId = wxPayMerchant.getWxISVId();
        if(wxISVId != null) {
            in.setWxIsvId(wxISVId.getId());
        }
        //微信签约状态
        WXSignStatus wxSignStatus = wxPayMerchant.getWxSignStatus();
        // When wxSignStatus is present, each of its three sub-statuses must also be non-null,
        // because getCode is called on them without a check.
        if (wxSignStatus != null) {
            in.setDataAuditStatus(wxSignStatus.getDataAuditStatus().getCode());
            in.setAccountVerificationStatus(wxSignStatus.getAccountVerificationStatus().getCode());
            in.setAgreementSignedStatus(wxSignStatus.getAgreementSignedStatus().getCode());
        }
        // The flag is set unconditionally because both sensitive fields above went through
        // defaultEncrypt whenever they were non-null. converToDomain relies on this flag to decide
        // whether to decrypt.
        in.setEncrypted((byte) 1);
        return in;
    }

    /**
     * Deletes the row by primary key. The id argument must be non-null.
     */
    public void delete(WXPayMerchantId wxPayMerchantId) {
        inWXPayMerchantMapper.deleteByPrimaryKey(wxPayMerchantId.getId());
    }
}
