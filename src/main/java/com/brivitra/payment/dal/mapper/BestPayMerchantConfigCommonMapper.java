/*
 * MyBatis mapper for InBestpayMchConfig rows, with a lookup by an id bound as mchConfigId and a
 * parameterless query that returns a list.
 */
package com.brivitra.payment.dal.mapper;

import com.brivitra.partner.platform.model.InBestpayMchConfig;

import org.apache.ibatis.annotations.Param;

import java.util.List;

public interface BestPayMerchantConfigCommonMapper {

    InBestpayMchConfig queryByMchConfigId(@Param("mchConfigId") Long mchConfigId);

    List<InBestpayMchConfig> queryByMchConfig();
}
