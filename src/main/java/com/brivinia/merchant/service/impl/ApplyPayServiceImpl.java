/*
 * Lets a merchant user apply for pay channels and read their channel and terminal data. Each
 * public method first resolves the user to its merchant id through merchantId, so every query and
 * the new channel row are tied to that merchant.
 */
package com.brivinia.merchant.service.impl;

import com.brivitra.commons.exception.BaseException;
import com.brivitra.domain.identityaccess.model.MerchantUser;
import com.brivitra.domain.identityaccess.model.MerchantUserId;
import com.brivitra.domain.identityaccess.model.MerchantUserRepository;
import com.brivitra.merchant.request.Page;
import com.brivitra.partner.platform.dao.InPayMerchantChannelMapper;
import com.brivitra.partner.platform.model.InPayMerchantChannel;
import com.brivinia.merchant.VO.apply.ApplyPayChannelDto;
import com.brivinia.merchant.VO.apply.ApplyTerminalDto;
import com.brivinia.merchant.VO.apply.ApplyTerminalListDto;
import com.brivinia.merchant.dao.ApplyPayMapper;
import com.brivinia.merchant.service.ApplyPayService;
import com.brivinia.merchant.service.exception.MerchantUserNotExistsException;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ApplyPayServiceImpl implements ApplyPayService {

	@Autowired
	private ApplyPayMapper applyPayMapper;

	@Autowired
	private InPayMerchantChannelMapper inPayMerchantChannelMapper;

	@Autowired
	private MerchantUserRepository merchantUserRepository;

	/**
	 * 申请签约支付通道:通道须存在,且商户未曾申请/签约该通道;记为已申请未签约(0)
	 */
	@Override
	public void applyPay(Long userId, int terminalId) throws Exception {
		Long merchantId = merchantId(userId);
		// Ids missing from the full channel list are rejected with code 080000 before any
		// merchant-specific check runs.
		boolean known = applyPayMapper.payChannelList().stream().anyMatch(c -> c.getId() == terminalId);
		if (!known) {
			throw new BaseException("080000", "支付渠道有误");
		}
		// A channel counts as already applied when the merchant's list has it with isSigned set to
		// anything other than -1; a row with null or -1 does not block a new application. The two
		// extra repeat queries must also come back empty.
		boolean applied = applyPayMapper.selectPayChannel(merchantId).stream()
				.anyMatch(c -> c.getId() == terminalId && c.getIsSigned() != null && c.getIsSigned() != -1);
		if (applied || !applyPayMapper.checkLkalaRepeat(merchantId, terminalId).isEmpty()
				|| !applyPayMapper.checkXYBankRepeat(merchantId, terminalId).isEmpty()) {
			throw new BaseException("080001", "该支付通道已申请");
		}
		InPayMerchantChannel channel = new InPayMerchantChannel();
		channel.setMerchantId(merchantId);
		channel.setPayChannelId(terminalId);
		channel.setIsSigned((byte) 0);
		inPayMerchantChannelMapper.insertSelective(channel);
	}

	@Override
	public List<ApplyPayChannelDto> selectPayChannel(Long userId) throws Exception {
		return applyPayMapper.selectPayChannel(merchantId(userId));
	}

	@Override
	public ApplyTerminalListDto selectTerminalList(Long userId, Page page) throws Exception {
		Long merchantId = merchantId(userId);
		int size = page.getEveryPageCount();
		// Pages are 1-based: page 3 with 10 per page gives offset 20, and page 0 or below is
		// clamped to offset 0. The total count is written onto the caller's Page, which is
		// returned inside the dto.
		int offset = Math.max(page.getPageNO() - 1, 0) * size;
		page.setTotalCount(applyPayMapper.countTerminal(merchantId));
		ApplyTerminalListDto dto = new ApplyTerminalListDto();
		dto.setApplyTerminalDtos(applyPayMapper.selectTerminalList(merchantId, offset, size));
		dto.setPage(page);
		return dto;
	}

	@Override
	public ApplyTerminalDto selectTerminalInfo(Long userId, Integer terminalId) throws Exception {
		return applyPayMapper.selectTerminalInfo(merchantId(userId), terminalId);
	}

	/**
	 * Throws MerchantUserNotExistsException when the repository has no such user, so each public
	 * method fails the same way for an unknown user id.
	 */
	private Long merchantId(Long userId) {
		MerchantUser merchantUser = merchantUserRepository.fromId(new MerchantUserId(userId));
		if (merchantUser == null) {
			throw new MerchantUserNotExistsException();
		}
		return merchantUser.getMerchantId().getId();
	}
}
