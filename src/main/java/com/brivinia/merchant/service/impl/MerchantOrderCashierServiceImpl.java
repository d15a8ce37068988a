/*
 * Handles order queries for a cashier, like the manager version but with the user's store user id
 * added. The search fills merchant, store and store user ids from the user record, and orderInfo
 * accepts an order only when its store user id matches.
 */
package com.brivinia.merchant.service.impl;

import com.brivitra.merchant.request.Page;
import com.brivitra.privileges.olddao.dto.MerchantUserCommon;
import com.brivitra.privileges.user.server.UserService;
import com.brivinia.merchant.VO.MerchantPayOrderCommon;
import com.brivinia.merchant.VO.MerchantPayOrderCommonVO;
import com.brivinia.merchant.dao.MerchantPayOrderCommonMapper;
import com.brivinia.merchant.service.MerchantOrderCashierService;
import com.brivinia.merchant.service.exception.IllegalAccessErrorException;
import com.brivinia.merchant.service.exception.PayOrderNotExistsException;

import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MerchantOrderCashierServiceImpl implements MerchantOrderCashierService {

	@Autowired
	private UserService userService;
	@Autowired
	private MerchantPayOrderCommonMapper merchantPayOrderCommonMapper;

	@Override
	public MerchantPayOrderCommonVO orderSearch(Long userId, MerchantPayOrderCommonVO vo) throws Exception {
		// An unknown user is rejected before the VO is touched.
		MerchantUserCommon muc = userService.getMyInfo(userId);
		if (muc == null) {
			throw new IllegalAccessErrorException();
		}
		if (vo.getPage() == null) {
			vo.setPage(new Page());
		}
		if (vo.getMerchantPayOrderCommon() == null) {
			vo.setMerchantPayOrderCommon(new MerchantPayOrderCommon());
		}
		vo.setMerchantId(muc.getMerchantId());
		vo.setStoreId(muc.getStoreId());
		vo.setStoreUserId(muc.getStoreUserId());
		int totalcount = merchantPayOrderCommonMapper.cashierOrderSearchCount(vo);
		vo.getPage().setTotalCount(totalcount);
		// A cashier-specific summary query is used, and it receives the VO with all three ids set.
		vo.setMerchantCountOrderCommon(merchantPayOrderCommonMapper.getMerchantCountOrderCommonForCashier(vo));
		if (totalcount != 0) {
			vo.setMerchantPayOrderCommons(merchantPayOrderCommonMapper.cashierOrderSearch(vo));
		}
		return vo;
	}

	@Override
	public MerchantPayOrderCommonVO orderInfo(Long userId, Long id) throws Exception {
		MerchantUserCommon muc = userService.getMyInfo(userId);
		if (muc == null) {
			throw new IllegalAccessErrorException();
		}
		MerchantPayOrderCommon order = merchantPayOrderCommonMapper.getOrderById(id);
		// The missing-order case is checked first, and Objects.equals does not throw when either
		// store user id is null.
		if (order == null || !Objects.equals(order.getStoreUserId(), muc.getStoreUserId())) {
			throw new PayOrderNotExistsException();
		}
		MerchantPayOrderCommonVO vo = new MerchantPayOrderCommonVO();
		vo.setMerchantPayOrderCommon(order);
		return vo;
	}
}
