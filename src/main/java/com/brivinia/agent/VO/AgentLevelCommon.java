package com.brivinia.agent.VO;

/**
 * 代理级别
 */
public class AgentLevelCommon {
}
