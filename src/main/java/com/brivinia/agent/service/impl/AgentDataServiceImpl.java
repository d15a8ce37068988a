/*
 * Registers an empty Spring service bean for AgentDataService, with no code of its own.
 */
package com.brivinia.agent.service.impl;

import com.brivinia.agent.service.AgentDataService;

import org.springframework.stereotype.Service;

@Service
public class AgentDataServiceImpl implements AgentDataService {

}
