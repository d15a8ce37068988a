package com.brivitra.domain.dal.mapper;

import com.brivitra.domain.dal.dto.PufaBankAllId;
import com.brivitra.domain.dal.dto.PufaBankDetailInfoDTO;

import org.apache.ibatis.annotations.Param;

/**
 * 开通浦发领域 ORM
 */
public interface SignPufaBankDomainMapper {

    /**
     * 根据商户号查找商户信息
     */
    PufaBankDetailInfoDTO searchForPufaBankByMerchantId(@Param("mchId" ) String mchId);

    /**
     * 根据浦发银行配置id查找其他详情id
     */
    PufaBankAllId selectIdsByDetailId(@Param("id" ) Long id);

}
