/*
 * Converts between MemberCard entities and InMemberCard rows through the injected mapper. fromId
 * and fromMemberId read a row and build a card that carries its stored id. save inserts a new card
 * and copies the generated id back onto it, and update writes every field of a card that already
 * has an id. countByCardNum counts the rows holding one card number.
 */
package com.brivitra.domain.member.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.member.dao.mapper.InMemberCardMapper;
import com.brivitra.member.dao.mapper.model.InMemberCard;
import com.brivitra.member.dao.mapper.model.InMemberCardExample;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.Assert;

@Component
public class MemberCardRepository implements Repository<MemberCard, MemberCardId> {

    private final InMemberCardMapper inMemberCardMapper;

    @Autowired
    public MemberCardRepository(InMemberCardMapper inMemberCardMapper) {
        this.inMemberCardMapper = inMemberCardMapper;
    }

    @Override
    public MemberCard fromId(MemberCardId memberCardId) {
        // If the mapper returns null for an unknown id, the row access just below throws
        // NullPointerException rather than returning null.
        InMemberCard inMemberCard = inMemberCardMapper.selectByPrimaryKey(memberCardId.getId());
        return new MemberCard(
                new MemberCardId(inMemberCard.getId()),
                new MemberId(inMemberCard.getMemberId()),
                inMemberCard.getMemberCardNum(),
                inMemberCard.getAvailableScore(),
                inMemberCard.getTotalScore(),
                inMemberCard.getTotalConsumeScore(),
                inMemberCard.getAvailableBalance(),
                inMemberCard.getTotalRechargeBalance(),
                inMemberCard.getTotalConsumeBalance()
        );
    }

    @Override
    public void update(MemberCard memberCard) {
        // The row is keyed by memberCard.getId(), so the card must already carry an id: it came
        // from a read here or has been through save. A card from the two-argument constructor gets
        // its id only through save.
        InMemberCard inMemberCard = new InMemberCard();
        inMemberCard.setId(memberCard.getId().getId());
        inMemberCard.setMemberId(memberCard.getMemberId().getId());
        inMemberCard.setMemberCardNum(memberCard.getMemberCardNum());
        inMemberCard.setAvailableScore(memberCard.getAvailableScore());
        inMemberCard.setTotalScore(memberCard.getTotalScore());
        inMemberCard.setTotalConsumeScore(memberCard.getTotalConsumeScore());
        inMemberCard.setAvailableBalance(memberCard.getAvailableBalance());
        inMemberCard.setTotalRechargeBalance(memberCard.getTotalRechargeBalance());
        inMemberCard.setTotalConsumeBalance(memberCard.getTotalConsumeBalance());
        inMemberCardMapper.updateByPrimaryKeySelective(inMemberCard);
    }

    @Override
    public void save(MemberCard memberCard) {
        // No id is set on the row, leaving key assignment to the insert.
        InMemberCard inMemberCard = new InMemberCard();
        inMemberCard.setMemberId(memberCard.getMemberId().getId());
        inMemberCard.setMemberCardNum(memberCard.getMemberCardNum());
        inMemberCard.setAvailableScore(memberCard.getAvailableScore());
        inMemberCard.setTotalScore(memberCard.getTotalScore());
        inMemberCard.setTotalConsumeScore(memberCard.getTotalConsumeScore());
        inMemberCard.setAvailableBalance(memberCard.getAvailableBalance());
        inMemberCard.setTotalRechargeBalance(memberCard.getTotalRechargeBalance());
        inMemberCard.setTotalConsumeBalance(memberCard.getTotalConsumeBalance());
        inMemberCardMapper.insertSelective(inMemberCard);
        // Reads the id from the row object after the insert, so this relies on the mapper writing
        // the generated key back into it; the card is changed in place.
        memberCard.setId(new MemberCardId(inMemberCard.getId()));
    }

    /**
     * 通过会员 ID 来获取会员卡信息
     * @param memberId
     * @return
     */
    public MemberCard fromMemberId(MemberId memberId) {
        InMemberCardExample example = new InMemberCardExample();
        // Matches on the member id alone, and the example sets no ordering.
        example.createCriteria().andMemberIdEqualTo(memberId.getId());
        List<InMemberCard> inMemberCardList = inMemberCardMapper.selectByExample(example);
        // Spring's Assert.notEmpty throws IllegalArgumentException with this message when the
        // member has no card, so this method does not return null.
        Assert.notEmpty(inMemberCardList, "系统故障，无法查询到会员卡信息");
        // If several rows share the member id, only the first one the mapper returns is used.
        InMemberCard inMemberCard = inMemberCardList.get(0);
        return new MemberCard(
                new MemberCardId(inMemberCard.getId()),
                new MemberId(inMemberCard.getMemberId()),
                inMemberCard.getMemberCardNum(),
                inMemberCard.getAvailableScore(),
                inMemberCard.getTotalScore(),
                inMemberCard.getTotalConsumeScore(),
                inMemberCard.getAvailableBalance(),
                inMemberCard.getTotalRechargeBalance(),
                inMemberCard.getTotalConsumeBalance()
        );
    }

    /**
     * Returns how many rows hold exactly this card number; 0 means it is not in use, and a value
     * above 1 means duplicates exist.
     */
    public long countByCardNum(String cardNo) {
        InMemberCardExample ex = new InMemberCardExample();
        ex.createCriteria().andMemberCardNumEqualTo(cardNo);

        return inMemberCardMapper.countByExample(ex);
    }
}
