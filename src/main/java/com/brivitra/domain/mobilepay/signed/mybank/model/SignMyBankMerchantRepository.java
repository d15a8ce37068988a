/*
 * Loads and writes SignMyBankMerchant aggregates through two mappers, one for the merchant row and
 * one for fee rows. A read fetches the merchant row, then the fee rows with the same merchantId,
 * and builds the aggregate with convertToDomain. save and update write only the merchant row
 * through convertToInEntity. Fees must be written separately through updateFees.
 */
package com.brivitra.domain.mobilepay.signed.mybank.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.partner.platform.dao.InSignMyBankFeeMapper;
import com.brivitra.partner.platform.dao.InSignMyBankMerchantMapper;
import com.brivitra.partner.platform.model.InSignMyBankFee;
import com.brivitra.partner.platform.model.InSignMyBankFeeExample;
import com.brivitra.partner.platform.model.InSignMyBankMerchant;
import com.brivitra.partner.platform.model.InSignMyBankMerchantExample;

import java.util.List;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 网商银行签约商户仓储
 */
@Component
public class SignMyBankMerchantRepository implements Repository<SignMyBankMerchant, SignMyBankMerchantId> {

    private final InSignMyBankMerchantMapper inSignMyBankMerchantMapper;

    private final InSignMyBankFeeMapper inSignMyBankFeeMapper;

    @Autowired
    public SignMyBankMerchantRepository(InSignMyBankMerchantMapper inSignMyBankMerchantMapper,
                                        InSignMyBankFeeMapper inSignMyBankFeeMapper) {
        this.inSignMyBankMerchantMapper = inSignMyBankMerchantMapper;
        this.inSignMyBankFeeMapper = inSignMyBankFeeMapper;
    }

    /**
     * 根据领域模型的id 查找
     *
     * @param signMyBankMerchantId 领域id
     * @return 领域模型
     */
    @Override
    public SignMyBankMerchant fromId(SignMyBankMerchantId signMyBankMerchantId) {
        // Returns null when no row has this primary key. Fees are matched by the row's merchantId,
        // not by the record id.
        Objects.requireNonNull(signMyBankMerchantId);
        InSignMyBankMerchant inMerchant = inSignMyBankMerchantMapper.selectByPrimaryKey(signMyBankMerchantId.getId());
        if (inMerchant == null) {
            return null;
        }
        List<InSignMyBankFee> inSignMyBankFees = this.listMyBankServiceFeesByMerchantId(
            inMerchant.getMerchantId());
        return SignMyBankMerchant.convertToDomain(inMerchant, inSignMyBankFees);
    }

    @Override
    public void update(SignMyBankMerchant signMyBankMerchant) {
        Objects.requireNonNull(signMyBankMerchant);
        InSignMyBankMerchant inEntity = signMyBankMerchant.convertToInEntity();
        // The id is set from the aggregate before the selective update, so the update targets this
        // record's row.
        inEntity.setId(signMyBankMerchant.getId().getId());
        inSignMyBankMerchantMapper.updateByPrimaryKeySelective(inEntity);
        signMyBankMerchant.setId(new SignMyBankMerchantId(inEntity.getId()));
    }

    /**
     * 更新费率
     *
     * @param serviceFees 费率
     */
    public void updateFees(List<MyBankServiceFee> serviceFees) {
        // A fee with no id is inserted, and the generated id is written back so a second call
        // updates instead of inserting again. A fee with an id is updated selectively. A null list
        // throws NullPointerException.
        serviceFees.forEach(serviceFee -> {
            InSignMyBankFee inFee = serviceFee.convertToInEntity();
            if (inFee.getId() == null) {
                inSignMyBankFeeMapper.insertSelective(inFee);
                serviceFee.setId(inFee.getId());
            } else {
                inSignMyBankFeeMapper.updateByPrimaryKeySelective(inFee);
            }
        });
    }

    @Override
    public void save(SignMyBankMerchant signMyBankMerchant) {
        // Inserts only the merchant row. The aggregate's id is not set here, and fees are not
        // written.
        InSignMyBankMerchant inEntity = signMyBankMerchant.convertToInEntity();
        inSignMyBankMerchantMapper.insertSelective(inEntity);
    }

    /**
     * 根据聚合平台商户id查找
     *
     * @param merchantId 聚合平台商户id
     * @return 领域模型
     */
    public SignMyBankMerchant fromMerchantId(Long merchantId) {
        // Zero rows gives null and more than one row throws, so each merchant may have at most one
        // signing record.
        Objects.requireNonNull(merchantId);
        InSignMyBankMerchantExample example = new InSignMyBankMerchantExample();
        example.createCriteria().andMerchantIdEqualTo(merchantId);
        List<InSignMyBankMerchant> myBankMerchants = inSignMyBankMerchantMapper.selectByExample(example);
        if (myBankMerchants == null || myBankMerchants.size() == 0) {
            return null;
        }
        if (myBankMerchants.size() > 1) {
            throw new SignMyBankDuplicateException();
        }
        InSignMyBankMerchant inEntity = myBankMerchants.get(0);
        List<InSignMyBankFee> myBankFees = this.listMyBankServiceFeesByMerchantId(merchantId);
        return SignMyBankMerchant.convertToDomain(inEntity, myBankFees);
    }

    /**
     * 根据商户id查询网商银行费率
     *
     * @param merchantId 商户id
     * @return 费率
     */
    private List<InSignMyBankFee> listMyBankServiceFeesByMerchantId(Long merchantId) {
        // Requires a non-null merchantId and returns the mapper's list as is; convertToDomain
        // accepts it null or empty.
        Objects.requireNonNull(merchantId);
        InSignMyBankFeeExample example = new InSignMyBankFeeExample();
        example.createCriteria().andMerchantIdEqualTo(merchantId);
        return inSignMyBankFeeMapper.selectByExample(example);
    }
}
