package com.brivinia.partner.platform.dao;


public interface AgentAssistMapper {
    int deleteByPrimaryKey(Long id);
}
