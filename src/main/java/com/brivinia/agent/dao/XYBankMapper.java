/*
 * Declares a MyBatis mapper whose methods map by name to SQL statements, with @Param names as the
 * argument keys those statements read. Each call stands alone, returning a row list, a single row
 * object or an int count, with no shared state between calls.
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

public interface XYBankMapper {

  List<ApplyXYBankList> selectXYBankList(@Param("applyXYBankFrom") ApplyXYBankFrom applyXYBankFrom,@Param("agentId") Long agentId,@Param("managerId") Long managerId);

  /**
   * Shares the filter, agentId and managerId arguments of selectXYBankList, so the count and the
   * rows can come from one set of criteria.
   */
  int selectXYBankListCount(@Param("applyXYBankFrom") ApplyXYBankFrom applyXYBankFrom,@Param("agentId") Long agentId,@Param("managerId") Long managerId);

  ApplyXYBankInfo xyBankInfo(@Param("xyBankId")Long xyBankId);

  AgentMerchant getMerchantByBankId(@Param("xyBankId")Long xyBankId);

  ApplyXYBankByMchid getMerchantByMchId(@Param("mchId")String mchId);

  List<ApplyArea> allProvince();

  List<ApplyArea> cityByProvinceId(@Param("provinceId") String provinceId);

  /**
   * The argument is bound as provinceId, and the mapped statement must use that key.
   */
  List<ApplyArea> countyBycityId(@Param("provinceId") String provinceId);

  List<ApplyArea> cityOrProvince(@Param("provinceId") String provinceId,@Param("cityId") String cityId);

  List<ApplyArea> allBankName();

  List<ApplyArea> allIdustry();

  /**
   * As a single-object result, MyBatis gives null for no matching row and throws when more than
   * one row comes back.
   */
  ApplyAllId selectIdByDetailId(@Param("xyBankId")Long xyBankId);

  List<ApplyPayTypeList> merchantPayType(@Param("xyBankId")Long xyBankId);

  ApplyPayTypeInfo merchantPayTypeByPayTypeListId(@Param("payTypeListId")Long payTypeListId);
}
