/*
 * Row that AgentDomainService reads, formatting both names into review messages.
 */
package com.brivitra.promote.dal.dto;

import lombok.Data;

/**
 * 管理员及所属服务商名称
 */
@Data
public class ManagerInfoDTO {

    private Long id;

    private String manageName;

    private String agentName;
}
