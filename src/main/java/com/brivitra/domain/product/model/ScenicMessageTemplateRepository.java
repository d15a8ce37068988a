/*
 * Stores scenic message templates through a generated mapper and lists the stored rows for one
 * merchant and applet. Saving converts the entity to an InSignScenicMessageTemplate row, inserts
 * it and copies the generated id back onto the entity. The list query returns the raw row objects
 * rather than entities, and it returns an empty list instead of null.
 */
package com.brivitra.domain.product.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.product.dao.mapper.InSignScenicMessageTemplateMapper;
import com.brivitra.product.dao.model.InSignScenicMessageTemplate;
import com.brivitra.product.dao.model.InSignScenicMessageTemplateExample;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ScenicMessageTemplateRepository implements Repository<ScenicMessageTemplate, ScenicMessageTemplateId> {

    /**
     * The mapper used by save and by the list query.
     */
    private final InSignScenicMessageTemplateMapper templateMapper;

    @Autowired
    public ScenicMessageTemplateRepository(InSignScenicMessageTemplateMapper templateMapper) {
        this.templateMapper = templateMapper;
    }

    @Override
    public ScenicMessageTemplate fromId(ScenicMessageTemplateId scenicMessageTemplateId) {
        return null;
    }

    @Override
    public void update(ScenicMessageTemplate scenicMessageTemplate) {

    }

    @Override
    public void save(ScenicMessageTemplate scenicMessageTemplate) {
        Objects.requireNonNull(scenicMessageTemplate);
        InSignScenicMessageTemplate inEntity = this.convertToInEntity(scenicMessageTemplate);
        this.templateMapper.insertSelective(inEntity);
        // The id generated on insert is read from the row and set on the entity, so the mapper
        // must fill it in.
        scenicMessageTemplate.setId(new ScenicMessageTemplateId(inEntity.getId()));
    }

    /**
     * 根据商户和风景区获取消息模板列表
     *
     * @param merchantId
     * @param scenicAppletId
     * @return java.util.List<com.brivitra.product.dao.model.InSignScenicMessageTemplate>
     */
    public List<InSignScenicMessageTemplate> fromMerchantIdAndScenicAppletId(MerchantId merchantId,ScenicAppletId scenicAppletId) {
        Objects.requireNonNull(merchantId);
        Objects.requireNonNull(scenicAppletId);
        InSignScenicMessageTemplateExample example = new InSignScenicMessageTemplateExample();
        // Both conditions sit in one criteria and are joined with AND, so only templates for that
        // exact merchant and applet pair match.
        example.createCriteria().andMerchantIdEqualTo(merchantId.getId()).andSignScenicAppletIdEqualTo(scenicAppletId.getId());
        List<InSignScenicMessageTemplate> inList = this.templateMapper.selectByExample(example);
        // A null result and an empty result both become a new empty list, so callers can iterate
        // without a null check.
        if (inList == null || inList.size() == 0) {
            return new ArrayList<>();
        }
        return inList;
    }

    /**
     *
     * @param template
     * @return com.brivitra.product.dao.model.InSignScenicMessageTemplate
     */
    private InSignScenicMessageTemplate convertToInEntity(ScenicMessageTemplate template) {
        InSignScenicMessageTemplate inTemplate = new InSignScenicMessageTemplate();
        // Spring copies the same-named properties of assignable types first; the wrapper ids, the
        // timestamp and the type are unwrapped explicitly afterwards.
        BeanUtils.copyProperties(template, inTemplate);
        // Each wrapper is unwrapped only when present, so a null id, merchant, applet, timestamp
        // or type is skipped instead of causing an exception.
        Optional.ofNullable(template.getId()).ifPresent(id -> inTemplate.setId(id.getId()));
        Optional.ofNullable(template.getMerchantId()).ifPresent(id -> inTemplate.setMerchantId(id.getId()));
        // The entity's scenicAppletId goes into the row's signScenicAppletId, the field the list
        // query above filters on.
        Optional.ofNullable(template.getScenicAppletId()).ifPresent(id -> inTemplate.setSignScenicAppletId(id.getId()));
        Optional.ofNullable(template.getTimestamp()).ifPresent(time -> {inTemplate.setCreateTime(time.getCreateTime());inTemplate.setUpdateTime(time.getUpdateTime());});
        // The enum's code is stored in the row's type field.
        Optional.ofNullable(template.getScenicTemplateType()).ifPresent(type -> inTemplate.setType(type.code));
        return inTemplate;
    }
}
