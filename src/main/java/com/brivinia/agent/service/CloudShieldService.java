/*
 * Declares two request checks, each returning a boolean verdict and possibly throwing.
 */
package com.brivinia.agent.service;

import com.brivinia.agent.VO.LoginRequestDTO;

public interface CloudShieldService {
	/**
	 * Five String parameters in a row, so misordered arguments still compile.
	 */
	boolean doAuthenticateRequest(String tokenId, String sessionId, String signature, String signatureNonce, String

			body) throws Exception;

	boolean afsValidate(LoginRequestDTO dto) throws Exception;
}
