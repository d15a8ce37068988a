/*
 * Stores time periods of goods items, converting between entity and row through transformIn and
 * transformOut. save stamps the create time, inserts the row and copies the generated id back into
 * the entity. update copies the id and stamps the update time before updating by key. saveList
 * calls save once per element. deleteList removes every period row of one goods id. transformIn
 * copies neither the id nor any timestamp, so those are handled in save and update.
 */
package com.brivitra.domain.applets.model;

import com.brivitra.applets.dao.mapper.InScenicGoodsPeriodMapper;
import com.brivitra.applets.dao.model.InScenicGoodsPeriod;
import com.brivitra.applets.dao.model.InScenicGoodsPeriodExample;
import com.brivitra.dddbase.Repository;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ScenicGoodsPeriodRepository implements Repository<ScenicGoodsPeriod, ScenicGoodsPeriodId> {

    /**
     * Mapper injected by field and shared by all reads and writes here.
     */
    @Autowired
    private InScenicGoodsPeriodMapper inScenicGoodsPeriodMapper;

    @Override
    public ScenicGoodsPeriod fromId(ScenicGoodsPeriodId scenicGoodsPeriodId) {
        // A null id argument throws NullPointerException; a key with no row gives null from
        // transformOut.
        return transformOut(inScenicGoodsPeriodMapper.selectByPrimaryKey(scenicGoodsPeriodId.getId()));
    }

    @Override
    public void update(ScenicGoodsPeriod scenicGoodsPeriod) {
        InScenicGoodsPeriod inGoodsPeriod = transformIn(scenicGoodsPeriod);
        // transformIn does not copy the id, so it is set here; the key used by
        // updateByPrimaryKeySelective comes only from this step.
        if (scenicGoodsPeriod.getId() != null) {
            inGoodsPeriod.setId(scenicGoodsPeriod.getId().getId());
        }
        // Every update stamps the current time. The create time is not set on this path.
        inGoodsPeriod.setUpdateTime(new Date());
        inScenicGoodsPeriodMapper.updateByPrimaryKeySelective(inGoodsPeriod);
    }

    @Override
    public void save(ScenicGoodsPeriod scenicGoodsPeriod) {
        InScenicGoodsPeriod inGoodsPeriod = transformIn(scenicGoodsPeriod);
        // The insert path stamps only the create time.
        inGoodsPeriod.setCreateTime(new Date());
        inScenicGoodsPeriodMapper.insertSelective(inGoodsPeriod);
        // Wraps the id held by the row object after insertSelective, giving the caller's entity
        // its identity in place.
        scenicGoodsPeriod.setId(new ScenicGoodsPeriodId(inGoodsPeriod.getId()));
    }


    public void saveList(List<ScenicGoodsPeriod> periodList){
        // A null or empty list does nothing. Each element is inserted separately, so earlier
        // inserts stay done if a later one throws.
        if(periodList!=null&&!periodList.isEmpty()){
            for (ScenicGoodsPeriod goodsPeriod:periodList){
                this.save(goodsPeriod);
            }
        }
    }

    public void deleteList(ScenicGoodsId scenicGoodsId){
        InScenicGoodsPeriodExample example = new InScenicGoodsPeriodExample();
        InScenicGoodsPeriodExample.Criteria criteria = example.createCriteria();
        // Matches on the goods id column, so every period of that item is removed; no matching
        // rows is not an error.
        criteria.andScenicGoodsIdEqualTo(scenicGoodsId.getId());
        inScenicGoodsPeriodMapper.deleteByExample(example);
    }

    /**
     * 对象转化 Model->Entity
     */
    private ScenicGoodsPeriod transformOut(InScenicGoodsPeriod inGoodsPeriod) {
        if (inGoodsPeriod != null) {
            // Stored codes are resolved back into the two enum types before the entity is built.
            PeriodType periodType = PeriodType.getPeriodType(inGoodsPeriod.getPeriodType());
            GoodsPeriodType goodsPeriodType = GoodsPeriodType.getGoodsPeriodType(inGoodsPeriod.getGoodsPeriodType());
            ScenicGoodsPeriod goodsPeriod = new ScenicGoodsPeriod(
                    new ScenicGoodsId(inGoodsPeriod.getScenicGoodsId()),
                    inGoodsPeriod.getStartTime(),
                    inGoodsPeriod.getEndTime(),
                    inGoodsPeriod.getPeriodTime(),
                    inGoodsPeriod.getPeriodRentUnit(),
                    inGoodsPeriod.getRentAmount(),
                    periodType,
                    goodsPeriodType);
            // The row id is set after construction because the entity constructor takes no id.
            goodsPeriod.setId(new ScenicGoodsPeriodId(inGoodsPeriod.getId()));
            return goodsPeriod;
        }
        return null;
    }

    /**
     * 对象转化 Entity->Model
     */
    private InScenicGoodsPeriod transformIn(ScenicGoodsPeriod goodsPeriod) {
        if (goodsPeriod != null) {
            InScenicGoodsPeriod inGoodsPeriod = new InScenicGoodsPeriod();
            inGoodsPeriod.setEndTime(goodsPeriod.getEndTime());
            // A null enum leaves its column unset; otherwise the enum's type code is stored.
            if (goodsPeriod.getGoodsPeriodType() != null) {
                inGoodsPeriod.setGoodsPeriodType(goodsPeriod.getGoodsPeriodType().getType());
            }
            inGoodsPeriod.setPeriodRentUnit(goodsPeriod.getPeriodRentUnit());
            inGoodsPeriod.setPeriodTime(goodsPeriod.getPeriodTime());
            if (goodsPeriod.getPeriodType() != null) {
                inGoodsPeriod.setPeriodType(goodsPeriod.getPeriodType().getType());
            }
            inGoodsPeriod.setRentAmount(goodsPeriod.getRentAmount());
            // A null goods id leaves the goods column unset instead of throwing.
            if (goodsPeriod.getGoodsId() != null) {
                inGoodsPeriod.setScenicGoodsId(goodsPeriod.getGoodsId().getId());
            }
            inGoodsPeriod.setStartTime(goodsPeriod.getStartTime());
            return inGoodsPeriod;
        }
        return null;
    }

}
