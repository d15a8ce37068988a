/*
 * Persists LBFMerchant entities through a generated mapper, flattening the entity and its four
 * detail parts into one InSignLBFMerchant row and rebuilding them on read. Writes encrypt the
 * mobile phone and account number and mark the row as encrypted, and reads decrypt those two
 * fields only when that mark is 1. Lookups return null when nothing matches, and fromRequestId
 * also returns null when the request id appears more than once.
 */
package com.brivitra.domain.mobilepay.signed.lbf.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.domain.mobilepay.signed.SignedStatus;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.partner.platform.dao.InSignLBFMerchantMapper;
import com.brivitra.partner.platform.model.InSignLBFMerchant;
import com.brivitra.partner.platform.model.InSignLBFMerchantExample;
import com.brivinia.agent.common.RSAUtils;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class LBFMerchantRepository implements Repository<LBFMerchant, LBFMerchantId> {

    private static final Logger log = LoggerFactory.getLogger(LBFMerchantRepository.class);

    @Autowired
    private InSignLBFMerchantMapper inSignLBFMerchantMapper;

    @Override
    public LBFMerchant fromId(LBFMerchantId lbfMerchantId) {
        // A missing row yields null rather than an exception, so callers must check the result.
        InSignLBFMerchant in = inSignLBFMerchantMapper.selectByPrimaryKey(lbfMerchantId.getId());
        if (in == null) {
            return null;
        }
        return transform(in);
    }

    @Override
    public void update(LBFMerchant lbfMerchant) {
        InSignLBFMerchant in = transform(lbfMerchant);
        inSignLBFMerchantMapper.updateByPrimaryKeySelective(in);
    }

    @Override
    public void save(LBFMerchant lbfMerchant) {
        InSignLBFMerchant in = transform(lbfMerchant);
        inSignLBFMerchantMapper.insertSelective(in);
        // The entity takes its id from the row object after the insert, so an entity saved here
        // has no id until this line runs.
        lbfMerchant.setId(new LBFMerchantId(in.getId()));
    }

    public LBFMerchant fromRequestId(String requestId) {
        InSignLBFMerchantExample example = new InSignLBFMerchantExample();
        example.createCriteria().andRequestIdEqualTo(requestId);
        List<InSignLBFMerchant> list = inSignLBFMerchantMapper.selectByExample(example);
        // Zero matches and more than one match both end in the log line and null. For example, two
        // rows sharing a requestId give null, not the first row.
        if (list != null && list.size() == 1) {
            return transform(list.get(0));
        }
        log.info("乐百分签约商户查询数据异常,requestId不存在或者重复，requestId：" + requestId);
        return null;
    }

    public void deleteById(LBFMerchantId lbfMerchantId) {
        inSignLBFMerchantMapper.deleteByPrimaryKey(lbfMerchantId.getId());
    }

    /**
     * Spring's BeanUtils copies only properties whose names match and whose types are assignable,
     * so id, merchantId and signStatus, which are wrapper types on the entity, are converted by
     * hand afterwards.
     */
    private InSignLBFMerchant transform(LBFMerchant lbfMerchant) {
        InSignLBFMerchant in = new InSignLBFMerchant();
        BeanUtils.copyProperties(lbfMerchant, in);
        if (null != lbfMerchant.getId()) {
            in.setId(lbfMerchant.getId().getId());
        }
        BeanUtils.copyProperties(lbfMerchant, in);
        if (lbfMerchant.getId() != null) {
            in.setId(lbfMerchant.getId().getId());
        }
        if (lbfMerchant.getMerchantId() != null) {
            in.setMerchantId(lbfMerchant.getMerchantId().getId());
        }
        if (lbfMerchant.getSignStatus() != null) {
            in.setSignStatus(lbfMerchant.getSignStatus().value);
        }
        // The detail parts are copied after the entity fields, so where a part shares a property
        // name with the entity, the part's value is the one kept.
        BasicInfo basicInfo = lbfMerchant.getBasicInfo();
        if (basicInfo != null) {
            BeanUtils.copyProperties(basicInfo, in);
        }
        BusinessInfo businessInfo = lbfMerchant.getBusinessInfo();
        if (businessInfo != null) {
            BeanUtils.copyProperties(businessInfo, in);
        }
        AccountInfo accountInfo = lbfMerchant.getAccountInfo();
        if (accountInfo != null) {
            BeanUtils.copyProperties(accountInfo, in);
        }
        ImgQualificationInfo imgQualificationInfo = lbfMerchant.getImgQualificationInfo();
        if (imgQualificationInfo != null) {
            BeanUtils.copyProperties(imgQualificationInfo, in);
        }
        // Encryption runs on whatever the earlier copies left in these two fields, and the flag is
        // set to 1 on every write so reads know to decrypt.
        in.setMobilePhone(RSAUtils.defaultEncrypt(in.getMobilePhone()));
        in.setAccountNumber(RSAUtils.defaultEncrypt(in.getAccountNumber()));
        in.setEncrypted((byte) 1);
        return in;
    }

    private LBFMerchant transform(InSignLBFMerchant in) {
        BasicInfo basicInfo = new BasicInfo();
        BeanUtils.copyProperties(in, basicInfo);
        BusinessInfo businessInfo = new BusinessInfo();
        BeanUtils.copyProperties(in, businessInfo);
        AccountInfo accountInfo = new AccountInfo();
        BeanUtils.copyProperties(in, accountInfo);
        ImgQualificationInfo imgQualificationInfo = new ImgQualificationInfo();
        BeanUtils.copyProperties(in, imgQualificationInfo);
        // When the flag is not 1, these fields are kept as stored, with no decryption.
        if (in.getEncrypted() == 1) {
            accountInfo.setAccountNumber(RSAUtils.defaultDecrypt(accountInfo.getAccountNumber()));
            basicInfo.setMobilePhone(RSAUtils.defaultDecrypt(basicInfo.getMobilePhone()));
        }

        LBFMerchant lbfMerchant = new LBFMerchant(new MerchantId(in.getMerchantId()), in.getInstallmentNumber(),
                in.getMerchantNumberTime(),
                in.getApplicationTime(),
                in.getPayChannelId(),
                in.getRequestId(),
                SignedStatus.getByValue(in.getSignStatus()),
                in.getCreateTime(),
                in.getCreator(),
                in.getRejectReason(),
                in.getSchedule(),
                basicInfo,
                businessInfo,
                accountInfo,
                imgQualificationInfo);
        // The id is set outside the constructor, which does not accept it.
        lbfMerchant.setId(new LBFMerchantId(in.getId()));
        return lbfMerchant;
    }
}
