/*
 * Declares the MyBatis queries a scenic order flow uses. They read orders by number or id, list an
 * order's goods, copy goods billing periods onto order goods, update pay status and read the data
 * needed for messages.
 */
package com.brivitra.applets.dal.mapper;

import com.brivitra.applets.dal.model.ScenicMessageDetail;
import com.brivitra.applets.dal.model.ScenicOrderGoods;
import com.brivitra.applets.dal.model.ScenicOrderGoodsPeriod;
import com.brivitra.applets.dal.model.ScenicOrderMessageDetail;
import com.brivitra.applets.dao.model.InScenicAppletsOrder;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 景区小程序订单查询
 */
public interface ScenicOrderDalMapper {

    /**
     * Returns the number of rows changed, so 0 tells the caller that no order had this number.
     */
    int updateOrderPayStatus(@Param("orderNum") String orderNum, @Param("payStatus") Byte payStatus);

    /**
     * 加行锁读取订单
     */
    InScenicAppletsOrder selectForUpdateByOrderNum(@Param("orderNum") String orderNum);

    /**
     * Id-keyed counterpart of the by-number read above.
     */
    InScenicAppletsOrder selectForUpdateByOrderId(@Param("orderId") Long orderId);

    /**
     * 订单商品的 id、商品id、计费方式
     */
    List<ScenicOrderGoods> selectOrderGoodsListIdByOrderId(@Param("orderId") Long orderId);

    /**
     * 商品的计费时段
     */
    List<ScenicOrderGoodsPeriod> selectScenicOrderGoodsPeriod(@Param("goodsId") Long goodsId);

    /**
     * Takes one period row at a time; the row carries the id of the order goods it belongs to.
     */
    int insertOrderGoodsPeriod(ScenicOrderGoodsPeriod period);

    List<ScenicOrderGoods> selectOrderGoodsListByOrderNum(@Param("orderNum") String orderNum);

    List<ScenicOrderGoods> selectOrderGoodsListByOrderId(@Param("orderId") Long orderId);

    ScenicOrderMessageDetail selectOrderMessageDetail(@Param("orderId") Long orderId);

    ScenicMessageDetail selectMessageTemplateDetailInfo(@Param("orderId") Long orderId);
}
