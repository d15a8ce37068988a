/*
 * Converts rental goods between the ScenicGoods domain object and its persistent row, and reads
 * and writes them through the goods mapper. Reads (fromId, fromByName) end in transformOut, which
 * yields null for a missing row. Writes (update, save) start with transformIn and then stamp one
 * time: update sets only the update time and save only the create time. fromByName looks for a
 * live goods with the same name under one merchant.
 */
package com.brivitra.domain.applets.model;

import com.brivitra.applets.dao.mapper.InScenicGoodsMapper;
import com.brivitra.applets.dao.model.InScenicGoods;
import com.brivitra.applets.dao.model.InScenicGoodsExample;
import com.brivitra.dddbase.Repository;
import com.brivitra.merchant.domain.model.MerchantId;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ScenicGoodsRepository implements Repository<ScenicGoods, ScenicGoodsId> {

    @Autowired
    private InScenicGoodsMapper inScenicGoodsMapper;

    @Override
    public ScenicGoods fromId(ScenicGoodsId scenicGoodsId) {
        // selectByPrimaryKey yields null for an unknown id, and transformOut passes that on as a
        // null result.
        InScenicGoods inGoods = inScenicGoodsMapper.selectByPrimaryKey(scenicGoodsId.getId());
        return transformOut(inGoods);
    }

    @Override
    public void update(ScenicGoods scenicGoods) {
        InScenicGoods inGoods = transformIn(scenicGoods);
        // transformIn never sets the create time, and the selective update skips null columns, so
        // the stored create time is kept.
        inGoods.setUpdateTime(new Date());
        inScenicGoodsMapper.updateByPrimaryKeySelective(inGoods);
    }

    @Override
    public void save(ScenicGoods scenicGoods) {
        InScenicGoods inGoods = transformIn(scenicGoods);
        inGoods.setCreateTime(new Date());
        inScenicGoodsMapper.insertSelective(inGoods);
        // The new key is read back from the persistent object after the insert, so the domain
        // object gets whatever id the mapper left on inGoods.
        scenicGoods.setId(new ScenicGoodsId(inGoods.getId()));
    }

    /**
     * Returns the first non-deleted goods of the merchant with exactly this name, or null. Passing
     * the id of a goods being edited excludes that row, so the goods cannot match itself; a null
     * goodsId searches all of the merchant's goods.
     */
    public ScenicGoods fromByName(String goodsName, MerchantId merchantId, ScenicGoodsId goodsId) {
        InScenicGoodsExample example = new InScenicGoodsExample();
        InScenicGoodsExample.Criteria criteria = example.createCriteria();
        criteria.andGoodsNameEqualTo(goodsName);
        criteria.andMerchantIdEqualTo(merchantId.getId());
        if (goodsId != null) {
            criteria.andIdNotEqualTo(goodsId.getId());
        }
        criteria.andDeleteTagEqualTo(ScenicGoods.GoodsDeleteTag.TAG_NO.getTag());
        List<InScenicGoods> inGoods = inScenicGoodsMapper.selectByExample(example);
        if (inGoods != null && !inGoods.isEmpty()) {
            return transformOut(inGoods.get(0));
        }
        return null;
    }

    /**
     * 领域模型转换为persistent model
     * @param goods
     * @return
     */
    private InScenicGoods transformIn(ScenicGoods goods) {
        InScenicGoods inGoods = null;
        if (goods != null) {
            inGoods = new InScenicGoods();
            // Delete tag, merchant id and rent status are read without null checks, so they must
            // be set. Id, unit type and limit type are optional and stay null when absent.
            inGoods.setDeleteTag(goods.getDeleteTag().getTag());
            inGoods.setDeposit(goods.getDeposit());
            inGoods.setGoodsCategory(goods.getGoodsCategory());
            inGoods.setGoodsDesc(goods.getGoodsDesc());
            inGoods.setGoodsName(goods.getGoodsName());
            inGoods.setGoodsPic(goods.getGoodsPic());
            if (goods.getId() != null) {
                inGoods.setId(goods.getId().getId());
            }
            inGoods.setLimitTime(goods.getLimitTime());
            inGoods.setMerchantId(goods.getMerchantId().getId());
            inGoods.setRentAmt(goods.getRentAmt());
            inGoods.setRentStatus(goods.getRentStatus().getStatus());
            inGoods.setRounding(goods.getRounding());
            inGoods.setPeriodNum(goods.getPeriodNum());
            if (goods.getUnitType() != null) {
                inGoods.setUnitType(goods.getUnitType().getType());
            }
            inGoods.setUnit(goods.getUnit());
            if (goods.getLimitType() != null) {
                inGoods.setLimitType(goods.getLimitType().getType());
            }
            inGoods.setLimitTimePoint(goods.getLimitTimePoint());
        }
        return inGoods;
    }

    /**
     * persistent model转换为领域模型
     * @param inGoods
     * @return
     */
    private ScenicGoods transformOut(InScenicGoods inGoods) {
        if (inGoods == null) {
            return null;
        }
        // The merchant id column must be non-null because longValue is called on it; the other
        // codes are passed to the constructor as stored.
        ScenicGoods goods = new ScenicGoods(inGoods.getGoodsName(),
                inGoods.getGoodsDesc(), inGoods.getDeposit(), inGoods.getUnitType(),
                inGoods.getUnit(), inGoods.getLimitTime(), inGoods.getGoodsPic(),
                new MerchantId(inGoods.getMerchantId().longValue()), inGoods.getRentAmt(), inGoods.getRounding(),
                inGoods.getRentStatus(),
                inGoods.getGoodsCategory(), inGoods.getDeleteTag(), inGoods.getLimitType(),
                inGoods.getLimitTimePoint(), inGoods.getPeriodNum());
        goods.setId(new ScenicGoodsId(inGoods.getId()));
        return goods;
    }
}
