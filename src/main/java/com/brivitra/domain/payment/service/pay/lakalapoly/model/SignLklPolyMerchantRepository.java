/*
 * Reads a merchant's Lakala aggregated signing from the sign table by merchant id. It maps the
 * first matching row onto SignLklPolyMerchant and returns null when the merchant has none.
 */
package com.brivitra.domain.payment.service.pay.lakalapoly.model;

import com.brivitra.dddbase.LongIdentity;
import com.brivitra.partner.platform.dao.InSignLklPolyMerchantMapper;
import com.brivitra.partner.platform.model.InSignLklPolyMerchant;
import com.brivitra.partner.platform.model.InSignLklPolyMerchantExample;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 拉卡拉聚合商户签约
 */
@Component
public class SignLklPolyMerchantRepository {

    @Autowired
    private InSignLklPolyMerchantMapper inSignLklPolyMerchantMapper;

    /**
     * 商户的签约信息；未签约时返回 null
     */
    public SignLklPolyMerchant fromMerchant(LongIdentity merchantId) {
        InSignLklPolyMerchantExample example = new InSignLklPolyMerchantExample();
        // Merchant id is the only filter, so a merchant with more than one signing row yields
        // several results.
        example.createCriteria().andMerchantIdEqualTo(merchantId.getId());
        List<InSignLklPolyMerchant> list = inSignLklPolyMerchantMapper.selectByExample(example);
        if (list == null || list.isEmpty()) {
            return null;
        }
        // Uses the first row returned; no ordering is set on the query, so the order of several
        // rows is up to the database.
        InSignLklPolyMerchant in = list.get(0);
        SignLklPolyMerchant signLklPolyMerchant = new SignLklPolyMerchant();
        signLklPolyMerchant.setId(new SignLklPolyMerchantId(in.getId()));
        signLklPolyMerchant.setMerchantId(in.getMerchantId());
        signLklPolyMerchant.setMerchantNum(in.getMerchantNum());
        return signLklPolyMerchant;
    }
}
