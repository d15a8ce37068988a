/*
 * Copies a grand-total rule history snapshot into the mapper's row type and inserts it, turning
 * the rule id wrapper into its raw id and the scope text into a byte on the way.
 */
package com.brivitra.domain.member.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.member.dao.mapper.InMbrScoreGrandTotalRuleHisMapper;
import com.brivitra.member.dao.mapper.model.InMbrScoreGrandTotalRuleHis;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Writes rule history snapshots through the generated mapper.
 */
@Component
public class MbrScoreGrandTotalRuleHisRepository implements Repository<MbrScoreGrandTotalRuleHis, MbrScoreGrandTotalRuleHisId> {

    /**
     * Injected by Spring; save is the only method here that uses it.
     */
    @Autowired
    private InMbrScoreGrandTotalRuleHisMapper inMbrScoreGrandTotalRuleHisMapper;

    @Override
    public MbrScoreGrandTotalRuleHis fromId(MbrScoreGrandTotalRuleHisId mbrScoreGrandTotalRuleHisId) {
        return null;
    }

    @Override
    public void update(MbrScoreGrandTotalRuleHis mbrScoreGrandTotalRuleHis) {

    }

    @Override
    public void save(MbrScoreGrandTotalRuleHis mbrScoreGrandTotalRuleHis) {
        // No id is set on the new row, so insertSelective leaves that column out of the insert.
        InMbrScoreGrandTotalRuleHis inMbrScoreGrandTotalRuleHis = new InMbrScoreGrandTotalRuleHis();
        // The rule id is required: a snapshot without it throws NullPointerException here.
        inMbrScoreGrandTotalRuleHis.setMbrScoreGrandTotalRuleId(mbrScoreGrandTotalRuleHis.getMbrScoreGrandTotalRuleId().getId());
        inMbrScoreGrandTotalRuleHis.setName(mbrScoreGrandTotalRuleHis.getName());
        inMbrScoreGrandTotalRuleHis.setType(mbrScoreGrandTotalRuleHis.getType());
        // Parses the scope text back to its byte code. Non-numeric text or values outside
        // -128..127 throw NumberFormatException.
        inMbrScoreGrandTotalRuleHis.setScope(mbrScoreGrandTotalRuleHis.getScope() == null ? null : Byte.valueOf(mbrScoreGrandTotalRuleHis.getScope()));
        // Amount, score and create time copy across unchanged; any that are null are left out of
        // the insert, so column defaults apply.
        inMbrScoreGrandTotalRuleHis.setAmount(mbrScoreGrandTotalRuleHis.getAmount());
        inMbrScoreGrandTotalRuleHis.setScore(mbrScoreGrandTotalRuleHis.getScore());
        inMbrScoreGrandTotalRuleHis.setCreateTime(mbrScoreGrandTotalRuleHis.getCreateTime());
        inMbrScoreGrandTotalRuleHisMapper.insertSelective(inMbrScoreGrandTotalRuleHis);
    }
}
