/*
 * Declares the WeChat public account features for a merchant: receiving pushed tickets and
 * callbacks from raw servlet input, building the authorization URL and storing account info,
 * custom menus, news material, follower statistics, card activities, custom replies with media
 * upload and download, poster selection and the payment-success advertisement link. Most methods
 * are keyed by a merchant id, often with the acting user or role id. activityCardId and
 * advertisementJump declare no checked exception, getRedirectURL declares only
 * UnsupportedEncodingException, and every other method declares BaseException or Exception.
 */
package com.brivinia.merchant.service;

import com.brivitra.commons.exception.BaseException;
import com.brivitra.merchant.request.Page;
import com.brivinia.merchant.VO.pay.AdvertisementJumpRequest;
import com.brivinia.agent.order.poster.PayPosterInfo;
import com.brivinia.merchant.VO.wx_public.WxMaterialSerachResult;
import com.brivinia.merchant.VO.wx_public.WxPublicDiyButton;
import com.brivitra.domain.wxPublicMaterial.model.WxPublicMaterial;
import com.brivinia.partner.platform.model.AgentCardActivities;
import com.brivinia.partner.platform.model.AgentWXPublicUserInfo;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletInputStream;

/**
 * 微信公众号功能业务接口
 */
public interface WxPublicAuthService {

    /**
     * 保存微信推送ticket
     */
    void saveTicket(String xml, String timestamp, String signature , ServletInputStream inputStream) throws Exception;

    /**
     * 获取并保存微信公众号信息
     */
    void getUserMsg(String code, Long merchantId) throws Exception;

    /**
     * 获取授权地址
     * @return
     * @throws UnsupportedEncodingException
     */
    String getRedirectURL( Long merchantId , String paraUrl) throws UnsupportedEncodingException;

    /**
     * 获取公众号相关信息
     */
    List<Map<String,Object>> getPublicUserMsg(Long merchantId) throws Exception;

    /**
     * 保存菜单
     */
    void saveButton(List<WxPublicDiyButton> buttons, Long merchantId, Long userId) throws BaseException;

    /**
     * 获取菜单
     */
    List<WxPublicDiyButton> buttonInfo(Long merchantId, Long userId) throws Exception;

    /**
     * 提交菜单
     */
    void submit(List<WxPublicDiyButton> buttons, Long merchantId, Long userId, Long roleId)throws Exception;

    /**
     * 获取图文消息列表
     */
    WxMaterialSerachResult getNewsList(Long merchantId, Long roleId, Page page, String method) throws Exception;

    /**
     * 删除菜单
     */
    void deleteMenu(Long merchantId, Long userId) throws BaseException;

    /**
     * 更新图文消息
     */
    void refreshNews(Long merchantId, Long roleId) throws Exception;

    /**
     * 普通回调
     */
    String saveCallBack(String appid, String nonce, String msgSignature, String timestamp,
             ServletInputStream inputStream) throws Exception;

    /**
     * 从微信获取图文消息详情
     */
    WxPublicMaterial getNews(String mediaId, Long agentId) throws Exception;

    /**
     * 公众号统计（昨日关注、昨日取消）
     */
    Map<String, Object> publicStatistics(Long merchantId, Long userId) throws BaseException;

    /**
     * 创建活动
     */
    void publicActivityCreate(AgentCardActivities activity, Long userId) throws BaseException;

    /**
     * 公众号活动列表获取
     */
    List<Map<String, Object>> publicActivityCardList(Long merchantId, String createType, Long userId) throws BaseException;

    /**
     * 修改活动
     */
    void activityModify(AgentCardActivities activity, Long userId) throws BaseException;

    /**
     * 活动删除
     */
    void activityDelete(Long id, Long merchantId, Long userId) throws BaseException;

    /**
     * 公众号活动搜索
     */
    Map<String, Object> activitySearch(Long merchantId, Page page, String status, Long userId) throws BaseException;

    /**
     * 手动关闭活动
     */
    void activityStatusSet(Long id, String status, Long merchantId, Long userId) throws BaseException;

    /**
     * 获取卡券编号
     */
    Map<String, Object> activityCardId(Long activityId);

    /**
     * 选择海报模板
     */
    PayPosterInfo selectPoster(Long customerId) throws Exception;

    /**
     * 获取支付成功广告跳转链接
     */
    AdvertisementJumpRequest advertisementJump(Long merchantId);

    /**
     * Takes a customer id and user id and returns the whole WxPublicMaterial list at once, whereas
     * getNewsList takes a merchant id, role id, Page and method string and wraps its result in
     * WxMaterialSerachResult; this is the call for callers that want every item without paging.
     */
    List<WxPublicMaterial> getNewsWithoutPage(Long customerId, Long userId) throws Exception;

    /**
     * 保存自定义回复
     */
    void replyMessageSubmit(Long merchantId, Long userId, String text, String image, Long id) throws BaseException;

    /**
     * 上传媒体文件
     */
    Map<String, Object> uploadFile(InputStream inputStream, String originalFilename,
                                          Long merchantId, Long userId, byte[] data) throws Exception;

    /**
     * 获取自定义回复内容
     */
    Map<String, Object> replyMessageSearch(Long merchantId, Long userId) throws Exception;

    /**
     * 删除自定义回复内容
     */
    void replyMessageDelete(Long merchantId, Long replyId) throws BaseException;

    /**
     * 获取媒体文件下载链接
     */
    String replyMessageDownUrl(Long merchantId, Long replyId, String type) throws Exception;

    /**
     * Returns the account info for a merchant as one AgentWXPublicUserInfo object, whereas
     * getPublicUserMsg returns it as a list of maps.
     */
    AgentWXPublicUserInfo getWxInfoByMerchantId(Long merchantId) throws Exception;
}
