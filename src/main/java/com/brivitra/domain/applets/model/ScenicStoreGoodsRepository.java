/*
 * Persists the store-to-goods link entity ScenicStoreGoods through the generated
 * InScenicStoreGoodsMapper. Every read passes a row through transformOut and every write passes
 * the entity through transformIn, so those two methods hold the whole field mapping. Writes are
 * selective, so null fields are left out of the SQL; save stamps the creation time and update
 * stamps the modification time. Lookups by goods and store use only the first matching row, while
 * the delete removes every matching row.
 */
package com.brivitra.domain.applets.model;

import com.brivitra.applets.dao.mapper.InScenicStoreGoodsMapper;
import com.brivitra.applets.dao.model.InScenicStoreGoods;
import com.brivitra.applets.dao.model.InScenicStoreGoodsExample;
import com.brivitra.dddbase.Repository;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ScenicStoreGoodsRepository implements Repository<ScenicStoreGoods, ScenicStoreGoodsId> {

    @Autowired
    private InScenicStoreGoodsMapper inScenicStoreGoodsMapper;

    @Override
    public ScenicStoreGoods fromId(ScenicStoreGoodsId scenicStoreGoodsId) {
        // Returns null when no row has this key, because transformOut maps a null row to null.
        InScenicStoreGoods inGoods = inScenicStoreGoodsMapper.selectByPrimaryKey(scenicStoreGoodsId.getId());
        return transformOut(inGoods);
    }

    @Override
    public void update(ScenicStoreGoods scenicStoreGoods) {
        // The entity must be non-null and carry a status, because transformIn dereferences both.
        // createTime is not set here, so the selective update leaves the stored value alone.
        InScenicStoreGoods inGoods = transformIn(scenicStoreGoods);
        inGoods.setUpdateTime(new Date());
        inScenicStoreGoodsMapper.updateByPrimaryKeySelective(inGoods);
    }

    @Override
    public void save(ScenicStoreGoods scenicStoreGoods) {
        InScenicStoreGoods inGoods = transformIn(scenicStoreGoods);
        inGoods.setCreateTime(new Date());
        inScenicStoreGoodsMapper.insertSelective(inGoods);
    }

    /**
     * Takes the goods id first, then the store id. If several rows match, only the first one the
     * mapper returns is used.
     */
    public ScenicStoreGoods selectByStoreIdAndGoodsId(Long goodsId, Long storeId) {
        InScenicStoreGoodsExample example = new InScenicStoreGoodsExample();
        InScenicStoreGoodsExample.Criteria criteria = example.createCriteria();
        criteria.andGoodsIdEqualTo(goodsId);
        criteria.andStoreIdEqualTo(storeId);
        List<InScenicStoreGoods> inGoodsList = inScenicStoreGoodsMapper.selectByExample(example);

        if (inGoodsList==null || inGoodsList.isEmpty()) {
            return null;
        }
        return transformOut(inGoodsList.get(0));
    }

    public void deleteByStoreIdAndGoodsId(Long goodsId, Long storeId) {
        InScenicStoreGoodsExample example = new InScenicStoreGoodsExample();
        InScenicStoreGoodsExample.Criteria criteria = example.createCriteria();
        // Removes every row that matches both ids, not just one.
        criteria.andGoodsIdEqualTo(goodsId).andStoreIdEqualTo(storeId);
        inScenicStoreGoodsMapper.deleteByExample(example);
    }

    private ScenicStoreGoods transformOut(InScenicStoreGoods inGoods) {
        ScenicStoreGoods goods = null;
        if (inGoods != null) {
            // The stored status value becomes the enum before the entity is built. The id is set
            // afterwards because the constructor does not take it.
            ScenicStoreGoodsStatus status = ScenicStoreGoodsStatus.getGoodsStatus(inGoods.getStatus());
            goods = new ScenicStoreGoods(inGoods.getStoreId(), inGoods.getGoodsId(), inGoods.getStoreUserId(), status);
            goods.setId(new ScenicStoreGoodsId(inGoods.getId()));
        }
        return goods;
    }

    private InScenicStoreGoods transformIn(ScenicStoreGoods goods) {
        InScenicStoreGoods inGoods = null;
        if (goods != null) {
            inGoods = new InScenicStoreGoods();
            inGoods.setGoodsId(goods.getGoodsId());
            // A new entity has no id yet, so the field stays null and insertSelective omits the
            // column.
            if (goods.getId() != null) {
                inGoods.setId(goods.getId().getId());
            }
            inGoods.setStatus(goods.getStatus().getStatus());
            inGoods.setStoreId(goods.getStoreId());
            inGoods.setStoreUserId(goods.getStoreUserId());
        }
        return inGoods;
    }

}
