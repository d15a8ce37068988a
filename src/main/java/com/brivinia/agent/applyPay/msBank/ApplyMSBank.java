/*
 * Empty class with no fields or methods, so it holds no state.
 */
package com.brivinia.agent.applyPay.msBank;

public class ApplyMSBank {

}
