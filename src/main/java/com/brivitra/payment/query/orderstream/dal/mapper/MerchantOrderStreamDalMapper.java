package com.brivitra.payment.query.orderstream.dal.mapper;

import com.brivitra.payment.query.orderstream.condition.ManagerStreamDetailsCondition;
import com.brivitra.payment.query.orderstream.condition.MerchantOrderStreamCountCondition;
import com.brivitra.payment.query.orderstream.dto.MerchantOrderDTO;
import com.brivitra.payment.query.orderstream.dto.MerchantStoreCountDTO;
import com.brivitra.payment.query.orderstream.dto.MerchantTotalDTO;
import com.brivitra.payment.query.orderstream.dto.OrderPayDetailDTO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

//对于商户来说
public interface MerchantOrderStreamDalMapper {
    /**
     * 查询商户的门店总数
     */
    int storeCount(@Param("merchantOrderStreamCountCondition") MerchantOrderStreamCountCondition merchantOrderStreamCountCondition);

    /**
     * 查询门店支付的总额
     */
    List<MerchantStoreCountDTO> findByOrder(@Param("merchantOrderStreamCountCondition") MerchantOrderStreamCountCondition merchantOrderStreamCountCondition);

    /**
     * 查询门店退款的总额
     */
    List<MerchantStoreCountDTO> findByRefund(@Param("merchantOrderStreamCountCondition") MerchantOrderStreamCountCondition merchantOrderStreamCountCondition);

    /**
     * 商户账单明细  数据列表
     */
    List<MerchantOrderDTO> findOrderStreamDetails(@Param("managerStreamDetailsCondition") ManagerStreamDetailsCondition managerStreamDetailsCondition);

    /**
     * 商户账单明细  数据个数
     */
    Integer findOrderStreamDetailsCount(@Param("managerStreamDetailsCondition") ManagerStreamDetailsCondition managerStreamDetailsCondition);

    /**
     * 总计数据（支付）
     */
    MerchantTotalDTO findOrderPayTotal(@Param("managerStreamDetailsCondition") ManagerStreamDetailsCondition managerStreamDetailsCondition);

    /**
     *  账单支付详情  数据列表
     */
    List<OrderPayDetailDTO> findOrderPayDetails(@Param("managerStreamDetailsCondition") ManagerStreamDetailsCondition managerStreamDetailsCondition);
}
