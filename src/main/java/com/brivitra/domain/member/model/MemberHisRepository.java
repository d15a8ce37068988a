/*
 * Persists MemberHis history records as InMemberHis rows through the injected mapper. Records are
 * insert-only: save flattens the record and its OperationInfo into columns and writes the
 * generated id back, while update always throws. fromId reverses the mapping, rebuilding
 * OperationInfo and the Sex value from their stored columns.
 */
package com.brivitra.domain.member.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.domain.merchant.model.MerchantUserId;
import com.brivitra.merchant.domain.model.StoreId;
import com.brivitra.domain.merchant.model.StoreUserId;
import com.brivitra.domain.shared.model.Sex;
import com.brivitra.member.dao.mapper.InMemberHisMapper;
import com.brivitra.member.dao.mapper.model.InMemberHis;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class MemberHisRepository implements Repository<MemberHis, MemberHisId> {

    private final InMemberHisMapper inMemberHisMapper;

    @Autowired
    public MemberHisRepository(InMemberHisMapper inMemberHisMapper) {
        this.inMemberHisMapper = inMemberHisMapper;
    }

    @Override
    public MemberHis fromId(MemberHisId id) {
        InMemberHis inMemberHis = inMemberHisMapper.selectByPrimaryKey(id.getId());
        // Only the terminal type is null-checked here; the merchant, store, store user and
        // merchant user columns are passed straight to their id constructors.
        OperationInfo operationInfo = new OperationInfo(
                new MerchantId(inMemberHis.getMerchantId()),
                new StoreId(inMemberHis.getStoreId()),
                new StoreUserId(inMemberHis.getStoreUserId()),
                inMemberHis.getTerminalType() == null ? null : MbrSourceTerminal.getSourceTerminal(inMemberHis.getTerminalType()),
                inMemberHis.getTerminalNum(),
                new MerchantUserId(inMemberHis.getMerchantUserId())
        );
        // Birthday comes before mobile here, matching the package-private MemberHis constructor.
        return new MemberHis(
                new MemberHisId(inMemberHis.getId()),
                new MemberId(inMemberHis.getMemberId()),
                inMemberHis.getName(),
                Sex.getSex(inMemberHis.getSex()),
                inMemberHis.getBirthday(),
                inMemberHis.getMobile(),
                operationInfo,
                inMemberHis.getUpdateTime()
        );
    }

    @Override
    public void update(MemberHis memberHis) {
        // History rows are not altered once written; any call throws
        // UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    @Override
    public void save(MemberHis memberHis) {
        InMemberHis inMemberHis = new InMemberHis();
        inMemberHis.setMemberId(memberHis.getMemberId().getId());
        inMemberHis.setName(memberHis.getName());
        // getSex() must be non-null, or this throws NullPointerException.
        inMemberHis.setSex(memberHis.getSex().value);
        inMemberHis.setBirthday(memberHis.getBirthday());
        inMemberHis.setMobile(memberHis.getMobile());
        // OperationInfo must be non-null. Each of its ids is copied only when present, so an
        // absent one leaves its column unset on the row.
        OperationInfo operationInfo = memberHis.getOperationInfo();
        MerchantId merchantId = operationInfo.getMerchantId();
        if (merchantId != null) {
            inMemberHis.setMerchantId(merchantId.getId());
        }
        StoreId storeId = operationInfo.getStoreId();
        if (storeId != null) {
            inMemberHis.setStoreId(storeId.getId());
        }
        StoreUserId storeUserId = operationInfo.getStoreUserId();
        if (storeUserId != null) {
            inMemberHis.setStoreUserId(storeUserId.getId());
        }
        MbrSourceTerminal terminalType = operationInfo.getTerminalType();
        if (terminalType != null) {
            inMemberHis.setTerminalType(terminalType.value);
        }
        MerchantUserId merchantUserId = operationInfo.getMerchantUserId();
        if (merchantUserId != null) {
            inMemberHis.setMerchantUserId(merchantUserId.getId());
        }
        // The terminal number is copied even when it is null.
        inMemberHis.setTerminalNum(operationInfo.getTerminalNum());
        inMemberHis.setUpdateTime(memberHis.getUpdateTime());
        inMemberHisMapper.insertSelective(inMemberHis);
        // The id comes from the row after the insert, so this relies on the mapper filling in the
        // generated key.
        memberHis.setId(new MemberHisId(inMemberHis.getId()));
    }

}
