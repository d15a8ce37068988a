/*
 * Maps PufaMerchantPayType domain objects to and from stored rows through the mapper. Reads
 * convert a row into the domain object and attach the requested id. Writes copy the domain
 * object's properties onto a new row object, then set the status code and raw id by hand.
 */
package com.brivitra.domain.mobilepay.signed.pufa.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.partner.platform.dao.InXingyeMerchantPayTypeMapper;
import com.brivitra.partner.platform.model.InXingyeMerchantPayType;

import org.apache.commons.lang3.Validate;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 商户支付方式
 *
 **/
@Component
public class PufaMerchantPayTypeRepository implements Repository<PufaMerchantPayType, PufaMerchantPayTypeId> {

    @Autowired
    private InXingyeMerchantPayTypeMapper inXingyeMerchantPayTypeMapper;

    @Override
    public PufaMerchantPayType fromId(PufaMerchantPayTypeId id) {
        Validate.notNull(id);
        InXingyeMerchantPayType inXingyeMerchantPayType = inXingyeMerchantPayTypeMapper.selectByPrimaryKey(id.getId());
        //转换
        PufaMerchantPayType payType = convertToDomain(inXingyeMerchantPayType);
        // The constructor takes no id, so the id the caller asked for is attached afterwards.
        payType.setId(id);
        return payType;
    }

    @Override
    public void update(PufaMerchantPayType entity) {
        // Update needs an id because it targets the row by primary key; the selective update
        // writes only the non-null fields of the copied row.
        Validate.notNull(entity.getId());
        InXingyeMerchantPayType inXingyeMerchantPayType = convertToInEntity(entity);
        inXingyeMerchantPayTypeMapper.updateByPrimaryKeySelective(inXingyeMerchantPayType);
    }

    @Override
    public void save(PufaMerchantPayType entity) {
        InXingyeMerchantPayType inEntity = convertToInEntity(entity);
        inXingyeMerchantPayTypeMapper.insertSelective(inEntity);
    }

    private PufaMerchantPayType convertToDomain(InXingyeMerchantPayType inType) {
        // Only the OPENED code maps to OPENED; any other stored status becomes CLOSED.
        return new PufaMerchantPayType(
                inType.getMerchantId(),
                inType.getXyPayTypeId(),
                inType.getApiCode(),
                inType.getStatus().byteValue() == PufaMerchantPayType.Status.OPENED.code ?
                PufaMerchantPayType.Status.OPENED :
                PufaMerchantPayType.Status.CLOSED,
                inType.getBillRate(),
                inType.getUpdateBillRate(),
                inType.getRateOperationTime(),
                inType.getUpdateTime(),
                inType.getCreateTime()
        );
    }

    private InXingyeMerchantPayType convertToInEntity(PufaMerchantPayType payType) {
        InXingyeMerchantPayType type = new InXingyeMerchantPayType();
        // After the bulk copy of same-named properties, status and id are set explicitly: the enum
        // becomes its code, and the id wrapper becomes its raw value, or null for an object not
        // yet saved, as in save.
        BeanUtils.copyProperties(payType, type);
        type.setStatus(payType.getStatus().code);
        type.setId(payType.getId() == null ? null:payType.getId().getId());
        return type;
    }
}
