/*
 * Converts Alipay pre-authorization signing records between the domain entity and the generated
 * row class, and reads and writes them through an Example-criteria mapper. Two private transform
 * methods copy same-named properties with Spring BeanUtils, skipping signStatus and merchantId.
 * Those two fields and the id are converted by hand between wrapper types and plain values.
 * Records are looked up by primary key or by merchant id; writes either insert a row or update one
 * by primary key.
 */
package com.brivitra.domain.mobilepay.signed.ali.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.domain.mobilepay.signed.AliSignStatus;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.partner.platform.dao.InSignAliAuthMerchantMapper;
import com.brivitra.partner.platform.model.InSignAliAuthMerchant;
import com.brivitra.partner.platform.model.InSignAliAuthMerchantExample;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class AliAuthMerchantRepository implements Repository<AliAuthMerchant, AliAuthMerchantId> {

    private static final Logger log = LoggerFactory.getLogger(AliAuthMerchantRepository.class);
    @Autowired
    private InSignAliAuthMerchantMapper inSignAliAuthMerchantMapper;

    @Override
    public AliAuthMerchant fromId(AliAuthMerchantId aliAuthMerchantId) {
        // aliAuthMerchantId must be non-null, because its wrapped id is used directly as the row
        // key.
        InSignAliAuthMerchant in = inSignAliAuthMerchantMapper.selectByPrimaryKey(aliAuthMerchantId.getId());
        if(in == null){
            return null;
        }
        return transform(in);
    }

    @Override
    public void update(AliAuthMerchant aliAuthMerchant) {
        InSignAliAuthMerchant in = transform(aliAuthMerchant);
        // The entity must already carry an id, because transform sets the row id only when getId()
        // is non-null.
        inSignAliAuthMerchantMapper.updateByPrimaryKeySelective(in);
    }

    @Override
    public void save(AliAuthMerchant aliAuthMerchant) {
        InSignAliAuthMerchant in = transform(aliAuthMerchant);
        inSignAliAuthMerchantMapper.insertSelective(in);
        // After the insert, the row's id is wrapped and set on the entity, so the caller's object
        // carries whatever id the mapper placed on the row.
        aliAuthMerchant.setId(new AliAuthMerchantId(in.getId()));

    }


    private InSignAliAuthMerchant transform(AliAuthMerchant aliAuthMerchant) {
        InSignAliAuthMerchant in = new InSignAliAuthMerchant();

        // signStatus and merchantId are excluded because the entity holds AliSignStatus and
        // MerchantId wrappers while the row holds plain values, which are set below only when
        // non-null.
        BeanUtils.copyProperties(aliAuthMerchant, in, new String[]{
                "signStatus",
                "merchantId",
        });
        if(null != aliAuthMerchant.getId()) {
            in.setId(aliAuthMerchant.getId().getId());
        }
        if(null != aliAuthMerchant.getSignStatus()) {
            // The enum's value field is stored; AliSignStatus.getByValue in the reverse transform
            // turns it back into the enum.
            in.setSignStatus(aliAuthMerchant.getSignStatus().value);
        }

        if(null != aliAuthMerchant.getMerchantId()){
            in.setMerchantId(aliAuthMerchant.getMerchantId().getId());
        }

        return in;
    }

    private AliAuthMerchant transform(InSignAliAuthMerchant in) {
        AliAuthMerchant domain = new AliAuthMerchant();
        BeanUtils.copyProperties(in, domain, new String[]{
                "signStatus",
                "merchantId",
        });
        if(null != in.getId()) {
            domain.setId(new AliAuthMerchantId(in.getId()));
        }
        if(null != in.getSignStatus()) {
            domain.setSignStatus(AliSignStatus.getByValue(in.getSignStatus()));
        }
        if(null != in.getMerchantId()){
            domain.setMerchantId(new MerchantId(in.getMerchantId()));
        }
        return domain;
    }

    public AliAuthMerchant fromMerchantId(MerchantId merchantId){
        InSignAliAuthMerchantExample example = new InSignAliAuthMerchantExample();
        example.createCriteria().andMerchantIdEqualTo(merchantId.getId());
        List<InSignAliAuthMerchant> list = inSignAliAuthMerchantMapper.selectByExample(example);
        // Exactly one match is required: zero rows and duplicate rows both log and return null, so
        // callers cannot tell the two cases apart.
        if(list != null && list.size() == 1){
            return transform(list.get(0));
        }else {
            log.info("支付宝预授权签约商户查询数据异常,merchantId不存在或者重复，merchantId：" + merchantId);
            return null;
        }
    }
}
