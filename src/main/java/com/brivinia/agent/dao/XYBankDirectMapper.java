/*
 * Declares a MyBatis mapper in which each method is bound by name to a mapped SQL statement, and
 * each @Param value is the key that statement uses to read the argument. Methods return a list of
 * rows, one row object or a row count. They share no state and need no call order.
 */
package com.brivinia.agent.dao;

import com.brivinia.agent.applyPay.xyBank.ApplyAllId;
import com.brivinia.agent.applyPay.xyBank.ApplyArea;
import com.brivinia.agent.applyPay.xyBank.ApplyPayTypeInfo;
import com.brivinia.agent.applyPay.xyBank.ApplyPayTypeList;
import com.brivinia.agent.applyPay.xyBank.ApplyXYBankByMchid;
import com.brivinia.agent.applyPay.xyBank.ApplyXYBankFrom;
import com.brivinia.agent.applyPay.xyBank.ApplyXYBankInfo;
import com.brivinia.agent.applyPay.xyBank.ApplyXYBankList;
import com.brivinia.partner.platform.model.AgentMerchant;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface XYBankDirectMapper {
    List<ApplyXYBankList> selectXYBankList(@Param("applyXYBankFrom") ApplyXYBankFrom applyXYBankFrom, @Param("agentId") Long agentId, @Param("managerId") Long managerId);

    /**
     * Takes the same three arguments as selectXYBankList, so one filter object can drive both the
     * row query and its total count.
     */
    int selectXYBankListCount(@Param("applyXYBankFrom") ApplyXYBankFrom applyXYBankFrom, @Param("agentId") Long agentId, @Param("managerId") Long managerId);

    /**
     * MyBatis returns null for this single-object result when no row matches, and throws if the
     * statement yields more than one row.
     */
    ApplyXYBankInfo xyBankInfo(@Param("xyBankId")Long xyBankId);

    AgentMerchant getMerchantByBankId(@Param("xyBankId")Long xyBankId);

    ApplyXYBankByMchid getMerchantByMchId(@Param("mchId")String mchId);

    List<ApplyArea> allProvince();

    List<ApplyArea> cityByProvinceId(@Param("provinceId") String provinceId);

    /**
     * The argument is bound under the name provinceId, so the mapped statement must refer to it by
     * that name.
     */
    List<ApplyArea> countyBycityId(@Param("provinceId") String provinceId);

    List<ApplyArea> cityOrProvince(@Param("provinceId") String provinceId,@Param("cityId") String cityId);

    List<ApplyArea> allBankName();

    List<ApplyArea> allIdustry();

    ApplyAllId selectIdByDetailId(@Param("xyBankId")Long xyBankId);

    List<ApplyPayTypeList> merchantPayType(@Param("xyBankId")Long xyBankId);

    ApplyPayTypeInfo merchantPayTypeByPayTypeListId(@Param("payTypeListId")Long payTypeListId);
}
