package com.brivinia.partner.platform.service.constant;

/**
 * 小程序发布
 */
public class AppletDeployConstant {

    /**
     * 发布状态
     */
    public static class Status {

        /**
         * 未发布
         */
        public static final Integer NO_DEPLOY = 0;

        /**
         * 发布成功
         */
        public static final Integer DEPLOY_SUCCESS = 1;

        /**
         * 发布失败
         */
        public static final Integer DEPLOY_FAILURE = 2;

        /**
         * 提交审核
         */
        public static final Integer SUMBIT_AUDIT = 4;

        /**
         * 审核通过
         */
        public static final Integer AUDIT_SUCCESS = 5;

        /**
         * 审核不通过
         */
        public static final Integer AUDIT_FAILURE = 6;
    }
}
