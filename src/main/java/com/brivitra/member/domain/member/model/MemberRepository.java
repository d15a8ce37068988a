/*
 * Maps member aggregates to and from the InMember table row through the generated InMemberMapper.
 * Reads go through wrap, which turns nullable registration columns into null value objects. Writes
 * go through unbox, which copies the domain fields but leaves the id and timestamps for save and
 * update to fill in. The merchant-and-mobile lookups match only rows whose enable column holds the
 * ENABLE value, while deleteById removes the row outright.
 */
package com.brivitra.member.domain.member.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.domain.shared.model.Enable;
import com.brivitra.domain.shared.model.Sex;
import com.brivitra.member.dao.mapper.InMemberMapper;
import com.brivitra.member.dao.mapper.model.InMember;
import com.brivitra.member.dao.mapper.model.InMemberExample;
import com.brivitra.member.share.member.model.AgreementType;
import com.brivitra.member.share.member.model.MbrSourceTerminal;
import com.brivitra.member.share.member.model.MemberId;
import com.brivitra.member.share.merchant.MerchantId;
import com.brivitra.member.share.merchant.MerchantUserId;
import com.brivitra.member.share.merchant.StoreId;
import com.brivitra.member.share.merchant.StoreUserId;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class MemberRepository implements Repository<Member, MemberId> {
    
    @Autowired
    private InMemberMapper inMemberMapper;
    
    @Override
    public Member fromId(MemberId id) {
        // Returns null when no row has this key, because wrap passes a null row through as null.
        InMember inMember = inMemberMapper.selectByPrimaryKey(id.getId());
        return wrap(inMember);
    }
    
    @Override
    public void update(Member member) {
        // unbox leaves the id unset, so it is copied here; without it the by-primary-key update
        // would have no key to match.
        InMember inMember = unbox(member);
        inMember.setId(member.getId().getId());
        // Register time is carried over from the loaded member rather than reset, and update time
        // is stamped with the current time.
        inMember.setRegisterTime(member.getRegisterTime());
        inMember.setUpdateTime(new Date());
        // The selective update writes only non-null fields, so optional registration ids that
        // unbox left null keep their stored values instead of being cleared.
        inMemberMapper.updateByPrimaryKeySelective(inMember);
    }
    
    @Override
    public void save(Member member) {
        InMember inMember = unbox(member);
        // Only register time is stamped on insert; update time is left unset.
        inMember.setRegisterTime(new Date());
        inMemberMapper.insertSelective(inMember);
        // The new key is read back from inMember, so the insert must put the generated id on that
        // same object for the member to receive its id.
        member.setId(new MemberId(inMember.getId()));
    }
    
    public long countByMerchantIdAndMobile(MerchantId merchantId, String mobile) {
    	InMemberExample example = new InMemberExample();
        // Disabled rows are not counted, so a mobile held only by a disabled member counts as
        // zero.
        example.createCriteria().andMerchantIdEqualTo(merchantId.getId()).andMobileEqualTo(mobile).andEnableEqualTo(Enable.ENABLE.value);
        return inMemberMapper.countByExample(example);
    }
    
    public Member fromMerchantIdAndMobile(MerchantId merchantId, String mobile) {
    	InMemberExample example = new InMemberExample();
        example.createCriteria().andMerchantIdEqualTo(merchantId.getId()).andMobileEqualTo(mobile).andEnableEqualTo(Enable.ENABLE.value);
        // If several enabled rows share the merchant and mobile, the first one returned wins; an
        // empty or null list gives null.
        List<InMember> list = inMemberMapper.selectByExample(example);
        if(list != null && list.size() > 0) {
        	return wrap(list.get(0));
        }
        return null;
    }
    
    private Member wrap(InMember inMember) {
        if(inMember == null) {
            return null;
        }
        // Merchant id is unboxed without a check, so each row is expected to carry one; the other
        // five registration values map a null column to a null field.
        OperationInfo registerOperationInfo = new OperationInfo(
                new MerchantId(inMember.getMerchantId().longValue()),
                null == inMember.getRegisterStoreId() ? null : new StoreId(inMember.getRegisterStoreId().longValue()),
                null == inMember.getRegisterStoreUserId() ? null :new StoreUserId(inMember.getRegisterStoreUserId().longValue()),
                null == inMember.getRegisterTerminalType() ? null :MbrSourceTerminal.getSourceTerminal(inMember.getRegisterTerminalType().byteValue()),
                null == inMember.getRegisterTerminalNum() ? null : inMember.getRegisterTerminalNum(),
                null == inMember.getRegisterMerchantUserId() ? null :new MerchantUserId(inMember.getRegisterMerchantUserId().longValue())
                );
        // Enable and agreement are converted with byteValue without null checks, while nick name,
        // sex and the registration ids may be null.
        return new Member(new MemberId(inMember.getId().longValue()), inMember.getMemberCardNum(), 
                null == inMember.getNickName() ? null : inMember.getNickName(),
                inMember.getName(), inMember.getMobile(), 
                null == inMember.getSex() ? null : Sex.getSex(inMember.getSex()), inMember.getBirthday(), 
                inMember.getRegisterTime(), inMember.getUpdateTime(), 
                Enable.getEnable(inMember.getEnable().byteValue()), 
                AgreementType.getAgreementType(inMember.getAgreement().byteValue()), 
                registerOperationInfo, inMember.getHeadimgurl());
    }
    
    private InMember unbox(Member member) {
        // Fills only domain-level columns; id, register time and update time are left for the
        // caller, as save and update show.
        InMember inMember = new InMember();
        inMember.setMemberCardNum(member.getMemberCardNum());
        inMember.setNickName(null == member.getNickName() ? null : member.getNickName());
        inMember.setName(member.getName());
        inMember.setMobile(member.getMobile());
        inMember.setHeadimgurl(member.getHeadimgurl());
        inMember.setSex(null == member.getSex() ? null : member.getSex().value);
        inMember.setBirthday(member.getBirthday());
        inMember.setEnable(null == member.getEnable() ? null : Byte.valueOf(member.getEnable().value));
        inMember.setAgreement(null == member.getAgreement() ? null : Byte.valueOf(member.getAgreement().value));
        
        OperationInfo operationInfo = member.getOperationInfo();
        // Operation info and its merchant id are read without null checks, so every member passed
        // here needs both.
        inMember.setMerchantId(operationInfo.getMerchantId().getId());
        // Each optional registration value is set only when present, leaving that field null
        // otherwise.
        if (operationInfo.getStoreId() != null) {
        	inMember.setRegisterStoreId(operationInfo.getStoreId().getId());
		}
        if(operationInfo.getStoreUserId() != null) {
        	inMember.setRegisterStoreUserId(operationInfo.getStoreUserId().getId());
        }
        if(operationInfo.getTerminalType() != null) {
        	inMember.setRegisterTerminalType(operationInfo.getTerminalType().value);
        }
        if(operationInfo.getTerminalNum() != null) {
        	inMember.setRegisterTerminalNum(operationInfo.getTerminalNum());
        }
        if(operationInfo.getMerchantUserId() != null) {
        	inMember.setRegisterMerchantUserId(operationInfo.getMerchantUserId().getId());
        }
        return inMember;
    }

	public void deleteById(Long id) {
		// Removes the row itself rather than switching the enable flag that the mobile lookups
		// filter on.
		inMemberMapper.deleteByPrimaryKey(id);
	}
    
}
