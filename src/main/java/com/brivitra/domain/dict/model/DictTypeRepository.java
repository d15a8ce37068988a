/*
 * Spring component that loads a dictionary type, together with its enabled items, by type code. It
 * uses two mappers in sequence: InSysDictTypeMapper finds the type row, then InSysDictItemMapper
 * fetches the items under that row's code. Each item row becomes a DictItem, and the whole is
 * returned as one DictType, or null when the type lookup is not unique.
 */
package com.brivitra.domain.dict.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.partner.platform.dao.InSysDictItemMapper;
import com.brivitra.partner.platform.dao.InSysDictTypeMapper;
import com.brivitra.partner.platform.model.InSysDictItem;
import com.brivitra.partner.platform.model.InSysDictItemExample;
import com.brivitra.partner.platform.model.InSysDictType;
import com.brivitra.partner.platform.model.InSysDictTypeExample;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class DictTypeRepository implements Repository<DictType, DictTypeId> {

    private static final Logger log = LoggerFactory.getLogger(DictTypeRepository.class);

    @Autowired
    private InSysDictTypeMapper inSysDictTypeMapper;

    @Autowired
    private InSysDictItemMapper inSysDictItemMapper;


    @Override
    public DictType fromId(DictTypeId dictTypeId) {
        return null;
    }


    @Override
    public void update(DictType dictType) {

    }

    @Override
    public void save(DictType dictType) {

    }

    /**
     * 根据Typecode获取字典实体
     *
     * @param typeCode 字典CODE
     * @return 字典实体
     */
    public DictType fromTypeCode(String typeCode) {
        InSysDictTypeExample typeExample = new InSysDictTypeExample();
        typeExample.createCriteria().andTypeCodeEqualTo(typeCode);
        List<InSysDictType> inSysDictTypeList = inSysDictTypeMapper.selectByExample(typeExample);
        DictType dictType = null;
        // Requires exactly one matching type row. Zero rows and duplicates both return null after
        // logging, so two rows with the same code give null and neither is picked.
        if(inSysDictTypeList != null && inSysDictTypeList.size() == 1){
            InSysDictType type = inSysDictTypeList.get(0);

            // Starts empty, so a type with no enabled items gets an empty list and not null.
            List<DictItem> itemList = new ArrayList<>();
            InSysDictItemExample itemExample = new InSysDictItemExample();
            // Only enabled items are loaded. The type row itself is not filtered on any status.
            itemExample.createCriteria().andTypeCodeEqualTo(type.getTypeCode()).andStatusEqualTo(DictItem.Status.ENABLE.getCode());
            List<InSysDictItem> inSysDictItemList = inSysDictItemMapper.selectByExample(itemExample);
            //组装字典项
            if(inSysDictItemList != null && inSysDictItemList.size() > 0){
                for(InSysDictItem in : inSysDictItemList){
                    DictItem dictItem = new DictItem(in.getTypeCode(),in.getItemCode(),in.getItemName(),in.getStatus(),in.getSort());
                    itemList.add(dictItem);
                }
            }
            dictType = new DictType(type.getTypeCode(),type.getTypeName(),type.getSysFlag(),itemList);
        }else {
            log.info("该字典不存在或存在多个错误数据："+typeCode);
        }
        return dictType;
    }
}
