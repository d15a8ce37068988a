/*
 * Converts MbrAccount entities to mapper rows and back. wrap replaces null numeric columns with
 * zero so that loaded accounts can take part in arithmetic. unbox copies every field except the
 * id. update sets the id on the row itself, while save reads the generated id back onto the
 * entity. The lookups by member id take the first matching row.
 */
package com.brivitra.domain.member.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.member.dao.mapper.InMbrAccountMapper;
import com.brivitra.member.dao.mapper.model.InMbrAccount;
import com.brivitra.member.dao.mapper.model.InMbrAccountExample;

import java.math.BigDecimal;
import java.util.List;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component("com.brivitra.domain.member.model.MbrAccountRepository")
public class MbrAccountRepository implements Repository<MbrAccount, MbrAccountId> {

    @Autowired
    private InMbrAccountMapper inMbrAccountMapper;

    @Override
    public MbrAccount fromId(MbrAccountId mbrAccountId) {
        // A missing row comes back as null through wrap.
        InMbrAccount inMbrAccount = inMbrAccountMapper.selectByPrimaryKey(mbrAccountId.getId());
        return wrap(inMbrAccount);
    }

    public MbrAccount fromMemberId(MemberId memberId) {
        InMbrAccountExample example = new InMbrAccountExample();
        example.createCriteria()
                .andMemberIdEqualTo(memberId.getId());
        List<InMbrAccount> inMbrAccounts = inMbrAccountMapper.selectByExample(example);
        // A member with no account gives null rather than an exception.
        if (inMbrAccounts.isEmpty()) {
            return null;
        }
        // If several rows match, only the first one is used.
        return wrap(inMbrAccounts.get(0));
    }

    @Override
    public void update(MbrAccount mbrAccount) {
        InMbrAccount in = unbox(mbrAccount);
        // unbox leaves the id out, so it is set here; the update goes by primary key.
        in.setId(mbrAccount.getId().getId());
        inMbrAccountMapper.updateByPrimaryKeySelective(in);
    }

    @Override
    public void save(MbrAccount mbrAccount) {
        InMbrAccount inMbrAccount = unbox(mbrAccount);
        inMbrAccountMapper.insertSelective(inMbrAccount);

        // The id that the insert placed on the row is copied onto the entity, so the entity can
        // later be passed to update.
        mbrAccount.setId(new MbrAccountId(inMbrAccount.getId()));
    }

    private MbrAccount wrap(InMbrAccount in) {
        // A null row gives a null entity, which makes fromId return null for unknown ids.
        if (in == null) { return null; }
        Optional<InMbrAccount> o = Optional.of(in);
        // A null score or count column becomes 0, and a null amount becomes BigDecimal.ZERO. The
        // last consume time is kept as it is, possibly null.
        MbrAccount mbrAccount = new MbrAccount(new MemberId(in.getMemberId()),
                o.map(i -> i.getAvailableScore()).orElse(0L),
                o.map(i -> i.getTotalScore()).orElse(0L),
                o.map(i -> i.getAvailableBalance()).orElse(BigDecimal.ZERO),
                o.map(i -> i.getTotalRechargeBalance()).orElse(BigDecimal.ZERO),
                o.map(i -> i.getTotalGiveBalance()).orElse(BigDecimal.ZERO),
                o.map(i -> i.getTotalConsumeCount()).orElse(0),
                in.getLastConsumeTime());
        mbrAccount.setId(new MbrAccountId(in.getId()));
        return mbrAccount;
    }

    private InMbrAccount unbox(MbrAccount mbrAccount) {
        InMbrAccount inMbrAccount = new InMbrAccount();
        inMbrAccount.setMemberId(mbrAccount.getMemberId().getId());
        inMbrAccount.setAvailableScore(mbrAccount.getAvailableScore());
        inMbrAccount.setTotalScore(mbrAccount.getTotalScore());
        inMbrAccount.setAvailableBalance(mbrAccount.getAvailableBalance());
        inMbrAccount.setTotalRechargeBalance(mbrAccount.getTotalRechargeBalance());
        inMbrAccount.setTotalGiveBalance(mbrAccount.getTotalGiveBalance());
        inMbrAccount.setTotalConsumeCount(mbrAccount.getTotalConsumeCount());
        inMbrAccount.setLastConsumeTime(mbrAccount.getLastConsumeTime());
        return inMbrAccount;
    }

    public MbrAccount findMbrAccountByMemberId(MemberId memberId) {
        InMbrAccountExample example = new InMbrAccountExample();
        example.createCriteria().andMemberIdEqualTo(memberId.getId());
        List<InMbrAccount> list = inMbrAccountMapper.selectByExample(example);
        // This runs the same query as fromMemberId, but it also accepts a null result list.
        if (list != null && list.size() > 0) {
            return wrap(list.get(0));
        }
        return null;
    }

    /**
     * When the member has no account, this does nothing.
     */
    public void deleteByMemberId(Long memberId) {
        MbrAccount mbrAccount = findMbrAccountByMemberId(new MemberId(memberId));
        if (mbrAccount != null) {
            inMbrAccountMapper.deleteByPrimaryKey(mbrAccount.getId().getId());
        }
    }
}
