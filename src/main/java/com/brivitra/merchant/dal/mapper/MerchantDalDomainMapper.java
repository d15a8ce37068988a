/*
 * Declares the mapper queries used for merchant creation and status changes: a manager's parent
 * agent, a merchant number's usage count, a merchant's users and an org's agent managers.
 */
package com.brivitra.merchant.dal.mapper;

import com.brivitra.merchant.dal.dto.MerchantUserDTO;
import com.brivitra.partner.platform.model.InAgentManager;

import java.util.List;

/**
 * 商户领域查询
 */
public interface MerchantDalDomainMapper {

    /**
     * 管理员所属代理商的上级代理商编号
     */
    Long getPAgentId(Long managerId);

    /**
     * 商户号已被使用的条数
     */
    int isMerchantNumOnly(String merchantNum);

    List<MerchantUserDTO> getMerchantUserByMerchantId(Long merchantId);

    /**
     * 机构号对应代理商的管理员
     */
    List<InAgentManager> fromManagerByAgent(String orgId);
}
