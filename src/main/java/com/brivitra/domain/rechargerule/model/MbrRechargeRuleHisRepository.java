/*
 * Converts recharge rule history between the domain entity and the mapper's record type. Enum
 * fields are stored as their value byte codes and turned back into enums through each enum's
 * lookup method, with a null column giving a null field. Reads go either by history id in fromId
 * or by recharge rule id, and both build the entity from the constructor and then set the id. save
 * writes a new row through a selective insert.
 */
package com.brivitra.domain.rechargerule.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.domain.shared.model.Enable;
import com.brivitra.member.dao.mapper.InMbrRechargeRuleHisMapper;
import com.brivitra.member.dao.mapper.model.InMbrRechargeRuleHis;
import com.brivitra.member.dao.mapper.model.InMbrRechargeRuleHisExample;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class MbrRechargeRuleHisRepository implements Repository<MbrRechargeRuleHis, MbrRechargeRuleHisId> {

    /**
     * Spring fills this field by injection, so an instance created with new has a null mapper and
     * every query would throw.
     */
    @Autowired
    private InMbrRechargeRuleHisMapper inMbrRechargeRuleHisMapper;

    @Override
    public MbrRechargeRuleHis fromId(MbrRechargeRuleHisId mbrRechargeRuleHisId) {
        // Each null column maps to a null enum or id instead of failing in the conversion.
        InMbrRechargeRuleHis inHis = inMbrRechargeRuleHisMapper.selectByPrimaryKey(mbrRechargeRuleHisId.getId());
        // A missing row gives null to the caller rather than an exception.
        if (inHis == null) {
            return null;
        }
        // The constructor takes no history id, so the id is set separately afterwards.
        MbrRechargeRuleHis mbrRechargeRuleHis = new MbrRechargeRuleHis(
                inHis.getMbrRechargeRuleId() == null ? null : new MbrRechargeRuleId(inHis.getMbrRechargeRuleId().longValue()),
                inHis.getName(), inHis.getAmount(), inHis.getGiftScore(), inHis.getGiftAmount(),
                inHis.getEnable() == null ? null : Enable.getEnable(inHis.getEnable().byteValue()),
                inHis.getDel() == null ? null : IsDelete.getDelete(inHis.getDel().byteValue()),
                inHis.getGiftType() == null ? null : MbrGiftType.getGiftType(inHis.getGiftType().byteValue()), inHis.getCreateTime());
        // The entity's id is the row's primary key, not the recharge rule id it points to.
        mbrRechargeRuleHis.setId(new MbrRechargeRuleHisId(inHis.getId()));
        return mbrRechargeRuleHis;
    }

    @Override
    public void update(MbrRechargeRuleHis mbrRechargeRuleHis) {

    }

    @Override
    public void save(MbrRechargeRuleHis mbrRechargeRuleHis) {
        // No id is set on the record, so the key comes from the database on insert.
        InMbrRechargeRuleHis inMemberRechargeRuleHis = new InMbrRechargeRuleHis();
        // mbrRechargeRuleId must not be null, because getId is called on it; the other enum fields
        // may be null.
        inMemberRechargeRuleHis.setMbrRechargeRuleId(mbrRechargeRuleHis.getMbrRechargeRuleId().getId());
        inMemberRechargeRuleHis.setName(mbrRechargeRuleHis.getName());
        inMemberRechargeRuleHis.setAmount(mbrRechargeRuleHis.getAmount());
        inMemberRechargeRuleHis.setGiftScore(mbrRechargeRuleHis.getGiftScore());
        inMemberRechargeRuleHis.setGiftAmount(mbrRechargeRuleHis.getGiftAmount());
        // A null enum is written as a null column, and the selective insert then leaves that
        // column out of the statement.
        inMemberRechargeRuleHis.setEnable(mbrRechargeRuleHis.getEnable() == null ? null : mbrRechargeRuleHis.getEnable().value);
        inMemberRechargeRuleHis.setDel(mbrRechargeRuleHis.getDel() == null ? null : mbrRechargeRuleHis.getDel().value);
        inMemberRechargeRuleHis.setGiftType(mbrRechargeRuleHis.getMbrGiftType() == null ? null : mbrRechargeRuleHis.getMbrGiftType().value);
        // createTime is copied from the entity as is, unlike MbrConfigRepository.save, which
        // always uses now.
        inMemberRechargeRuleHis.setCreateTime(mbrRechargeRuleHis.getCreateTime());
        // The generated id is not copied back into the entity.
        inMbrRechargeRuleHisMapper.insertSelective(inMemberRechargeRuleHis);
    }

    /**
     * At least one history row must exist for the rule, since get(0) throws on an empty result.
     * With several rows, the example sets no order, so which one comes first is up to the
     * database.
     */
    public MbrRechargeRuleHis getRuleHisByRechargeRuleId(MbrRechargeRuleId rechargeRuleId){
        InMbrRechargeRuleHisExample example = new InMbrRechargeRuleHisExample();
        // Only the rule id is matched, and deleted or disabled history rows are not filtered out.
        example.createCriteria().andMbrRechargeRuleIdEqualTo(rechargeRuleId.getId());
        List<InMbrRechargeRuleHis> list = inMbrRechargeRuleHisMapper.selectByExample(example);
        // Every field comes from the first row, with the same null checks as fromId.
        MbrRechargeRuleHis mbrRechargeRuleHis = new MbrRechargeRuleHis(
                list.get(0).getMbrRechargeRuleId() == null ? null : new MbrRechargeRuleId(list.get(0).getMbrRechargeRuleId().longValue()),
                list.get(0).getName(), list.get(0).getAmount(), list.get(0).getGiftScore(), list.get(0).getGiftAmount(),
                list.get(0).getEnable() == null ? null : Enable.getEnable(list.get(0).getEnable().byteValue()),
                list.get(0).getDel() == null ? null : IsDelete.getDelete(list.get(0).getDel().byteValue()),
                list.get(0).getGiftType() == null ? null : MbrGiftType.getGiftType(list.get(0).getGiftType().byteValue()), list.get(0).getCreateTime());
        // The id is also read from that first row, so it matches the fields above.
        mbrRechargeRuleHis.setId(new MbrRechargeRuleHisId(list.get(0).getId()));
        return mbrRechargeRuleHis;
    }
}
