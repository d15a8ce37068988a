/*
 * Coupon-to-store link mapper: insert, example query and delete by id, with no update.
 */
package com.brivitra.member.dao.mapper;

import com.brivitra.member.dao.mapper.model.InMbrCouponUseStore;
import com.brivitra.member.dao.mapper.model.InMbrCouponUseStoreExample;
import java.util.List;

public interface InMbrCouponUseStoreMapper {
    int deleteByPrimaryKey(Long id);

    int insertSelective(InMbrCouponUseStore record);

    List<InMbrCouponUseStore> selectByExample(InMbrCouponUseStoreExample example);
}
