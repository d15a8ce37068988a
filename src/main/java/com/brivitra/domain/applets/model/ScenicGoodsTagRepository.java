/*
 * Persists ScenicGoodsTag entities through the tag mapper. save inserts one row, saveList inserts
 * each element in turn, and deleteGoodsTagList removes the tag rows of one goods. transformIn and
 * transformOut convert between the domain entity and the persistent row.
 */
package com.brivitra.domain.applets.model;

import com.brivitra.applets.dao.mapper.InScenicGoodsTagMapper;
import com.brivitra.applets.dao.model.InScenicGoodsTag;
import com.brivitra.applets.dao.model.InScenicGoodsTagExample;
import com.brivitra.dddbase.Repository;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ScenicGoodsTagRepository implements Repository<ScenicGoodsTag, ScenicGoodsTagId> {

    @Autowired
    private InScenicGoodsTagMapper inScenicGoodsTagMapper;

    @Override
    public ScenicGoodsTag fromId(ScenicGoodsTagId scenicGoodsTagId) {
        return null;
    }

    @Override
    public void update(ScenicGoodsTag scenicGoodsTag) {

    }

    @Override
    public void save(ScenicGoodsTag scenicGoodsTag) {
        // transformIn copies only the goods id and tag name, so the key comes from the insert and
        // is not written back to the entity.
        InScenicGoodsTag inGoodsTag = transformIn(scenicGoodsTag);
        inScenicGoodsTagMapper.insertSelective(inGoodsTag);
    }

    public void saveList(List<ScenicGoodsTag> tagList) {
        // A null or empty list inserts nothing; otherwise each tag is inserted with its own call,
        // in list order.
        if (tagList != null && !tagList.isEmpty()) {
            for (ScenicGoodsTag goodsTag : tagList) {
                save(goodsTag);
            }
        }
    }

    /**
     * 根据goodsId删除goods所有的tag
     * @param goodsId
     */
    public void deleteGoodsTagList(ScenicGoodsId goodsId) {
        InScenicGoodsTagExample example = new InScenicGoodsTagExample();
        InScenicGoodsTagExample.Criteria criteria = example.createCriteria();
        // Removes every tag row of the goods, however many exist; a null goodsId fails when its id
        // is read.
        criteria.andGoodsIdEqualTo(goodsId.getId());
        inScenicGoodsTagMapper.deleteByExample(example);
    }

    /**
     * 序列转换为持久化模型
     * @param goodsTag
     * @return
     */
    public InScenicGoodsTag transformIn(ScenicGoodsTag goodsTag) {
        InScenicGoodsTag inGoodsTag = null;
        if (goodsTag != null) {
            inGoodsTag = new InScenicGoodsTag();
            if (goodsTag.getGoodsId() != null) {
                inGoodsTag.setGoodsId(goodsTag.getGoodsId().getId());
            }
            inGoodsTag.setTagName(goodsTag.getTagName());
        }
        return inGoodsTag;
    }

    /**
     * 持久化模型转换为序列
     * @param inGoodsTag
     * @return
     */
    public ScenicGoodsTag transformOut(InScenicGoodsTag inGoodsTag) {
        ScenicGoodsTag goodsTag = null;
        if (inGoodsTag != null) {
            // The goods id column is wrapped without a null check, and the row id is set after
            // construction because the constructor takes none.
            goodsTag = new ScenicGoodsTag(new ScenicGoodsId(inGoodsTag.getGoodsId()), inGoodsTag.getTagName());
            goodsTag.setId(new ScenicGoodsTagId(inGoodsTag.getId()));
        }
        return goodsTag;
    }
}
