/*
 * Serves paged notice lists for the app: trade notices at three scopes (merchant, store, and a
 * clerk within a store) plus system notices. Each method first resolves the caller through
 * UserService and throws IllegalAccessErrorException when no record comes back. It then counts the
 * matching rows, writes the count into the caller's Page and attaches that Page to the result. The
 * list query runs only when the count is non-zero, so an empty result carries the page with a
 * total of zero and no list.
 */
package com.brivinia.merchant.service.impl;

import com.brivitra.commons.exception.BaseException;
import com.brivitra.privileges.olddao.dto.MerchantUserCommon;
import com.brivitra.privileges.user.server.UserService;
import com.brivitra.merchant.request.Page;
import com.brivinia.merchant.VO.app.notice.ResultSystemNoticeVO;
import com.brivinia.merchant.VO.app.notice.ResultTradeNoticeVO;
import com.brivinia.merchant.dao.AppNoticeMapper;
import com.brivinia.merchant.service.AppNoticeService;
import com.brivinia.merchant.service.exception.IllegalAccessErrorException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AppNoticeServiceImpl implements AppNoticeService {
	
	@Autowired
	private UserService userService;
	@Autowired
	private AppNoticeMapper appNoticeMapper;

	@Override
	public ResultTradeNoticeVO tradeNotice(Long userId, Page page) throws BaseException {
		ResultTradeNoticeVO result = new ResultTradeNoticeVO();
		MerchantUserCommon muc = userService.getMyInfo(userId);
		if(muc == null){
			throw new IllegalAccessErrorException();
		}
		// The scope is the user's merchant id, not the userId argument itself.
		Long merchantId = muc.getMerchantId();
		
		int totalcount = appNoticeMapper.tradeNoticeCount(merchantId);
		// The Page object passed in is changed in place, so the caller's reference also shows the
		// total count.
		page.setTotalCount(totalcount);
		result.setPage(page);
		// Skipping the list query on a zero count saves a database call and leaves the list field
		// unset.
		if(totalcount != 0){
			result.setResultTradeNotices(appNoticeMapper.tradeNotice(page,merchantId));
		}
		return result;
	}

	@Override
	public ResultTradeNoticeVO tradeNoticeStore(Long userId, Page page) throws BaseException {
		ResultTradeNoticeVO result = new ResultTradeNoticeVO();
		MerchantUserCommon muc = userService.getMyInfo(userId);
		if(muc == null){
			throw new IllegalAccessErrorException();
		}
		// The scope narrows to the user's store id.
		Long storeId = muc.getStoreId();
		
		int totalcount = appNoticeMapper.tradeNoticeStoreCount(storeId);
		page.setTotalCount(totalcount);
		result.setPage(page);
		if(totalcount != 0){
			result.setResultTradeNotices(appNoticeMapper.tradeNoticeStore(page,storeId));
		}
		return result;
	}

	@Override
	public ResultTradeNoticeVO tradeNoticeClerk(Long userId, Page page) throws BaseException {
		ResultTradeNoticeVO result = new ResultTradeNoticeVO();
		MerchantUserCommon muc = userService.getMyInfo(userId);
		if(muc == null){
			throw new IllegalAccessErrorException();
		}
		Long storeUserId = muc.getStoreUserId();
		Long storeId = muc.getStoreId();
		
		// Both the store user id and the store id go to the mapper, which narrows notices to this
		// clerk within that store.
		int totalcount = appNoticeMapper.tradeNoticeClerkCount(storeUserId,storeId);
		page.setTotalCount(totalcount);
		result.setPage(page);
		if(totalcount != 0){
			result.setResultTradeNotices(appNoticeMapper.tradeNoticeClerk(page,storeUserId,storeId));
		}
		return result;
	}

	@Override
	public ResultSystemNoticeVO systemNotice(Long userId, Page page) throws BaseException {
		ResultSystemNoticeVO result = new ResultSystemNoticeVO();
		MerchantUserCommon muc = userService.getMyInfo(userId);
		if(muc == null){
			throw new IllegalAccessErrorException();
		}
		
		// System notices are not filtered by merchant or store; the user lookup above only gates
		// access.
		int totalcount = appNoticeMapper.systemNoticeCount();
		page.setTotalCount(totalcount);
		result.setPage(page);
		if(totalcount != 0){
			result.setResultSystemNotice(appNoticeMapper.systemNotice(page));
		}
		return result;
	}

}
