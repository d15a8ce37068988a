package com.brivitra.payment.query.lebaifen.dal.mapper;

import com.brivitra.payment.query.lebaifen.condition.LBFListCondition;
import com.brivitra.payment.query.lebaifen.dto.LBFExportDTO;
import com.brivitra.payment.query.lebaifen.dto.LBFInfoDTO;
import com.brivitra.payment.query.lebaifen.dto.LBFListDTO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 乐百分查询
 **/
public interface LBFOrderQueryDalMapper {
    /**
     * 交易订单列表
     * @param lbfListCondition 搜索条件
     * @return 统计数量
     */
    int lbfListCount(@Param("lbfListCondition") LBFListCondition lbfListCondition);

    /**
     * 交易订单列表(分页)
     * @param lbfListCondition 搜索条件
     * @return 分页搜索结果
     */
    List<LBFListDTO> lbfList(@Param("lbfListCondition") LBFListCondition lbfListCondition);

    /**
     * 订单详情
     * @param id 搜索条件
     * @return 详情结果
     */
    LBFInfoDTO orderInfo(@Param("id") Long id);

    /**
     * 导出订单
     * @param lbfListCondition 搜索条件
     * @return 搜索结果
     */
    List<LBFExportDTO> exportOrder(@Param("lbfListCondition") LBFListCondition lbfListCondition);

    /**
     * 交易订单列表(分页)
     * @param lbfListCondition 搜索条件
     * @return 分页搜索结果
     */
    List<LBFListDTO> lbfManagerList(@Param("lbfListCondition") LBFListCondition lbfListCondition);

    /**
     * 交易订单列表
     * @param lbfListCondition 搜索条件
     * @return 统计数量
     */
    int lbfManagerListCount(@Param("lbfListCondition") LBFListCondition lbfListCondition);

    /**
     * 订单详情
     * @param id 搜索条件
     * @return 详情结果
     */
    LBFInfoDTO orderManagerInfo(@Param("id") Long id);

    /**
     * 导出订单
     * @param lbfListCondition 搜索条件
     * @return 搜索结果
     */
    List<LBFExportDTO> exportManagerOrder(@Param("lbfListCondition") LBFListCondition lbfListCondition);
}
