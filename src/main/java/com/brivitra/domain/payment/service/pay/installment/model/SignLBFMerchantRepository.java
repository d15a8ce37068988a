/*
 * Loads a merchant's installment signing record by merchant id and builds a `SignLBFMerchant` from
 * it, with lookups going through `fromMerchantId`. That method demands exactly one row for the
 * merchant, with a non-empty installment number, and throws a different exception for each way
 * this fails. `fromId` returns null, and `update` and `save` have empty bodies.
 */
package com.brivitra.domain.payment.service.pay.installment.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.domain.payment.execption.LBFMerchantNumberNotExistsException;
import com.brivitra.domain.payment.execption.LBFMerchantSignErrException;
import com.brivitra.domain.payment.execption.LBFMerchantSignNotExistsException;
import com.brivitra.domain.payment.installment.model.SignLBFMerchantId;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.partner.platform.dao.InSignLBFMerchantMapper;
import com.brivitra.partner.platform.model.InSignLBFMerchant;
import com.brivitra.partner.platform.model.InSignLBFMerchantExample;

import java.util.List;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component("signLBFMerchantRepository")
@Slf4j
public class SignLBFMerchantRepository implements Repository<SignLBFMerchant, SignLBFMerchantId> {

    @Autowired
    private InSignLBFMerchantMapper inSignLBFMerchantMapper;

    @Override
    public SignLBFMerchant fromId(SignLBFMerchantId signLBFMerchantId) {
        return null;
    }

    @Override
    public void update(SignLBFMerchant signLBFMerchant) {

    }

    @Override
    public void save(SignLBFMerchant signLBFMerchant) {

    }

    public SignLBFMerchant fromMerchantId(MerchantId merchantId) {

        InSignLBFMerchantExample inSignLBFMerchantExample = new InSignLBFMerchantExample();
        inSignLBFMerchantExample.createCriteria().andMerchantIdEqualTo(merchantId.getId());
        List<InSignLBFMerchant> inSignLBFMerchants =  inSignLBFMerchantMapper.selectByExample(inSignLBFMerchantExample);
        // Zero rows means the merchant has no signing record at all.
        if (inSignLBFMerchants.size() == 0) {
            log.info("未查询到乐百分签约数据...");
            throw new LBFMerchantSignNotExistsException();
        }
        // More than one row, say 2, is logged with that count and rejected instead of choosing
        // one.
        if (inSignLBFMerchants.size() != 1) {
            log.info("获取乐百分签约数据异常... 获取配置条数" + inSignLBFMerchants.size());
            throw new LBFMerchantSignErrException();
        }
        InSignLBFMerchant inSignLBFMerchant = inSignLBFMerchants.get(0);
        // Both null and "" are rejected, but a whitespace-only number passes this check.
        if (inSignLBFMerchant.getInstallmentNumber() == null ||inSignLBFMerchant.getInstallmentNumber().isEmpty()) {
            log.info("未配置商户乐百分商户号...");
            throw new LBFMerchantNumberNotExistsException();
        }

        // The merchant id comes from the argument, and the row's own key is not carried into the
        // entity.
        return new SignLBFMerchant(merchantId.getId(),inSignLBFMerchant.getInstallmentNumber(),inSignLBFMerchant.getLbfMerchantName());
    }
}
