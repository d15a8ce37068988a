// Stand-in for the com.brivitra.polypay.HostModel class of the 聚合支付 SDK (no registry serves it): the gateway's base
// address, read from the system property polypay.host (set by the program's settings).
package com.brivitra.polypay;

public class HostModel {

    public static final String POLYHOST = System.getProperty("polypay.host", "");
}
