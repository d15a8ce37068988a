/*
 * Declares one parameterless sendSMS operation that may throw any exception.
 */
package com.brivinia.agent.sal;

public interface MobileSMSInteface {
    public void sendSMS() throws Exception;
}
