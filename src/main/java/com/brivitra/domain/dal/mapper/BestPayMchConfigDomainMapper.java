/*
 * MyBatis mapper whose selectById binds its argument as the SQL parameter id; MyBatis returns null
 * for a single-object result when no row matches.
 */
package com.brivitra.domain.dal.mapper;

import com.brivitra.domain.mobilepay.signed.bestpay.model.BestPayMchConfig;

import org.apache.ibatis.annotations.Param;

/**
 * in_bestpay_mch_config
 */
public interface BestPayMchConfigDomainMapper {

    BestPayMchConfig selectById(@Param("id") Long id);
}
