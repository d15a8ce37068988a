/*
 * Contract exposing a single switch check that returns a boxed Boolean.
 */
package com.brivinia.merchant.service;

public interface DetectingSysService {

	//开关控制
    Boolean getNowDate();

}
