/*
 * Declares no methods, so implementing it obliges a class to nothing.
 */
package com.brivinia.agent.service;

public interface AgentDataService {
}
