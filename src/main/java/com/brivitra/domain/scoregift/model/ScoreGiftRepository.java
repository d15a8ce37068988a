/*
 * Maps ScoreGift entities to and from InScoreGift rows through InScoreGiftMapper. fromId reads a
 * row and rebuilds the entity. save inserts a new row and writes the generated key back into the
 * entity. update writes changed fields by primary key. Scope and enable are stored as their enum
 * value codes and converted back with ScoreGiftScope.getScoreGiftScope and Enable.getEnable.
 * countByMerchantId counts a merchant's enabled gifts.
 */
package com.brivitra.domain.scoregift.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.domain.shared.model.Enable;
import com.brivitra.member.dao.mapper.InScoreGiftMapper;
import com.brivitra.member.dao.mapper.model.InScoreGift;
import com.brivitra.member.dao.mapper.model.InScoreGiftExample;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 积分赠送仓库
 */
@Component
public class ScoreGiftRepository implements Repository<ScoreGift, ScoreGiftId> {

    private final InScoreGiftMapper inScoreGiftMapper;

    @Autowired
    public ScoreGiftRepository(InScoreGiftMapper inScoreGiftMapper) {
        this.inScoreGiftMapper = inScoreGiftMapper;
    }

    @Override
    public ScoreGift fromId(ScoreGiftId scoreGiftId){
        // Expects a row to exist for this id. The result is used directly, so when no row is found
        // the getId call on the next line throws NullPointerException.
        InScoreGift inScoreGift = inScoreGiftMapper.selectByPrimaryKey(scoreGiftId.getId());
        ScoreGift scoreGift = new ScoreGift(
                new ScoreGiftId(inScoreGift.getId()),
                new MerchantId(inScoreGift.getMerchantId()),
                inScoreGift.getName(),
                inScoreGift.getScore(),
                inScoreGift.getGoodsName(),
                ScoreGiftScope.getScoreGiftScope(inScoreGift.getScope()),
                Enable.getEnable(inScoreGift.getEnable()),
                inScoreGift.getCreateTime(),
                inScoreGift.getUpdateTime());
        return scoreGift;
    }



    @Override
    public void update(ScoreGift scoreGift) {
        // Leaves merchantId and createTime unset. With the selective update those null columns are
        // skipped, so a gift's merchant and creation time stay as first saved.
        InScoreGift inScoreGift = new InScoreGift();
        inScoreGift.setId(scoreGift.getId().getId());
        inScoreGift.setName(scoreGift.getName());
        inScoreGift.setScore(scoreGift.getScore());
        inScoreGift.setGoodsName(scoreGift.getGoodsName());
        // getScope and getEnable must be non-null here, because their value codes are read
        // directly.
        inScoreGift.setScope(scoreGift.getScope().value);
        inScoreGift.setEnable(scoreGift.getEnable().value);
        inScoreGift.setUpdateTime(scoreGift.getUpdateTime());
        inScoreGiftMapper.updateByPrimaryKeySelective(inScoreGift);
    }


    @Override
    public void save(ScoreGift scoreGift) {
        // No id is set, so the id comes from the insert rather than from the entity.
        InScoreGift inScoreGift = new InScoreGift();
        inScoreGift.setMerchantId(scoreGift.getMerchantId().getId());
        inScoreGift.setName(scoreGift.getName());
        inScoreGift.setScore(scoreGift.getScore());
        inScoreGift.setGoodsName(scoreGift.getGoodsName());
        inScoreGift.setScope(scoreGift.getScope().value);
        inScoreGift.setEnable(scoreGift.getEnable().value);
        inScoreGift.setCreateTime(scoreGift.getCreateTime());
        inScoreGift.setUpdateTime(scoreGift.getUpdateTime());
        inScoreGiftMapper.insertSelective(inScoreGift);
        // Reads the key back from the row object, which requires the mapper to fill in the
        // generated id on insert. After this the entity has an id usable with fromId and update.
        scoreGift.setId(new ScoreGiftId(inScoreGift.getId()));
    }

    /**
     * 查询积分赠送数
     */
    public int countByMerchantId(MerchantId merchantId){
        InScoreGiftExample example = new InScoreGiftExample();
        example.createCriteria()
                .andMerchantIdEqualTo(merchantId.getId())
                .andEnableEqualTo(Enable.ENABLE.value);
        // Loads every matching row and counts them in memory. The enable criterion excludes
        // disabled gifts, so a merchant with only disabled gifts gets 0.
        List<InScoreGift> inScoreGifts = inScoreGiftMapper.selectByExample(example);
        return inScoreGifts.size();
    }
}
