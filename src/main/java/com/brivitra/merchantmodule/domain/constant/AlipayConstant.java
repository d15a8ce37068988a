/*
 * Groups string constants for handling Alipay open platform service market notifications: the
 * notify type values, the order notification method name, the result text, and the charset, key
 * and signature type settings.
 */
package com.brivitra.merchantmodule.domain.constant;

public class AlipayConstant {

    public static class AlipayScenic {

        public static final String NOTIFY_TYPE_AUTH = "open_app_auth_notify";

        public static final String NOTIFY_TYPE_ORDER = "servicemarket_order_notify";


        public static final String ALI_SCENIC_APPLET_SUBSCRIBE = "alipay.open.servicemarket.order.notify";
        public static final String ALI_SCENIC_APPLET_SUBSCRIBE_RESULT = "success";
        public static final String ALI_SCENIC_DEFAULT_CHARSET = "UTF-8";
        public static final String ALI_SCENIC_PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAk6DCsBIUhWriFohzRV8Fic6oQWNnLKKILNk97VU5qcHEuxYzCujKoyva5gy1170mFJw4IcgJF8AyS7iDUwzAwF4Pp9CpWxDhUhe7mdQJhjBmvTcPLGFFrzlj6unO5lAcbdwaxPUtSxOaNxPJGrTK/wnKQSbjTMMltp1J68q2Tfgrsn/NdZ6lrxO9rvmky8kowqaH5NjntyHO59jCGabMj5sI14z8N61wB/QuIJrDuzIPMPrSNbq0cOWcSCDG09oUHTp9fk7suDB8UiFcmVTXOvK3d4HbeX8V9YsEMxrwxEoYgRRj6K2qrC6oxw480cqf2ueumCmHg6xrcgkyXK81hwIDAQAB";

        /**
         * In Alipay's signing scheme, RSA2 means RSA with SHA-256. It must match the key type of
         * ALI_SCENIC_PUBLIC_KEY.
         */
        public static final String ALI_SCENIC_SIGN_TYPE = "RSA2";

    }
}
