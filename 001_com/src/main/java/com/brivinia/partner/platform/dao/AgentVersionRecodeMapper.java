package com.brivinia.partner.platform.dao;


public interface AgentVersionRecodeMapper {
    int deleteByPrimaryKey(Long id);
}
