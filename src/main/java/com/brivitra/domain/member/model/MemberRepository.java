/*
 * Stores Member aggregates through the injected InMember mapper, using wrap on reads and unbox on
 * writes. The member's OperationInfo is kept in the merchant and register columns, and wrap
 * rebuilds it from those columns. save stamps the registration time, update carries it over and
 * stamps updateTime. Lookups by merchant and mobile only consider enabled members.
 */
package com.brivitra.domain.member.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.domain.merchant.model.MerchantUserId;
import com.brivitra.merchant.domain.model.StoreId;
import com.brivitra.domain.merchant.model.StoreUserId;
import com.brivitra.domain.shared.model.Enable;
import com.brivitra.domain.shared.model.Sex;
import com.brivitra.member.dao.mapper.InMemberMapper;
import com.brivitra.member.dao.mapper.model.InMember;
import com.brivitra.member.dao.mapper.model.InMemberExample;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component("com.brivitra.domain.member.model.MemberRepository")
public class MemberRepository implements Repository<Member, MemberId> {

    @Autowired
    private InMemberMapper inMemberMapper;

    /**
     * Returns null when no row has the id, because wrap passes a null row through.
     */
    @Override
    public Member fromId(MemberId id) {
        InMember inMember = inMemberMapper.selectByPrimaryKey(id.getId());
        return this.wrap(inMember);
    }

    /**
     * The member must already have an id. unbox does not carry registerTime, so it is copied from
     * the member to keep the stored value in the update.
     */
    @Override
    public void update(Member member) {
        InMember inMember = unbox(member);
        inMember.setId(member.getId().getId());
        inMember.setRegisterTime(member.getRegisterTime());
        inMember.setUpdateTime(new Date());
        inMemberMapper.updateByPrimaryKey(inMember);
    }

    /**
     * 如果需要返回对象的id，需要在保存后进行设置进去
     *
     * @param member
     */
    @Override
    public void save(Member member) {
        InMember inMember = unbox(member);
        inMember.setRegisterTime(new Date());
        inMemberMapper.insertSelective(inMember);
        member.setId(new MemberId(inMember.getId()));
    }

    /**
     * 根据商户ID和手机号查询在有效数量
     * @param merchantId
     * @param mobile
     * @return
     */
    public long countByMerchantIdAndMobile(MerchantId merchantId, String mobile){
        InMemberExample example = new InMemberExample();
        example.createCriteria().andMerchantIdEqualTo(merchantId.getId())
                .andMobileEqualTo(mobile).andEnableEqualTo(Enable.ENABLE.value);
        return inMemberMapper.countByExample(example);
    }

    /**
     * 根据商户ID和手机号查询是否注册过(有效的)
     * @param merchantId
     * @param mobile
     * @return
     */
    public Member fromMerchantIdAndMobile(MerchantId merchantId, String mobile) {
        InMemberExample example = new InMemberExample();
        example.createCriteria().andMerchantIdEqualTo(merchantId.getId())
                .andMobileEqualTo(mobile).andEnableEqualTo(Enable.ENABLE.value);
        List<InMember> list = inMemberMapper.selectByExample(example);
        if (list != null && list.size() > 0) return   this.wrap(list.get(0));
        return null;
    }

    /**
     * The merchant id is always wrapped, while each null register column becomes a null part of
     * the OperationInfo.
     */
    private Member wrap(InMember inMember) {
    	if (inMember == null) {
            return null;
		}
        OperationInfo registerOperationInfo = new OperationInfo(
                new MerchantId(inMember.getMerchantId()),
                (inMember.getRegisterStoreId() == null ? null : new StoreId(inMember.getRegisterStoreId())),
                (inMember.getRegisterStoreUserId() == null ? null : new StoreUserId(inMember.getRegisterStoreUserId())),
                (inMember.getRegisterTerminalType() == null ? null
                        : MbrSourceTerminal.getSourceTerminal(inMember.getRegisterTerminalType())),
                (inMember.getRegisterTerminalNum() == null ? null : inMember.getRegisterTerminalNum()),
                (inMember.getRegisterMerchantUserId() == null ? null
                        : new MerchantUserId(inMember.getRegisterMerchantUserId())));

        return new Member(new MemberId(inMember.getId()),
                inMember.getMemberCardNum(),
                (inMember.getNickName() == null ? null : inMember.getNickName()), inMember.getName(),
                inMember.getMobile(), Sex.getSex(inMember.getSex()), inMember.getBirthday(),
                inMember.getRegisterTime(), inMember.getUpdateTime(),
                Enable.getEnable(inMember.getEnable()),
                AgreementType.getAgreementType(inMember.getAgreement()),
                registerOperationInfo, inMember.getHeadimgurl());
    }

    /**
     * Leaves id, registerTime and updateTime for the callers to fill. operationInfo and its
     * merchant id must be present, and its other parts are copied only when non-null. Because
     * modifyBasicInfo, two-argument modifyMobile and disable replace operationInfo, the info they
     * set is what lands in the register columns on the next update.
     */
    private InMember unbox(Member member) {
        InMember inMember = new InMember();
        inMember.setMemberCardNum(member.getMemberCardNum());
        inMember.setNickName(null == member.getNickName() ? null : member.getNickName());
        inMember.setName(member.getName());
        inMember.setMobile(member.getMobile());
        inMember.setHeadimgurl(member.getHeadimgurl());
        inMember.setSex((null == member.getSex() ? null : member.getSex().value));
        inMember.setBirthday(member.getBirthday());
        inMember.setEnable((null == member.getEnable() ? null : member.getEnable().value));
        inMember.setAgreement(null == member.getAgreement() ? null : member.getAgreement().value);
        OperationInfo operationInfo = member.getOperationInfo();
        inMember.setMerchantId(operationInfo.getMerchantId().getId());
        if (operationInfo.getStoreId() != null) {
            inMember.setRegisterStoreId(operationInfo.getStoreId().getId());
        }
        if (operationInfo.getStoreUserId() != null) {
            inMember.setRegisterStoreUserId(operationInfo.getStoreUserId().getId());
        }
        if (operationInfo.getTerminalType() != null) {
            inMember.setRegisterTerminalType(operationInfo.getTerminalType().value);
        }
        if (operationInfo.getTerminalNum() != null) {
            inMember.setRegisterTerminalNum(operationInfo.getTerminalNum());
        }
        if (operationInfo.getMerchantUserId() != null) {
            inMember.setRegisterMerchantUserId(operationInfo.getMerchantUserId().getId());
        }
        return inMember;
    }

	/**
	 * Deletes only the member row by key; stored stream rows are not touched here.
	 */
	public void deleteById(Long id) {
		inMemberMapper.deleteByPrimaryKey(id);
	}

}
