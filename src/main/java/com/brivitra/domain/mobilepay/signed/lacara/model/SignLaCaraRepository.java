/*
 * Maps SignLaCara signing aggregates to and from InSignLaCara rows through the generated mapper
 * and example criteria. fromId and getByRequestId both rebuild the aggregate through
 * convertToDomain, which turns stored status codes back into Status and LaCaraStatus values and
 * attaches the id. update goes the other way, copying bean properties and writing both statuses
 * back as codes. The two lookups differ on absence: fromId throws SignLaCaraNotExistException,
 * while getByRequestId returns null.
 */
package com.brivitra.domain.mobilepay.signed.lacara.model;

import com.brivitra.commons.exception.BaseException;
import com.brivitra.dddbase.Repository;
import com.brivitra.domain.mobilepay.signed.lacara.service.SignLaCaraNotExistException;
import com.brivitra.partner.platform.dao.InSignLaCaraMapper;
import com.brivitra.partner.platform.model.InSignLaCara;
import com.brivitra.partner.platform.model.InSignLaCaraExample;

import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.Validate;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class SignLaCaraRepository implements Repository<SignLaCara, SignLaCaraId> {

    private InSignLaCaraMapper inSignLaCaraMapper;

    @Autowired
    public SignLaCaraRepository(InSignLaCaraMapper inSignLaCaraMapper) {
        this.inSignLaCaraMapper = inSignLaCaraMapper;
    }

    /**
     * A null id is rejected with a message, and a missing row with SignLaCaraNotExistException.
     */
    @Override
    public SignLaCara fromId(SignLaCaraId id) {
        Validate.notNull(id, "拉卡拉id不能为空");

        InSignLaCara inSignLaCara = inSignLaCaraMapper.selectByPrimaryKey(id.getId());
        if (inSignLaCara == null){
            throw new SignLaCaraNotExistException();
        }
        SignLaCara laCara = convertToDomain(inSignLaCara);
        laCara.setId(id);
        return laCara;
    }

    /**
     * Needs an id, which convertToInEntity checks. The selective update skips null properties, so
     * fields left null on the aggregate keep their stored values.
     */
    @Override
    public void update(SignLaCara entity) {
        InSignLaCara inSignLaCara = convertToInEntity(entity);
        inSignLaCaraMapper.updateByPrimaryKeySelective(inSignLaCara);
    }

    @Override
    public void save(SignLaCara entity) {
    }

    /**
     * Finds the signing made under a request id, limited to pay channel id 6. A null request id
     * fails with NullPointerException before any query runs.
     */
    public SignLaCara getByRequestId(String requestId){
        Objects.requireNonNull(requestId);
        InSignLaCaraExample example = new InSignLaCaraExample();
        example.createCriteria().andRequestIdEqualTo(requestId).andPayChannelIdEqualTo(6);
        List<InSignLaCara> inSignLaCaras = inSignLaCaraMapper.selectByExample(example);
        // No match yields null, so callers must check for it instead of catching an exception.
        if (inSignLaCaras == null || inSignLaCaras.size() == 0) return null;
        // Two or more rows for one request id raise a BaseException with an empty code rather than
        // picking one.
        if (inSignLaCaras.size() > 1){
            throw new BaseException("", "拉卡拉签约信息重复");
        }
        return convertToDomain(inSignLaCaras.get(0));
    }

    /**
     * Status and LaCara status columns go through the getStatus lookups. Every other column is
     * passed by position, so the argument order must match the SignLaCara constructor.
     */
    private SignLaCara convertToDomain(InSignLaCara inSignLaCara){
        SignLaCara signLaCara = new SignLaCara(
                inSignLaCara.getMerchantId(),
                SignLaCara.Status.getStatus(inSignLaCara.getStatus()),
                SignLaCara.LaCaraStatus.getStatus(inSignLaCara.getLaCaraStatus()),
                inSignLaCara.getCreateTime(),
                inSignLaCara.getUpdateTime(),
                inSignLaCara.getBusinessLicense(),
                inSignLaCara.getTaxRegistration(),
                inSignLaCara.getIdCard(),
                inSignLaCara.getBankCard(),
                inSignLaCara.getStoreFront(),
                inSignLaCara.getStoreCheckstand(),
                inSignLaCara.getStoreInfo(),
                inSignLaCara.getAgreementStatus(),
                inSignLaCara.getSpecialStatus(),
                inSignLaCara.getAppid(),
                inSignLaCara.getMchId(),
                inSignLaCara.getPayChannelId(),
                inSignLaCara.getGreement(),
                inSignLaCara.getGreementOss(),
                inSignLaCara.getBusinessLicenseOss(),
                inSignLaCara.getTaxRegistrationOss(),
                inSignLaCara.getIdCardOss(),
                inSignLaCara.getBankCardOss(),
                inSignLaCara.getStoreFrontOss(),
                inSignLaCara.getStoreCheckstandOss(),
                inSignLaCara.getStoreInfoOss(),
                inSignLaCara.getSpecial(),
                inSignLaCara.getSpecialOss(),
                inSignLaCara.getRequestId(),
                inSignLaCara.getErrMsg()
        );
        // The row's key is wrapped here, so aggregates from both fromId and getByRequestId come
        // back with ids.
        signLaCara.setId(new SignLaCaraId(inSignLaCara.getId()));
        return signLaCara;
    }

    /**
     * Copies same-named properties, then writes the two statuses and the id explicitly in their
     * stored forms: the status codes and the Long inside SignLaCaraId.
     */
    private InSignLaCara convertToInEntity(SignLaCara signLaCara){
        Validate.notNull(signLaCara.getId());
        InSignLaCara inSignLaCara = new InSignLaCara();
        BeanUtils.copyProperties(signLaCara, inSignLaCara);
        inSignLaCara.setStatus(signLaCara.getStatus().code);
        inSignLaCara.setLaCaraStatus(signLaCara.getLaCaraStatus().code);
        inSignLaCara.setId(signLaCara.getId().getId());
        return inSignLaCara;
    }
}
