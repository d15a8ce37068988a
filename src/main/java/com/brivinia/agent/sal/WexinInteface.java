/*
 * Declares a single no-argument test method with no return value.
 */
package com.brivinia.agent.sal;

public interface WexinInteface {
    public void test();
}
