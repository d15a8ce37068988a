/*
 * Repository for PufaMerchantPayType entities, backed by the InXingyeMerchantPayType table mapper.
 * Reads convert a row into the domain entity and then attach the id wrapper. Writes convert the
 * entity back into a row object, mapping the Status enum to its byte code and unwrapping the id.
 * They then call the mapper's selective update or insert.
 */
package com.brivitra.domain.mobilepay.signed.pufa.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.partner.platform.dao.InXingyeMerchantPayTypeMapper;
import com.brivitra.partner.platform.model.InXingyeMerchantPayType;
import com.google.common.base.Preconditions;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class PufaMerchantPayTypeRepository implements Repository<PufaMerchantPayType, PufaMerchantPayTypeId> {

    @Autowired
    private InXingyeMerchantPayTypeMapper inXingyeMerchantPayTypeMapper;


    @Override
    public PufaMerchantPayType fromId(PufaMerchantPayTypeId id) {
        Preconditions.checkNotNull(id);
        InXingyeMerchantPayType inXingyeMerchantPayType = inXingyeMerchantPayTypeMapper.selectByPrimaryKey(id.getId());
        PufaMerchantPayType payType = convertToDomain(inXingyeMerchantPayType);
        // The all-args constructor takes no id, so the id is set after conversion.
        payType.setId(id);
        return payType;
    }

    @Override
    public void update(PufaMerchantPayType entity) {
        // An update needs the primary key, so an entity without an id is rejected.
        Preconditions.checkNotNull(entity.getId());
        InXingyeMerchantPayType inXingyeMerchantPayType = convertToInEntity(entity);
        inXingyeMerchantPayTypeMapper.updateByPrimaryKeySelective(inXingyeMerchantPayType);
    }

    @Override
    public void save(PufaMerchantPayType entity) {
        InXingyeMerchantPayType inEntity = convertToInEntity(entity);
        inXingyeMerchantPayTypeMapper.insertSelective(inEntity);
    }


    /**
     * A stored status of 0 maps to OPENED and any other value to CLOSED, matching the enum codes 0
     * and 1.
     */
    private PufaMerchantPayType convertToDomain(InXingyeMerchantPayType inType){
        return new PufaMerchantPayType(
                inType.getMerchantId()
                ,inType.getXyPayTypeId()
                ,inType.getApiCode()
                ,inType.getStatus() == 0 ? PufaMerchantPayType.Status.OPENED : PufaMerchantPayType.Status.CLOSED
                ,inType.getBillRate()
                ,inType.getUpdateBillRate()
                ,inType.getRateOperationTime()
                ,inType.getUpdateTime()
                ,inType.getCreateTime()
        );
    }

    private InXingyeMerchantPayType convertToInEntity(PufaMerchantPayType payType){
        InXingyeMerchantPayType type = new InXingyeMerchantPayType();
        // Properties with matching names are copied first. Status and id have different types in
        // the two classes, so they are set explicitly below.
        BeanUtils.copyProperties(payType,type);
        type.setStatus(payType.getStatus().code);
        // A new entity has no id yet, which leaves the row id null for the insert.
        type.setId(payType.getId() == null ? null : payType.getId().getId());
        return type;
    }
}
