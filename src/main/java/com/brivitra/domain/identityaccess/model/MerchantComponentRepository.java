/*
 * Stores MerchantComponent entities through two mappers. InMerchantComponentMapper handles insert
 * and update of row objects built by converToIn. MerchantComponentDalDomainMapper reads one
 * component as a MerchantComponentInfoDTO and performs deletes. Reading rebuilds the enums from
 * their stored bytes through IsIndex.getIndex and Plat.getPlat, the reverse of converToIn, which
 * writes each enum's value field.
 */
package com.brivitra.domain.identityaccess.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.domain.product.model.ProductId;
import com.brivitra.partner.platform.dao.InMerchantComponentMapper;
import com.brivitra.partner.platform.model.InMerchantComponent;
import com.brivitra.privileges.dal.dto.MerchantComponentInfoDTO;
import com.brivitra.privileges.dal.mapper.MerchantComponentDalDomainMapper;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class MerchantComponentRepository implements
        Repository<MerchantComponent, MerchantComponentId> {

    @Autowired
    private InMerchantComponentMapper inMerchantComponentMapper;

    @Autowired
    private MerchantComponentDalDomainMapper merchantComponentDalDomainMapper;

    @Override
    public MerchantComponent  fromId(MerchantComponentId merchantComponentId) {
        return null;
    }

    /**
     * The id is set after conversion because converToIn never copies it. A component without an id
     * fails at getId().getId().
     */
    @Override
    public void update(MerchantComponent merchantComponent) {
        InMerchantComponent inMerchantComponent = converToIn(merchantComponent);
        inMerchantComponent.setId(merchantComponent.getId().getId());
        inMerchantComponentMapper.updateByPrimaryKeySelective(inMerchantComponent);
    }

    @Override
    public void save(MerchantComponent merchantComponent) {
        InMerchantComponent inMerchantComponent = converToIn(merchantComponent);
        inMerchantComponentMapper.insertSelective(inMerchantComponent);
        // The entity takes its id from the row object after the insert, so later update calls on
        // the same entity have an id to match on.
        merchantComponent.setId(new MerchantComponentId(inMerchantComponent.getId()));
    }

    /**
     * isIndex, plat and productId are dereferenced, so each must be non-null or conversion throws
     * NullPointerException. parentId and the remaining fields pass through as they are, null
     * included.
     */
    public InMerchantComponent converToIn(MerchantComponent merchantComponent) {
        InMerchantComponent inMerchantComponent = new InMerchantComponent();
        inMerchantComponent.setName(merchantComponent.getName());
        inMerchantComponent.setCode(merchantComponent.getCode());
        inMerchantComponent.setDescription(merchantComponent.getDescription());
        inMerchantComponent.setUrl(merchantComponent.getUrl());
        inMerchantComponent.setState(merchantComponent.getState());
        inMerchantComponent.setIsIndex(merchantComponent.getIsIndex().value);
        inMerchantComponent.setMenuSort(merchantComponent.getMenuSort());
        inMerchantComponent.setPlat(merchantComponent.getPlat().value);
        inMerchantComponent.setProductId(merchantComponent.getProductId().getId());
        inMerchantComponent.setParentId(merchantComponent.getParentId());
        inMerchantComponent.setUpdateTime(merchantComponent.getUpdateTime());
        inMerchantComponent.setCreateTime(merchantComponent.getCreateTime());
        inMerchantComponent.setType(merchantComponent.getType());
        return inMerchantComponent;
    }

    /**
     * Returns null when no DTO is found. A stored isIndex other than 0 or 1, or a plat other than
     * 1 or 3, throws IllegalArgumentException instead of returning. The entity's id is the
     * argument, not a value read from the DTO.
     */
    public MerchantComponent seletById(MerchantComponentId merchantComponentId){
        MerchantComponentInfoDTO merchantComponentInfoDTO = merchantComponentDalDomainMapper.getComponentById(merchantComponentId.getId());
        if (merchantComponentInfoDTO != null) {
            MerchantComponent merchantComponent = new MerchantComponent(merchantComponentInfoDTO.getName(), merchantComponentInfoDTO.getCode(), merchantComponentInfoDTO.getDescription(), merchantComponentInfoDTO.getUrl(), merchantComponentInfoDTO.getState(), MerchantComponent.IsIndex
                    .getIndex(merchantComponentInfoDTO.getIsIndex()), merchantComponentInfoDTO.getMenuSort(), MerchantComponent.Plat.getPlat(merchantComponentInfoDTO.getPlat()), new ProductId(merchantComponentInfoDTO.getProductId()), merchantComponentInfoDTO.getParentId(), merchantComponentInfoDTO.getCreateTime(), merchantComponentInfoDTO.getUpdateTime(), merchantComponentInfoDTO.getType());
            merchantComponent.setId(merchantComponentId);
            return merchantComponent;
        }
        return null;
    }

    public int deleteById(MerchantComponentId merchantComponentId){
        return merchantComponentDalDomainMapper.deleteById(merchantComponentId.getId());
    }

    /**
     * Takes a raw Long rather than a MerchantComponentId. Like deleteById, it returns the mapper's
     * int result unchanged.
     */
    public int deleteSonAll(Long id){
        return merchantComponentDalDomainMapper.deleteSonAll(id);
    }
}
