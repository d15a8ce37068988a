/*
 * Declares an interface with no mapper methods, so it exposes no statements.
 */
package com.brivinia.agent.dao;

public interface MSBankMapper {

}
