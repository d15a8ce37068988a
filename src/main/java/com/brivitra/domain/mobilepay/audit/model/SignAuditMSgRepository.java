/*
 * Persists SignAuditMSg entities through the InSignAuditMsg mapper, converting in both directions.
 * Spring BeanUtils copies the matching properties. The wrapped id and merchant id are set by hand,
 * because property copying only matches assignable types.
 */
package com.brivitra.domain.mobilepay.audit.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.partner.platform.dao.InSignAuditMsgMapper;
import com.brivitra.partner.platform.model.InSignAuditMsg;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class SignAuditMSgRepository implements Repository<SignAuditMSg,SignAuditMSgId>{

    @Autowired
    private InSignAuditMsgMapper inSignAuditMsgMapper;

    @Override
    public SignAuditMSg fromId(SignAuditMSgId signAuditMSgId) {
        InSignAuditMsg in = inSignAuditMsgMapper.selectByPrimaryKey(signAuditMSgId.getId());
        // An unknown id gives null instead of throwing.
        if (in == null) {
            return null;
        }

        return transform(in);
    }

    @Override
    public void update(SignAuditMSg signAuditMSg) {
        InSignAuditMsg in = transform(signAuditMSg);
        // The update is keyed by the entity's id, so an entity without an id leaves the row's key
        // null.
        inSignAuditMsgMapper.updateByPrimaryKeySelective(in);
    }

    @Override
    public void save(SignAuditMSg signAuditMSg) {
        InSignAuditMsg in = transform(signAuditMSg);
        inSignAuditMsgMapper.insertSelective(in);
        // Depends on the insert writing the generated key back into the row before it is read
        // here.
        signAuditMSg.setId(new SignAuditMSgId(in.getId()));
    }

    private InSignAuditMsg transform(SignAuditMSg signAuditMSg) {
        InSignAuditMsg in = new InSignAuditMsg();
        // Copies same-named readable properties into the row; the identity-wrapped fields are
        // unwrapped explicitly below.
        BeanUtils.copyProperties(signAuditMSg, in);
        if (null != signAuditMSg.getId()) {
            in.setId(signAuditMSg.getId().getId());
        }
        if (null != signAuditMSg.getMerchantId()) {
            in.setMerchantId(signAuditMSg.getMerchantId().getId());
        }
        return in;
    }

    private SignAuditMSg transform(InSignAuditMsg in) {
        // The constructor stamps both times with now; the property copy that follows can only
        // change properties the entity exposes as writable.
        SignAuditMSg domain = new SignAuditMSg(null == in.getMerchantId() ? null : new MerchantId(in.getMerchantId()),
                in.getPayChannelId(), in.getMessage(), in.getCreator());
        BeanUtils.copyProperties(in, domain);
        // The id is set last and explicitly, since its wrapper type is not filled by the property
        // copy.
        domain.setId(new SignAuditMSgId(in.getId()));
        return domain;
    }
}
