/*
 * Maps MbrScoreGiftRuleHis entities to and from InMbrScoreGiftRuleHis rows through the injected
 * mapper. fromId turns a row back into an entity, converting the stored scope and enable numbers
 * into enums. save inserts a new row and then copies the generated key onto the entity.
 */
package com.brivitra.domain.scoregift.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.member.share.score.model.MbrScoreGiftRuleScope;
import com.brivitra.domain.member.model.MbrScoreGiftRuleHisId;
import com.brivitra.domain.member.model.MbrScoreGiftRuleId;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.domain.shared.model.Enable;
import com.brivitra.member.dao.mapper.InMbrScoreGiftRuleHisMapper;
import com.brivitra.member.dao.mapper.model.InMbrScoreGiftRuleHis;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class MbrScoreGiftRuleHisRepository implements Repository<MbrScoreGiftRuleHis, MbrScoreGiftRuleHisId> {

    @Autowired
    private InMbrScoreGiftRuleHisMapper inMbrScoreGiftRuleHisMapper;

    @Override
    public MbrScoreGiftRuleHis fromId(MbrScoreGiftRuleHisId id) {
        // Looks up by the raw id; when no row matches, the method returns null rather than
        // throwing.
        InMbrScoreGiftRuleHis inScoreGiftHis = inMbrScoreGiftRuleHisMapper.selectByPrimaryKey(id.getId());
        if (inScoreGiftHis != null) {
            // Rebuilds the entity from every column, including createTime. Scope and enable are
            // passed as bytes through byteValue() to their enum lookups, so a null in either
            // column makes this throw NullPointerException.
            return new MbrScoreGiftRuleHis(new MbrScoreGiftRuleHisId(inScoreGiftHis.getId()),
                    new MbrScoreGiftRuleId(inScoreGiftHis.getMbrScoreGiftRuleId()),
                    inScoreGiftHis.getName(), inScoreGiftHis.getScore(),
                    inScoreGiftHis.getGoodsName(),
                    MbrScoreGiftRuleScope.getScoreGiftScope(inScoreGiftHis.getScope().byteValue()),
                    Enable.getEnable(inScoreGiftHis.getEnable().byteValue()),
                    inScoreGiftHis.getCreateTime(),
                    new MerchantId(inScoreGiftHis.getMerchantId()),
                    inScoreGiftHis.getImageUrl(),
                    inScoreGiftHis.getCount());
        }
        return null;
    }

    @Override
    public void update(MbrScoreGiftRuleHis inMbrScoreGiftRuleHis) {

    }

    @Override
    public void save(MbrScoreGiftRuleHis inMbrScoreGiftRuleHis) {
        InMbrScoreGiftRuleHis inGiftHis = new InMbrScoreGiftRuleHis();

        // No null checks here: the rule id, scope, enable and merchant must all be set. The
        // creating constructor of MbrScoreGiftRuleHis always fills scope and enable.
        inGiftHis.setMbrScoreGiftRuleId(inMbrScoreGiftRuleHis.getMbrScoreGiftRuleId().getId());
        inGiftHis.setName(inMbrScoreGiftRuleHis.getName());
        inGiftHis.setScore(inMbrScoreGiftRuleHis.getScore());
        inGiftHis.setGoodsName(inMbrScoreGiftRuleHis.getGoodsName());
        inGiftHis.setScope(inMbrScoreGiftRuleHis.getScope().value);
        inGiftHis.setEnable(inMbrScoreGiftRuleHis.getEnable().value);
        inGiftHis.setCreateTime(inMbrScoreGiftRuleHis.getCreateTime());
        inGiftHis.setMerchantId(inMbrScoreGiftRuleHis.getMerchantId().getId());
        inGiftHis.setCount(inMbrScoreGiftRuleHis.getCount());
        inGiftHis.setImageUrl(inMbrScoreGiftRuleHis.getImageUrl());
        // insertSelective follows the MyBatis Generator convention of writing only non-null
        // fields, so the id column is left for the database to generate.
        inMbrScoreGiftRuleHisMapper.insertSelective(inGiftHis);

        // Takes the key from inGiftHis after the insert; this depends on the mapper writing the
        // generated key back onto the record, and the entity carries an id only once save returns.
        inMbrScoreGiftRuleHis.setId(new MbrScoreGiftRuleHisId(inGiftHis.getId()));
    }
}
