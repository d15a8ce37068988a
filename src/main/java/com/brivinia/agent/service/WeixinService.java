/*
 * Declares a single no-argument method, test, that returns nothing.
 */
package com.brivinia.agent.service;

public interface WeixinService {

	void test();
}
