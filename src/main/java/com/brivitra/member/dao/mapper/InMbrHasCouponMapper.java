/*
 * Mapper for coupons held by members: selective insert, example and id lookups, and selective
 * update by id.
 */
package com.brivitra.member.dao.mapper;

import com.brivitra.member.dao.mapper.model.InMbrHasCoupon;
import com.brivitra.member.dao.mapper.model.InMbrHasCouponExample;
import java.util.List;

public interface InMbrHasCouponMapper {
    int insertSelective(InMbrHasCoupon record);

    List<InMbrHasCoupon> selectByExample(InMbrHasCouponExample example);

    InMbrHasCoupon selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(InMbrHasCoupon record);
}
