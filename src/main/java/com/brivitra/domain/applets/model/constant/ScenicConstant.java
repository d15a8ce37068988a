/*
 * Collects shared settings for the scenic applet. These cover the gateway address and request
 * format, in-app page paths, and a message template id with keyword slots for rent and return
 * messages. It also sets store QR code and logo sizes, a store-list label and a per-goods period
 * limit. As interface fields, all are implicitly public, static and final.
 */
package com.brivitra.domain.applets.model.constant;

/**
 * 旅游景点接口常量
 */
public interface ScenicConstant {

    String SCENIC_ALIPAY_GETEWAY = "http://openapi.stable.dl.alipaydev.com/gateway.do";
    /**
     * Charset and sign type repeat the values in AlipayConstant.AlipayScenic, so a change to one
     * should be matched in the other.
     */
    String SCENIC_CHARSET = "UTF-8";
    String SCENIC_SIGN_TYPE = "RSA2";
    String SCENIC_FORMAT = "JSON";


    String SCENIC_STORE_URL = "pages/category/category";

    String SCENIC_STORE_QRCODE_DESCRIBE = "二维码";

    String MESSAGE_TEMPLATE_ID = "AT0002";

    /***租赁成功模板字段**/
    String SCENIC_ORDER_DETAIL = "pages/list-detail/index";
    /**
     * Rent slots run keyword1 to keyword4; the return set below reuses keyword3 and keyword4 for
     * different fields and adds keyword5.
     */
    String MESSAGE_RENT_GOODS_TIME = "keyword1";
    String MESSAGE_RENT_STORE_NAME = "keyword2";
    String MESSAGE_RENT_PRODUCT_NAME = "keyword3";
    String MESSAGE_RENT_REMARK = "keyword4";
    String MESSAGE_RENT_REMARK_TEXT = "请按时归还物品哦";
    /***租赁成功模板字段**/


    /***归还成功模板字段**/
    String MESSAGE_RETURN_GOODS_TIME = "keyword1";
    String MESSAGE_RETURN_STORE_NAME = "keyword2";
    String MESSAGE_RENT_TIME = "keyword3";
    String MESSAGE_RENT_AMOUNT = "keyword4";
    String MESSAGE_RETURN_REMARK = "keyword5";
    String MESSAGE_RETURN_REMARK_TEXT = "谢谢使用！";
    /***归还成功模板字段**/


    /*------------------------------------------业务-------------------------------------------------------*/

    /**
     * 服务窗发送消息的订单详情页地址，后接订单ID
     */
    String SCENIC_MESSAGE_URL = "pages/list-detail/index?currentOrderId=";

    /**
     * 门店二维码的跳转地址
     */
    String SCENIC_STORE_QRCODE = "alipays://platformapi/startApp";

    /**
     * At 1288 wide by 1450 high, the code image is taller than it is wide.
     */
    int STORE_QRCODE_WIDTH = 1288;

    int STORE_QRCODE_HEIGHT = 1450;

    /**
     * The square logo side, 322, is a quarter of the 1288 QR code width.
     */
    int STORE_LOGO_WIDTH = 322;

    int STORE_LOGO_HEIGHT = 322;
    /**
     * 店铺列表总店
     */
    String TATOL_STORE_NAME = "所有门店";

    /**
     * 商品时段数量上限
     */
    int GOODS_PERIOD_SIZE_LIMIT =  10;



}
