/*
 * Maps MbrAccount entities to and from InMbrAccount rows through the generated mapper, with wrap
 * and unbox copying the fields in each direction. Lookups go by primary key or by member id, and
 * take the first row when several match. changeAvailableBalance and changeAvailableScore write the
 * new account only if the stored balance or score still equals the value in the old account read
 * earlier. update and save write without such a condition.
 */
package com.brivitra.member.domain.member.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.member.dao.mapper.InMbrAccountMapper;
import com.brivitra.member.dao.mapper.model.InMbrAccount;
import com.brivitra.member.dao.mapper.model.InMbrAccountExample;
import com.brivitra.member.share.member.model.MbrAccountId;
import com.brivitra.member.share.member.model.MemberId;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class MbrAccountRepository implements Repository<MbrAccount, MbrAccountId> {

    @Autowired
    private InMbrAccountMapper inMbrAccountMapper;

    @Override
    public MbrAccount fromId(MbrAccountId mbrAccountId) {
        InMbrAccount inMbrAccount = inMbrAccountMapper.selectByPrimaryKey(mbrAccountId.getId());
        return wrap(inMbrAccount);
    }

    /**
     * Returns null when the member has no account; if more than one row matches, only the first
     * row the mapper returns is used.
     */
    public MbrAccount fromMemberId(MemberId memberId) {
       InMbrAccountExample example = new InMbrAccountExample();
       example.createCriteria().andMemberIdEqualTo(memberId.getId());
       List<InMbrAccount> inMbrAccounts = inMbrAccountMapper.selectByExample(example);
       if (inMbrAccounts.isEmpty()) {
           return null;
       }
       return wrap(inMbrAccounts.get(0));
    }


    /**
     * The WHERE clause pairs the id with the old available balance, so if another writer changed
     * the balance after oldMbrAccount was read, no row matches and nothing is written. The
     * selective update writes only the new account's non-null fields plus the update time.
     */
    public void changeAvailableBalance(MbrAccount oldMbrAccount, MbrAccount newMbrAccount) {
        InMbrAccountExample example = new InMbrAccountExample();
        example.createCriteria()
                .andIdEqualTo(oldMbrAccount.getId().getId())
                .andAvailableBalanceEqualTo(oldMbrAccount.getAvailableBalance());
        InMbrAccount in = unbox(newMbrAccount);
        in.setId(newMbrAccount.getId().getId());
        in.setUpdateTime(new Date());
        inMbrAccountMapper.updateByExampleSelective(in, example);
    }

    /**
     * Same conditional pattern as changeAvailableBalance, keyed on the old available score instead
     * of the balance.
     */
    public void changeAvailableScore(MbrAccount oldMbrAccount, MbrAccount newMbrAccount) {
        InMbrAccountExample example = new InMbrAccountExample();
        example.createCriteria()
                .andIdEqualTo(oldMbrAccount.getId().getId())
                .andAvailableScoreEqualTo(oldMbrAccount.getAvailableScore());
        InMbrAccount in = unbox(newMbrAccount);
        in.setId(newMbrAccount.getId().getId());
        in.setUpdateTime(new Date());
        inMbrAccountMapper.updateByExampleSelective(in, example);
    }

    @Override
    public void update(MbrAccount mbrAccount) {
        InMbrAccount in = unbox(mbrAccount);
        in.setId(mbrAccount.getId().getId());
        inMbrAccountMapper.updateByPrimaryKeySelective(in);
    }

    @Override
    public void save(MbrAccount mbrAccount) {
        InMbrAccount inMbrAccount = unbox(mbrAccount);
        inMbrAccountMapper.insertSelective(inMbrAccount);
        mbrAccount.setId(new MbrAccountId(inMbrAccount.getId()));
    }

    private MbrAccount wrap(InMbrAccount in) {
        if (in == null) {
            return null;
        }
        // in is non-null here, so Optional.of cannot throw. Each map(...).orElse turns a null
        // column into zero, so a null total score comes back as 0L, while the last consume time
        // may stay null.
        Optional<InMbrAccount> o = Optional.of(in);


        MbrAccount mbrAccount = new MbrAccount(
                new MemberId(in.getMemberId()),
                o.map(i -> i.getAvailableScore()).orElse(0L),
                o.map(i -> i.getTotalScore()).orElse(0L),
                o.map(i -> i.getAvailableBalance()).orElse(BigDecimal.ZERO),
                o.map(i -> i.getTotalRechargeBalance()).orElse(BigDecimal.ZERO),
                o.map(i -> i.getTotalGiveBalance()).orElse(BigDecimal.ZERO),
                o.map(i -> i.getTotalConsumeCount()).orElse(0),
                in.getLastConsumeTime()
        );
        mbrAccount.setId(new MbrAccountId(in.getId()));
        return mbrAccount;
    }

    /**
     * Copies every field except the id and timestamps; the callers that key their write on the id
     * set it themselves.
     */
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

    /**
     * Same lookup as fromMemberId, but it also tolerates a null list from the mapper.
     */
    public MbrAccount findMbrAccountByMemberId(MemberId memberId) {
        InMbrAccountExample example = new InMbrAccountExample();
        example.createCriteria().andMemberIdEqualTo(memberId.getId());

        List<InMbrAccount> list = inMbrAccountMapper.selectByExample(example);
        if (list != null && list.size() > 0) {
            return wrap(list.get(0));
        } else {
            return null;
        }
    }

    /**
     * Looks the account up first so the delete can go by primary key; when the member has no
     * account nothing happens.
     */
    public void deleteByMemberId(Long memberId) {
        MbrAccount mbrAccount = findMbrAccountByMemberId(new MemberId(memberId));
        if (mbrAccount != null) {
            inMbrAccountMapper.deleteByPrimaryKey(mbrAccount.getId().getId());
        }

    }
}
