/*
 * Stores AliAuthMerchant entities as InSignAliAuthMerchant rows through a generated MyBatis
 * mapper. Each public method makes one mapper call and converts with the two private transform
 * overloads. Those overloads copy same-named properties via Spring BeanUtils and convert the id,
 * status and merchant id by hand. Lookups return null instead of throwing when no usable row
 * exists. A new entity has no id until save returns, and update finds its row by that id.
 */
package com.brivitra.domain.mobilepay.signed.ali.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.domain.mobilepay.signed.AliSignStatus;
import com.brivitra.partner.platform.dao.InSignAliAuthMerchantMapper;
import com.brivitra.partner.platform.model.InSignAliAuthMerchant;
import com.brivitra.partner.platform.model.InSignAliAuthMerchantExample;
import lombok.extern.slf4j.Slf4j;

import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Slf4j
@Component
public class AliAuthMerchantRepository implements Repository<AliAuthMerchant, AliAuthMerchantId>{


    @Autowired
    private InSignAliAuthMerchantMapper inSignAliAuthMerchantMapper;


    @Override
    public AliAuthMerchant fromId(AliAuthMerchantId aliAuthMerchantId) {
        // The id argument is dereferenced here, so a null AliAuthMerchantId throws
        // NullPointerException before any query runs.
        InSignAliAuthMerchant inSignAliAuthMerchant = inSignAliAuthMerchantMapper.selectByPrimaryKey(aliAuthMerchantId.getId());
        if (inSignAliAuthMerchant == null){
            return null;
        }
        return transform(inSignAliAuthMerchant);
    }

    @Override
    public void update(AliAuthMerchant aliAuthMerchant) {
        InSignAliAuthMerchant inSignAliAuthMerchant =  transform(aliAuthMerchant);
        inSignAliAuthMerchantMapper.updateByPrimaryKeySelective(inSignAliAuthMerchant);
    }

    @Override
    public void save(AliAuthMerchant aliAuthMerchant) {
        InSignAliAuthMerchant inSignAliAuthMerchant = transform(aliAuthMerchant);
        inSignAliAuthMerchantMapper.insertSelective(inSignAliAuthMerchant);
        // Reads the key that the insert wrote back onto the record; if it is still null, unboxing
        // it into the long constructor throws NullPointerException.
        aliAuthMerchant.setId(new AliAuthMerchantId(inSignAliAuthMerchant.getId()));
    }

    /**
     * domain to data record
     * @param aliAuthMerchant
     * @return
     */
    private InSignAliAuthMerchant transform(AliAuthMerchant aliAuthMerchant){
        InSignAliAuthMerchant inSignAliAuthMerchant = new InSignAliAuthMerchant();
        // signStatus and merchantId are excluded because their types differ between the two
        // classes and are converted below. BeanUtils also skips id, since an AliAuthMerchantId is
        // not assignable to the record's key, so it is copied by hand.
        BeanUtils.copyProperties(aliAuthMerchant,inSignAliAuthMerchant,new String[]{"signStatus","merchantId"} );
        if(null != aliAuthMerchant.getId()){
            inSignAliAuthMerchant.setId(aliAuthMerchant.getId().getId());
        }
        if(null != aliAuthMerchant.getSignStatus()){
            // Stores the enum's Byte value, e.g. AUDITING becomes 2; a null status leaves the
            // record's field null.
            inSignAliAuthMerchant.setSignStatus(aliAuthMerchant.getSignStatus().value);
        }

        if(null != aliAuthMerchant.getMerchantId()){
            inSignAliAuthMerchant.setMerchantId(aliAuthMerchant.getMerchantId().getId());
        }
        return inSignAliAuthMerchant;
    }

    /**
     * data record to domain
     * @param inSignAliAuthMerchant
     * @return
     */
    private AliAuthMerchant transform(InSignAliAuthMerchant inSignAliAuthMerchant){
        AliAuthMerchant aliAuthMerchant = new AliAuthMerchant();
        BeanUtils.copyProperties(inSignAliAuthMerchant,aliAuthMerchant,new String[]{"signStatus","merchantId"} );
        if(null != inSignAliAuthMerchant.getId()){
            aliAuthMerchant.setId(new AliAuthMerchantId(inSignAliAuthMerchant.getId()));
        }
        if(null != inSignAliAuthMerchant.getSignStatus()){
            // For an unknown byte, getByValue returns null, so the entity ends up with no status
            // rather than causing an exception.
            aliAuthMerchant.setSignStatus(AliSignStatus.getByValue(inSignAliAuthMerchant.getSignStatus()));
        }

        if(null != inSignAliAuthMerchant.getMerchantId()){
            aliAuthMerchant.setMerchantId(new MerchantId(inSignAliAuthMerchant.getMerchantId()));
        }
        return aliAuthMerchant;

    }

    /**
     * 通过商户id获取预授权对象
     * @param merchantId
     * @return
     */
    public AliAuthMerchant fromMerchantId(MerchantId merchantId) {
        InSignAliAuthMerchantExample inSignAliAuthMerchantExample = new InSignAliAuthMerchantExample();
        // merchantId must be non-null, because its getId() is called without a guard.
        inSignAliAuthMerchantExample.createCriteria().andMerchantIdEqualTo(merchantId.getId());
        List<InSignAliAuthMerchant> list = inSignAliAuthMerchantMapper.selectByExample(inSignAliAuthMerchantExample);
        // Any result other than exactly one row yields null: no row for the merchant, or
        // duplicates. With two rows, for example, null is returned instead of either row.
        if(list == null || list.size() != 1){
            log.info("支付宝预授权签约商户查询数据异常,merchantId不存在或者重复，merchantId：" + merchantId);
            return null;
        }
        return transform(list.get(0));
    }
}
