/*
 * MyBatis mapper for trade notices seen from three roles (merchant, store and clerk) and for
 * system announcements. Each paged list has a count query over the same ids, so a caller can
 * return one Page of notices together with the total.
 */
package com.brivinia.merchant.dao;

import com.brivitra.merchant.request.Page;
import com.brivinia.merchant.VO.app.notice.ResultSystemNotice;
import com.brivinia.merchant.VO.app.notice.ResultTradeNotice;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface AppNoticeMapper {
    //商户端交易提醒查询
    List<ResultTradeNotice> tradeNotice(@Param("page") Page page,@Param("merchantId") Long merchantId);
    /**
     * Total for tradeNotice for the same merchant.
     */
    int tradeNoticeCount(@Param("merchantId") Long merchantId);

    //门店端交易提醒查询
    List<ResultTradeNotice> tradeNoticeStore(@Param("page") Page page,@Param("storeId") Long storeId);
    /**
     * Total for tradeNoticeStore for the same store.
     */
    int tradeNoticeStoreCount(@Param("storeId") Long storeId);

    //店员端交易提醒查询
    List<ResultTradeNotice> tradeNoticeClerk(@Param("page") Page page,@Param("storeUserId") Long storeUserId,@Param("storeId") Long storeId);
    /**
     * The clerk count takes both storeUserId and storeId, matching the filters of
     * tradeNoticeClerk.
     */
    int tradeNoticeClerkCount(@Param("storeUserId") Long storeUserId,@Param("storeId") Long storeId);

    //系统公告查询
    List<ResultSystemNotice> systemNotice(@Param("page") Page page);
    /**
     * Takes no filter, matching systemNotice, which takes only a Page.
     */
    int systemNoticeCount();
}
