/*
 * Spring component that loads one enabled dictionary item by type code and item code through
 * InSysDictItemMapper. It builds a DictItem from the matching row, or returns null after logging
 * when there is none.
 */
package com.brivitra.domain.dict.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.partner.platform.dao.InSysDictItemMapper;
import com.brivitra.partner.platform.model.InSysDictItem;
import com.brivitra.partner.platform.model.InSysDictItemExample;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class DictItemRepository implements Repository<DictItem, DictItemId> {

    private static final Logger log = LoggerFactory.getLogger(DictItemRepository.class);

    @Autowired
    private InSysDictItemMapper inSysDictItemMapper;


    @Override
    public DictItem fromId(DictItemId dictItemId) {
        return null;
    }


    @Override
    public void update(DictItem dictItem) {

    }

    @Override
    public void save(DictItem dictItem) {

    }

    /**
     * 根据ItemCode获取字典项实体
     *
     * @param typeCode 字典组CODE
     * @param itemCode 字典CODE
     * @return 字典项实体
     */
    public DictItem fromItemCode(String typeCode,String itemCode) {
        InSysDictItemExample example = new InSysDictItemExample();
        // The three conditions are combined with AND, so a disabled item is treated the same as a
        // missing one.
        example.createCriteria().andTypeCodeEqualTo(typeCode).andItemCodeEqualTo(itemCode).andStatusEqualTo(DictItem.Status.ENABLE.getCode());
        List<InSysDictItem> inList = inSysDictItemMapper.selectByExample(example);
        DictItem dictItem = null;
        // When several enabled rows share the same codes, only the first row returned is used.
        // With none, the method logs the codes and returns null.
        if(inList != null && inList.size() > 0){
            InSysDictItem in = inList.get(0);
            dictItem = new DictItem(in.getTypeCode(),in.getItemCode(),in.getItemName(),in.getStatus(),in.getSort());
        }else {
            log.info("未找到该字典项目typeCode："+typeCode+"itemCode:"+itemCode);
        }
        return dictItem;
    }
}
