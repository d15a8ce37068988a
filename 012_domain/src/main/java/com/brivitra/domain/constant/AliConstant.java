/*
 * Holds fixed values for the Alipay integration: the authorization type id, byte codes for
 * mini-program upload state, string codes for site-build and audit status, request settings for
 * the Alipay gateway (JSON format, UTF-8, RSA2 signing), a service category id, a region type and
 * message template ids.
 */
package com.brivitra.domain.constant;

/**
 * All fields are static final, so callers read them through the class name and need no instance.
 */
public class AliConstant {

    /**
     *  支付宝授权*/
    public final static  Long ALI_AUTH = 12L;

    /**
     *  支付宝授权二维码小程序 可提交有二维码 没有提交*/
    public final static  byte MINI_VERSION_UN_UPLOAD=0;

    /**
     *  支付宝授权二维码小程序 已经提交*/
    public final static  byte MINI_VERSION_UPLOADED=1;
    /**
     *  支付宝授权二维码小程序 已经提交审核成功*/
    public final static  byte MINI_VERSION_UPLOADED_SUCCESS=2;

    /**
     *  建站状态 排队中*/
    public final static  String BUILD_STATUS_LINE = "0";

    /**
     *  建站状态 建站中*/
    public final static  String BUILD_STATUS_BUILDING ="1";

    /**
     *  建站状态 建站成功*/
    public final static  String BUILD_STATUS_SUCCESS = "2";

    /**
     *  建站状态 建站失败*/
    public final static  String BUILD_STATUS_FAIL = "3";

    /**
     *  建站状态 建站超时*/
    public final static  String BUILD_STATUS_OVERTIME = "5";

    /**
     *  创建状态，用于判断是否需要重新创建，用于初始建站 *
     *  */
    public final static  String CREATE_STATUS_SUCCESS = "6";

    /**
     *  审核状态 已发布*/
    public final static  String AUDIT_STATUS_RELEASE = "RELEASE";

    /**
     *  审核状态 待发布*/
    public final static  String AUDIT_STATUS_WAIT_RELEASE = "WAIT_RELEASE";

    /**
     *  审核状态 审核退回*/
    public final static  String AUDIT_STATUS_REJECT = "AUDIT_REJECT";


    /**
     *支付宝请求地址*/
    public final static String SCENIC_ALI_GATEWAY = "https://openapi.alipay.com/gateway.do";

    /**
     *支付宝请求 请求格式json*/
    public final static String ALI_FORMAT = "json";

    /**
     *支付宝请求 请求字符集*/
    public final static String ALI_CHARSET = "UTF-8";

    /**
     * 支付宝 签名类型*/
    public final static String ALI_SIGN_TYPE = "RSA2";

    /**
     * 支付宝 服务id*/
    public final static String SCENIC_APP_CATEGORY_IDS = "107209_107423";
    
    /**
     * 支付宝 服务版本描述*/
    public final static String SCENIC_APP_VERSION_DESC = "小程序版本描述小程序版本描述小程序版本描述程序版本描述小程序";

    /**
     * 支付宝领域范围*/
    public final static String SCENIC_REGION_TYPE = "LOCATION";

    /**
     * 支付宝商户采用订单模版TMPLID*/
    public final static String MSG_TEMP_LIB_ID_FIR_TYPE = "AT0076";
    /**
     * Second of three message template library ids; all three are passed as opaque strings.
     */
    public final static String MSG_TMP_LIB_ID_SEC_TYPE = "AT0077";
    /**
     * Third template id, completing the set begun by the first-type id above.
     */
    public final static String MSG_TMP_LIB_ID_THD_TYPE = "AT0115";


}
