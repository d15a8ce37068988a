/*
 * Member coupon mapper. Selective writes skip null properties, and updateByExampleSelective
 * changes every row the example matches.
 */
package com.brivitra.member.dao.mapper;

import com.brivitra.member.dao.mapper.model.InMbrCoupon;
import com.brivitra.member.dao.mapper.model.InMbrCouponExample;
import java.util.List;
import org.apache.ibatis.annotations.Param;

public interface InMbrCouponMapper {
    int insertSelective(InMbrCoupon record);

    List<InMbrCoupon> selectByExample(InMbrCouponExample example);

    InMbrCoupon selectByPrimaryKey(Long id);

    int updateByExampleSelective(@Param("record") InMbrCoupon record, @Param("example") InMbrCouponExample example);

    int updateByPrimaryKeySelective(InMbrCoupon record);
}
