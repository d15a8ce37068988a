package com.brivitra.member.dao.mapper;

import com.brivitra.member.dao.mapper.model.InMbrOrderRefund;

public interface InMbrOrderRefundMapper {
    int insertSelective(InMbrOrderRefund record);

    InMbrOrderRefund selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(InMbrOrderRefund record);
}
