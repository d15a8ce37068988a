package com.brivinia.merchant.service;

import com.brivitra.commons.exception.BaseException;
import com.brivitra.merchant.request.Page;
import com.brivinia.merchant.VO.app.notice.ResultSystemNoticeVO;
import com.brivinia.merchant.VO.app.notice.ResultTradeNoticeVO;

/**
 * Paged notice lists. The three trade notice methods return the same result type; the Store and
 * Clerk variants are separate entry points for those callers.
 */
public interface AppNoticeService {
    /**
     * 交易通知
     * @param userId
     * @param page
     * @throws BaseException
     */
    ResultTradeNoticeVO tradeNotice(Long userId, Page page) throws BaseException;

    /**
     * 交易通知
     * @param userId
     * @param page
     * @throws BaseException
     */
    ResultTradeNoticeVO tradeNoticeStore(Long userId, Page page) throws BaseException;

    /**
     * 交易通知
     * @param userId
     * @param page
     * @throws BaseException
     */
    ResultTradeNoticeVO tradeNoticeClerk(Long userId, Page page) throws BaseException;

    /**
     * 系统通知
     * @param userId
     * @param page
     * @throws BaseException
     */
    ResultSystemNoticeVO systemNotice(Long userId, Page page) throws BaseException;
}
