/*
 * Looks up a merchant's fee setting. fromMerchant builds a merchant-id filter, runs it through the
 * injected InSignMyBankFeeMapper and turns the first matching row into a SignMyBankFee, or returns
 * null when nothing matches.
 */
package com.brivitra.domain.payment.service.pay.mybank.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.domain.payment.service.pay.mybank.model.SignMyBankFeeId;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.partner.platform.dao.InSignMyBankFeeMapper;
import com.brivitra.partner.platform.model.InSignMyBankFee;
import com.brivitra.partner.platform.model.InSignMyBankFeeExample;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component("signMyBankFeeRepository")
public class SignMyBankFeeRepository implements Repository<SignMyBankFee, SignMyBankFeeId> {
    @Autowired
    private InSignMyBankFeeMapper inSignMyBankFeeMapper;

    @Override
    public SignMyBankFee fromId(SignMyBankFeeId signMyBankFeeId) {
        return null;
    }

    @Override
    public void update(SignMyBankFee signMyBankFee) {

    }

    @Override
    public void save(SignMyBankFee signMyBankFee) {

    }

    public SignMyBankFee fromMerchant(MerchantId merchantId){
        InSignMyBankFeeExample inSignMyBankFeeCriteria = new InSignMyBankFeeExample();
        // Filters only on merchant id, not on channel type or fee type. A merchant with several
        // rows gets whichever one the query returns first.
        inSignMyBankFeeCriteria.createCriteria().andMerchantIdEqualTo(merchantId.getId());
        List<InSignMyBankFee> inSignMyBankFees=inSignMyBankFeeMapper.selectByExample(inSignMyBankFeeCriteria);
        // A null or empty result skips this block and ends in the null return below.
        if (inSignMyBankFees!=null&&inSignMyBankFees.size()>0){
            InSignMyBankFee inSignMyBankFee=inSignMyBankFees.get(0);
            // Copies the row's id, merchant id, channel type, fee type and fee value into a new
            // entity that carries the stored id.
            return new SignMyBankFee(new SignMyBankFeeId(inSignMyBankFee.getId()),
                    new MerchantId(inSignMyBankFee.getMerchantId()),
                    inSignMyBankFee.getChannelType(),
                    inSignMyBankFee.getFeeType(),
                    inSignMyBankFee.getFeeValue());
        }
        // Null means the merchant has no fee row, so callers must check for it before reading the
        // fee.
        return null;
    }
}
