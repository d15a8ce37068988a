/*
 * Turns a platform merchant id into a Best Pay merchant. fromMerchantId looks up the merchant's
 * signing rows, then reads the institution config, and fills a new MBestPayMerchant with the
 * merchant number from the signing row and the access code, institution and certificate fields
 * from the config. Both lookups must succeed, and a miss on either raises the same
 * BestMerchantNotExistsException. The two mappers are injected by Spring, and this class keeps no
 * state of its own between calls.
 */
package com.brivitra.domain.payment.service.pay.bestpay.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.domain.payment.bestpay.model.MBestPayMerchantId;
import com.brivitra.domain.payment.execption.BestMerchantNotExistsException;
import com.brivitra.partner.platform.dao.InSignBestpolyMerchantMapper;
import com.brivitra.partner.platform.model.InBestpayMchConfig;
import com.brivitra.partner.platform.model.InSignBestpolyMerchant;
import com.brivitra.partner.platform.model.InSignBestpolyMerchantExample;
import com.brivitra.payment.dal.mapper.BestPayMerchantConfigCommonMapper;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Builds MBestPayMerchant from the merchant's signing row plus the shared Best Pay institution
 * config.
 */
@Component("mBestPayMerchantRepository")
public class MBestPayMerchantRepository implements Repository<MBestPayMerchant, MBestPayMerchantId> {

    private static final Logger log = LoggerFactory.getLogger(MBestPayMerchantRepository.class);

    @Autowired
    private BestPayMerchantConfigCommonMapper bestPayMerchantConfigCommonMapper;

    @Autowired
    private InSignBestpolyMerchantMapper inSignBestpolyMerchantMapper;

    /**
     * Throws BestMerchantNotExistsException when the merchant has no signing row; with several
     * rows the first is used.
     */
    public MBestPayMerchant fromMerchantId(MerchantId merchantId){
        InSignBestpolyMerchantExample example = new InSignBestpolyMerchantExample();

        // The filter uses merchantId.getId() alone, so a null merchantId fails here with a
        // NullPointerException before any query runs.
        example.createCriteria().andMerchantIdEqualTo(merchantId.getId());
        List<InSignBestpolyMerchant> merchantList = inSignBestpolyMerchantMapper.selectByExample(example);
        // A null result and an empty result are handled alike, so callers see one exception type
        // for either.
        if(merchantList == null || merchantList.size() == 0 ){
            throw new BestMerchantNotExistsException();
        }
        // The example sets no ordering, so when several rows match, which one counts as first
        // depends on the order the mapper returns them in.
        InSignBestpolyMerchant inSignBestpolyMerchant = merchantList.get(0);

        MBestPayMerchant bestPayMerchant = new MBestPayMerchant();
        // The institution config is shared: the first row of queryByMchConfig is used for every
        // merchant.
        List<InBestpayMchConfig> inBestpayMchConfigList = bestPayMerchantConfigCommonMapper.queryByMchConfig();
        // A null or empty config list becomes null here, so the single check below covers both
        // cases.
        InBestpayMchConfig inBestpayMchConfig = (inBestpayMchConfigList == null || inBestpayMchConfigList.isEmpty()) ? null : inBestpayMchConfigList.get(0);
        if(inBestpayMchConfig == null){
            // This is the same exception as for a missing signing row, so callers cannot tell
            // which lookup failed.
            throw new BestMerchantNotExistsException();
        }

        // Uses the certificate form, so dataKey, dealKey, bestpayMerchantId and mchConfigId stay
        // null in the result.
        bestPayMerchant.enterBestPayMerchant(
                inSignBestpolyMerchant.getBestpolyMchNo(),
                inBestpayMchConfig.getAccessCode(),
                inBestpayMchConfig.getInstitutionType(),
                inBestpayMchConfig.getInstitutionCode(),
                inBestpayMchConfig.getCertName(),
                inBestpayMchConfig.getCertPassword(),
                inBestpayMchConfig.getCertLocalPath()
        );

        // A new object is built on each call and nothing is cached, so every call queries both
        // tables again.
        return  bestPayMerchant;
    }

    @Override
    public MBestPayMerchant fromId(MBestPayMerchantId bestPayMerchantId){
        return null;
    }

    @Override
    public void save(MBestPayMerchant bestPayMerchant) {

    }

    @Override
    public void update(MBestPayMerchant bestPayMerchant) {

    }

}
