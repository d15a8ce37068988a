/*
 * Declares the MyBatis queries behind the manager's bill pages: per-cashier and per-QR-code bill
 * summaries, the name and number pick lists for the search filters, the bill detail list with its
 * single-order view, and payment totals and export rows. MyBatis supplies the implementation,
 * binding each method to the statement with the same id in this interface's mapping. Several lists
 * have a companion count method taking the same condition object, so a list and its total agree
 * only when both run with identical filter values. Payments and refunds are read by separate
 * methods over the same condition.
 */
package com.brivitra.payment.query.orderstream.dal.mapper;

import com.brivitra.payment.query.orderstream.condition.ManagerOrderStreamCountCondition;
import com.brivitra.payment.query.orderstream.condition.ManagerStreamDetailsCondition;
import com.brivitra.payment.query.orderstream.condition.OrderDetailsCondition;
import com.brivitra.payment.query.orderstream.dto.ExportDTO;
import com.brivitra.payment.query.orderstream.dto.MerchantTotalDTO;
import com.brivitra.payment.query.orderstream.dto.OrderPayDetailDTO;
import com.brivitra.payment.query.orderstream.dto.OrderStreamDetailsDTO;
import com.brivitra.payment.query.orderstream.dto.OrderStreamQrcodeDTO;
import com.brivitra.payment.query.orderstream.dto.OrderStreamUserCountDTO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ManagerOrderStreamDalMapper {

    /**
     * 收银员账单展示(支付)总条数
     */
    Integer cashierOrderPayCount(@Param("managerOrderStreamCountCondition") ManagerOrderStreamCountCondition managerOrderStreamCountCondition);

    /**
     * 收银员账单展示(支付)
     */
    List<OrderStreamUserCountDTO> cashierOrderPay(@Param("managerOrderStreamCountCondition") ManagerOrderStreamCountCondition managerOrderStreamCountCondition);

    /**
     * 收银员账单展示(退款)
     */
    List<OrderStreamUserCountDTO> cashierOrderRefund(@Param("managerOrderStreamCountCondition") ManagerOrderStreamCountCondition managerOrderStreamCountCondition);

    /**
     * 二维码账单展示(支付)总条数
     */
    Integer qrcodeOrderPayCount(@Param("managerOrderStreamCountCondition") ManagerOrderStreamCountCondition managerOrderStreamCountCondition);

    /**
     * 二维码账单展示(支付)
     */
    List<OrderStreamQrcodeDTO> qrcodeOrderPay(@Param("managerOrderStreamCountCondition") ManagerOrderStreamCountCondition managerOrderStreamCountCondition);

    /**
     * 二维码账单展示(退款)
     */
    List<OrderStreamQrcodeDTO> qrcodeOrderRefund(@Param("managerOrderStreamCountCondition") ManagerOrderStreamCountCondition managerOrderStreamCountCondition);





    /**
     * 查询条件中收银员/二维码名称与编号下拉框（带分页）
     */
    List<OrderStreamUserCountDTO> searchStoreNameAndId(@Param("managerOrderStreamCountCondition") ManagerOrderStreamCountCondition managerOrderStreamCountCondition);

    /**
     * 查询条件中收银员/二维码名称与编号下拉框（不带分页）
     */
    List<OrderStreamUserCountDTO> searchStoreNameAndIdByNoPage(@Param("managerOrderStreamCountCondition") ManagerOrderStreamCountCondition managerOrderStreamCountCondition);




    /**
     * 账单明细  数据列表
     */
    List<OrderStreamDetailsDTO> findOrderStreamDetails(@Param("managerStreamDetailsCondition") ManagerStreamDetailsCondition managerStreamDetailsCondition);

    /**
     * 账单明细  数据个数
     */
    Integer findOrderStreamDetailsCount(@Param("managerStreamDetailsCondition") ManagerStreamDetailsCondition managerStreamDetailsCondition);

    /**
     * 账单明细  数据列表的详情
     */
    OrderPayDetailDTO orderDetails(@Param("orderDetailsCondition") OrderDetailsCondition orderDetailsCondition);


    /**
     * 总计数据（支付）
     */
    MerchantTotalDTO findOrderPayTotal(@Param("managerStreamDetailsCondition") ManagerStreamDetailsCondition managerStreamDetailsCondition);


    /**
     *  账单支付详情  数据列表
     */
    List<OrderPayDetailDTO> findOrderPayDetails(@Param("managerStreamDetailsCondition") ManagerStreamDetailsCondition managerStreamDetailsCondition);


    /**
     * 账单明细  商户的 预设时间段求出总计数据（支付）
     */
    MerchantTotalDTO getTotalByPay(@Param("managerOrderStreamCountCondition") ManagerOrderStreamCountCondition managerOrderStreamCountCondition);
    /**
     * 收银员账单展示(支付) 二维码账单展示(支付)
     */
    List<ExportDTO> getUserNameAndQrcodeName(@Param("managerOrderStreamCountCondition") ManagerOrderStreamCountCondition managerOrderStreamCountCondition);
}
