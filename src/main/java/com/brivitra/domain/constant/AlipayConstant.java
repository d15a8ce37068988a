/*
 * Fixed values for the Alipay scenic mini-program integration: the service-market order
 * notification name, the reply text, the Alipay public key with its charset and signature type,
 * and the two notification types. They are nested in AlipayScenic so callers refer to them through
 * that group.
 */
package com.brivitra.domain.constant;

public class AlipayConstant {

    public static class AlipayScenic {
        //小程序订阅通知
        public static final String ALI_SCENIC_APPLET_SUBSCRIBE = "alipay.open.servicemarket.order.notify";

        public static final String ALI_SCENIC_APPLET_SUBSCRIBE_RESULT = "success";

        //支付宝公钥
        public static final String ALI_SCENIC_PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAk6DCsBIUhWriFohzRV8Fic6oQWNnLKKILNk97VU5qcHEuxYzCujKoyva5gy1170mFJw4IcgJF8AyS7iDUwzAwF4Pp9CpWxDhUhe7mdQJhjBmvTcPLGFFrzlj6unO5lAcbdwaxPUtSxOaNxPJGrTK/wnKQSbjTMMltp1J68q2Tfgrsn/NdZ6lrxO9rvmky8kowqaH5NjntyHO59jCGabMj5sI14z8N61wB/QuIJrDuzIPMPrSNbq0cOWcSCDG09oUHTp9fk7suDB8UiFcmVTXOvK3d4HbeX8V9YsEMxrwxEoYgRRj6K2qrC6oxw480cqf2ueumCmHg6xrcgkyXK81hwIDAQAB";
        /**
         * RSA2 is Alipay's name for SHA256withRSA signatures; this charset and signature type are
         * grouped with the public key above.
         */
        public static final String ALI_SCENIC_DEFAULT_CHARSET = "UTF-8";
        public static final String ALI_SCENIC_SIGN_TYPE = "RSA2";

        //回调类型
        public static final String NOTIFY_TYPE_ORDER = "servicemarket_order_notify";//订购关系变更
        public static final String NOTIFY_TYPE_AUTH = "open_app_auth_notify";//应用授权取消
    }

}
