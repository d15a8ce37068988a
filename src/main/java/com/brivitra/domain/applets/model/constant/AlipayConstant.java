/*
 * Holds fixed strings for handling Alipay notifications. These include the parameter name that
 * carries the notification type, a full receive address and a relative callback path. The nested
 * class holds the method name, the two notification type values, a public key, a charset, a sign
 * type and a reply text.
 */
package com.brivitra.domain.applets.model.constant;

/**
 * 支付宝约定的常量
 */
public class AlipayConstant {

    /**
     * Name of the notification parameter; its value can be compared with NOTIFY_TYPE_ORDER or
     * NOTIFY_TYPE_AUTH below.
     */
    public static final String NOTIFY_TYPE = "notify_type";

    /**
     * Full address with scheme, host and port, unlike the path-only value below.
     */
    public static final String ALI_NOTIFY_CALLBACK_URL = "http://localhost:8888/api/scenic/notify/receive";

    /**
     * Path only, without scheme or host.
     */
    public static final String BACKEND_CALLBACK_FUNCTION = "/api/scenic/product/subscribe/callback";

    /**
     * Groups the values tied to the service-market order and app-authorization notifications.
     */
    public static class  AlipayScenic{
        public static final String ALI_SCENIC_APPLET_SUBSCRIBE = "alipay.open.servicemarket.order.notify";

        public static final String NOTIFY_TYPE_ORDER = "servicemarket_order_notify";

        public static final String NOTIFY_TYPE_AUTH = "open_app_auth_notify";

        /**
         * 支付宝公钥（值不可更改）
         */
        public static final String ALI_SCENIC_PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAk6DCsBIUhWriFohzRV8Fic6oQWNnLKKILNk97VU5qcHEuxYzCujKoyva5gy1170mFJw4IcgJF8AyS7iDUwzAwF4Pp9CpWxDhUhe7mdQJhjBmvTcPLGFFrzlj6unO5lAcbdwaxPUtSxOaNxPJGrTK/wnKQSbjTMMltp1J68q2Tfgrsn/NdZ6lrxO9rvmky8kowqaH5NjntyHO59jCGabMj5sI14z8N61wB/QuIJrDuzIPMPrSNbq0cOWcSCDG09oUHTp9fk7suDB8UiFcmVTXOvK3d4HbeX8V9YsEMxrwxEoYgRRj6K2qrC6oxw480cqf2ueumCmHg6xrcgkyXK81hwIDAQAB";
        /**
         * 编码（值不可更改）
         */
        public static final String ALI_SCENIC_DEFAULT_CHARSET = "UTF-8";
        /**
         * 支付宝 success
         */
        public static final String ALI_SCENIC_APPLET_SUBSCRIBE_RESULT = "success";
        /**
         * 支付宝RSA2签名
         */
        public static final String ALI_SCENIC_SIGN_TYPE = "RSA2";
    }
}
