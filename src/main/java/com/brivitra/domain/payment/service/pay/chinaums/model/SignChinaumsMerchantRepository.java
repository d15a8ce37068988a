/*
 * Loads a merchant's Chinaums sign-up record by merchant id, querying InSignChinaumsMerchant rows
 * through the mapper and converting the first match into a SignChinaumsMerchant. Only
 * fromMerchantId reads the mapper.
 */
package com.brivitra.domain.payment.service.pay.chinaums.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.domain.payment.chinaums.model.SignChinaumsMerchantId;
import com.brivitra.domain.payment.orderpay.model.PayChannelId;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.partner.platform.dao.InSignChinaumsMerchantMapper;
import com.brivitra.partner.platform.model.InSignChinaumsMerchant;
import com.brivitra.partner.platform.model.InSignChinaumsMerchantExample;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 *
 * 银联商务进行商户签约申请信息，Repository
 **/
@Component
public class SignChinaumsMerchantRepository implements Repository<SignChinaumsMerchant, SignChinaumsMerchantId> {

    private static final Logger log = LoggerFactory.getLogger(SignChinaumsMerchantRepository.class);

    /**
     * Spring-injected mapper for the sign-up table, read by fromMerchantId.
     */
    @Autowired
    private InSignChinaumsMerchantMapper inSignChinaumsMerchantMapper;

    @Override
    public SignChinaumsMerchant fromId(SignChinaumsMerchantId signChinaumsMerchantId) {
        return null;
    }

    @Override
    public void update(SignChinaumsMerchant signChinaumsMerchant) {

    }

    @Override
    public void save(SignChinaumsMerchant signChinaumsMerchant) {
    }

    public SignChinaumsMerchant fromMerchantId(MerchantId merchantId) {
        InSignChinaumsMerchantExample inSignChinaumsMerchantExample = new InSignChinaumsMerchantExample();
        // Filters on the raw merchant id; a null merchantId fails on getId before the query.
        inSignChinaumsMerchantExample.createCriteria().andMerchantIdEqualTo(merchantId.getId());

        List<InSignChinaumsMerchant> inSignChinaumsMerchants = inSignChinaumsMerchantMapper.selectByExample(inSignChinaumsMerchantExample);
        // No rows or a null list give null; with several rows for one merchant, the first returned
        // is used, as no ordering is set.
        if (inSignChinaumsMerchants != null && inSignChinaumsMerchants.size() > 0) {
            InSignChinaumsMerchant inSignChinaumsMerchant = inSignChinaumsMerchants.get(0);
            // The stored status byte goes through Status.getStatus, so a null status column throws
            // a NullPointerException and an unknown code leaves the status null; raw ids are
            // wrapped back into their typed id classes.
            return new SignChinaumsMerchant(
                    new SignChinaumsMerchantId(inSignChinaumsMerchant.getId()),
                    new MerchantId(inSignChinaumsMerchant.getMerchantId()),
                    inSignChinaumsMerchant.getImgTerminalSalesAgreement(),
                    inSignChinaumsMerchant.getImgBankCardAgreement(),
                    new PayChannelId(inSignChinaumsMerchant.getPayChannelId()),
                    inSignChinaumsMerchant.getChinaumsNumber(),
                    SignChinaumsMerchant.Status.getStatus(inSignChinaumsMerchant.getStatus()),
                    inSignChinaumsMerchant.getCreateTime(),
                    inSignChinaumsMerchant.getUpdateTime()
            );
        } else {
            return null;
        }

    }
}
