/*
 * Handles order queries for a store manager. Each read first looks up the user and throws
 * IllegalAccessErrorException when it is absent. Searches are then filled with the user's merchant
 * and store ids, and a single order from another store is rejected as not found.
 */
package com.brivinia.merchant.service.impl;

import com.brivitra.merchant.request.Page;
import com.brivitra.privileges.olddao.dto.MerchantUserCommon;
import com.brivitra.privileges.user.server.UserService;
import com.brivinia.merchant.VO.MerchantPayOrderCommon;
import com.brivinia.merchant.VO.MerchantPayOrderCommonVO;
import com.brivinia.merchant.VO.MerchantPayOrderNoteVO;
import com.brivinia.merchant.dao.MerchantPayOrderCommonMapper;
import com.brivinia.merchant.service.MerchantManagerOrderCommonService;
import com.brivinia.merchant.service.exception.IllegalAccessErrorException;
import com.brivinia.merchant.service.exception.PayOrderNotExistsException;

import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MerchantManagerOrderCommonServiceImpl implements MerchantManagerOrderCommonService {

	@Autowired
	private UserService userService;
	@Autowired
	private MerchantPayOrderCommonMapper merchantPayOrderCommonMapper;

	@Override
	public MerchantPayOrderCommonVO managerOrderSearch(Long userId, MerchantPayOrderCommonVO vo) throws Exception {
		MerchantUserCommon muc = userService.getMyInfo(userId);
		if (muc == null) {
			throw new IllegalAccessErrorException();
		}
		// The Page and criteria objects are created when missing, so later code and the mapper
		// always receive non-null objects.
		if (vo.getPage() == null) {
			vo.setPage(new Page());
		}
		if (vo.getMerchantPayOrderCommon() == null) {
			vo.setMerchantPayOrderCommon(new MerchantPayOrderCommon());
		}
		vo.setMerchantId(muc.getMerchantId());
		vo.setStoreId(muc.getStoreId());
		int totalcount = merchantPayOrderCommonMapper.managerOrderSearchCount(vo);
		vo.getPage().setTotalCount(totalcount);
		// The summary is fetched even when the count is zero, while the list query runs only for a
		// nonzero count.
		vo.setMerchantCountOrderCommon(merchantPayOrderCommonMapper.getMerchantCountOrderCommon(vo));
		if (totalcount != 0) {
			vo.setMerchantPayOrderCommons(merchantPayOrderCommonMapper.managerOrderSearch(vo));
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
		// The order's store id must equal the user's store id. A missing order and an order from
		// another store both give PayOrderNotExistsException.
		if (order == null || !Objects.equals(order.getStoreId(), muc.getStoreId())) {
			throw new PayOrderNotExistsException();
		}
		MerchantPayOrderCommonVO vo = new MerchantPayOrderCommonVO();
		vo.setMerchantPayOrderCommon(order);
		return vo;
	}

	/**
	 * Takes no user id and saves the note as given. Zero affected rows are reported as a missing
	 * order.
	 */
	@Override
	public void saveOrderNote(MerchantPayOrderNoteVO merchantPayOrderCommon) throws Exception {
		if (merchantPayOrderCommonMapper.saveOrderNote(merchantPayOrderCommon) == 0) {
			throw new PayOrderNotExistsException();
		}
	}

	@Override
	public MerchantPayOrderCommon storeGetOrderDetailByOrderNumber(Long userId, String tradeNo) throws Exception {
		MerchantUserCommon muc = userService.getMyInfo(userId);
		if (muc == null) {
			throw new IllegalAccessErrorException();
		}
		MerchantPayOrderCommon order = merchantPayOrderCommonMapper.getOrderDetailByOrderNumber(tradeNo);
		if (order == null || !Objects.equals(order.getStoreId(), muc.getStoreId())) {
			throw new PayOrderNotExistsException();
		}
		return order;
	}
}
