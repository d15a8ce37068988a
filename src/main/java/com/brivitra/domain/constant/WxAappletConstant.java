/*
 * Builds the applet service URLs once at class load, choosing the host from the
 * CUSTOMER_PRODUCT_ID system property.
 */
package com.brivitra.domain.constant;

public class WxAappletConstant {


    /**
     * 订单专业版
     */
    public static final Long ORDERONLINE_PRO_ID = 11L;

    private static final String CJ_APPLET_SERVICE_HOST = "http://applet.vendor-one.example";

    private static final String SR_APPLET_SERVICE_HOST = "http://applet.vendor-two.example";

    private static final Integer SR_PRODUCT_ID = 10035;

    private static String APPLET_SERVICE_HOST = null;

    static {
        // A missing property reads as 0, and a non-numeric value throws during class
        // initialization. Only 10035 selects the second host.
        Integer productId = Integer.valueOf(System.getProperty("CUSTOMER_PRODUCT_ID", "0"));
        if (SR_PRODUCT_ID.equals(productId)) {
            APPLET_SERVICE_HOST = SR_APPLET_SERVICE_HOST;
        } else {
            APPLET_SERVICE_HOST = CJ_APPLET_SERVICE_HOST;
        }
    }

    /**
     * These fields get their values after the static block because they follow it in source order;
     * if the block came after them, the URLs would be built on a null host.
     */
    public static final String SUBMIT_AUDIT_URL = APPLET_SERVICE_HOST + "/applet/submit-audit/orderonline";
    public static final String QUERY_AUDIT_RESULT_URL = APPLET_SERVICE_HOST + "/applet/query-audit-result";
    public static final String RELEASE_URL = APPLET_SERVICE_HOST + "/applet/release";

    public static final Integer SUB_MCH_ID_LENGTH = 10;
}
