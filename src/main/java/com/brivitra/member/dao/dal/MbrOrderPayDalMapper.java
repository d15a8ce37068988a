/*
 * Looks up an order's out trade number and Wx openid by order id.
 */
package com.brivitra.member.dao.dal;

public interface MbrOrderPayDalMapper {

    String selectOutTradeNoWithOrderId(Long orderId);

    String selectWxOpenidWithOrderId(Long orderId);
}
