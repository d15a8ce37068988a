/*
 * Spring component whose test method has an empty body and does nothing.
 */
package com.brivinia.agent.sal.impl;

import com.brivinia.agent.sal.WexinInteface;

import org.springframework.stereotype.Component;

@Component
public class WeixinInterfaceImpl implements WexinInteface {
    @Override
    public void test() {

    }
}
