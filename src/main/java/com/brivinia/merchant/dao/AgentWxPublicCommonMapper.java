/*
 * MyBatis mapper behind a WeChat official-account module. It serves paged listings of materials
 * and of activities, and each listing has a count query that takes the same filters, so a caller
 * can show one page together with the total. Activities can be inserted, updated, deleted and have
 * their status changed; deletes and status changes take the public user id and the merchant id
 * along with the activity id. The mapper also reads JS-API and API tickets, fan searches and
 * statistics, and deletes tag relations. Writes that return int report a row count, so 0 means no
 * row was written.
 */
package com.brivinia.merchant.dao;

import com.brivitra.merchant.request.Page;
import com.brivinia.merchant.VO.pay.AdvertisementJumpRequest;
import com.brivinia.merchant.VO.wx_public.WxPublicActivityInfo;
import com.brivitra.merchantmodule.domain.wxPublicUserInfo.model.analyze.wx_public.WxPublicFansInfo;
import com.brivitra.merchantmodule.domain.wxPublicUserInfo.model.analyze.wx_public.WxPublicFansSearchInfo;
import com.brivitra.merchantmodule.domain.wxPublicUserInfo.model.analyze.wx_public.WxPublicStatistics;
import com.brivinia.partner.platform.model.AgentCardActivities;
import com.brivinia.partner.platform.model.AgentWXPublicMaterial;
import com.brivinia.partner.platform.model.AgentWXRefreshApiTicket;
import com.brivinia.partner.platform.model.AgentWXRefreshJsapiTicket;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface AgentWxPublicCommonMapper {

    /**
     * Count half of the material listing; pass the same id and title as searchMaterial so the
     * total agrees with the rows paged there.
     */
    int searchMaterialTotalNum(@Param("id")Long id, @Param("title") String title);

    /**
     * Page supplies the window; for example, page size 10 on the third page returns rows 21 to 30
     * of the same set that searchMaterialTotalNum counts.
     */
    List<AgentWXPublicMaterial> searchMaterial(@Param("id")Long id, @Param("page")Page page, @Param("title") String title);

    /**
     * Statistics of one public account for the given countTime; MyBatis returns null when no row
     * matches.
     */
    WxPublicStatistics searchPublicStatistics(@Param("publicUserId")Long publicUserId, @Param("countTime") Date countTime);


    /**
     * Rows come back as column-keyed maps rather than a typed object, so callers read values by
     * column name.
     */
    List<Map<String,Object>> searchCardCouponsList(@Param("merchantId")Long merchantId, @Param("userName") String userName);

    /**
     * Total for activityList under the same three filters; change both together so the counts keep
     * agreeing with the pages.
     */
    int activityTotalNum(@Param("publicUserId")Long publicUserId, @Param("name") String name,@Param("merchantId") Long merchantId);

    /**
     * Activity page filtered by public user id, name and merchant id; page sets the offset and
     * size.
     */
    List<WxPublicActivityInfo> activityList(@Param("publicUserId")Long publicUserId,
                                            @Param("name") String name,
                                            @Param("merchantId") Long merchantId,
                                            @Param("page")Page page);
    /**
     * Returns the number of rows inserted.
     */
    int insertActivity(AgentCardActivities activity);

    /**
     * 商户自己的活动才被修改
     */
    int updateActivity(AgentCardActivities activity);

    /**
     * Takes the activity id together with publicUserId and merchantId; the int result is the
     * number of rows deleted.
     */
    int deleteActivity(@Param("id") Long id, @Param("publicUserId") Long publicUserId, @Param("merchantId") Long merchantId);

    /**
     * status is passed as a String, not a number; the result is the number of rows changed.
     */
    int updateActivityStatus(@Param("id") Long id, @Param("status") String status,
                             @Param("publicUserId") Long publicUserId, @Param("merchantId") Long merchantId);

    /**
     * 获取JsapiTicket
     * @param publicUserId
     * @return
     */
    AgentWXRefreshJsapiTicket getJsapiTicket(@Param("publicUserId") Long publicUserId);

    /**
     * 获取ApiTicket
     * @param publicUserId
     * @return
     */
    AgentWXRefreshApiTicket getApiTicket(@Param("publicUserId") Long publicUserId);

    /**
     * 获取当前正在使用的卡券activityId
     * @param merchantId
     * @param currentTime
     * @return
     */
    Long getUsingCardId(@Param("merchantId") Long merchantId, @Param("currentTime") Date currentTime);

    /**
     * 订单的支付入口与其商户所在地区编码(市,无则省);订单不存在时为null
     */
    AdvertisementJumpRequest advertisementJump(@Param("orderId") Long orderId);

    /**
     * 活动的卡券:cardId(商户卡券id)、cardName
     */
    Map<String, Object> activityCard(@Param("id") Long activityId);

    /**
     * 无分页的获取图文列表
     * @param wxPublicId
     * @return
     */
    List<AgentWXPublicMaterial> getNewsWithoutPage(@Param("id") Long wxPublicId);

    /**
     * 粉丝页面查询粉丝信息
     * @param searchInfo
     * @return
     */
    List<WxPublicFansInfo> wxPublicQueryFans(WxPublicFansSearchInfo searchInfo);

    /**
     * 获取公用粉丝页面查询粉丝信息的总条数
     * @param searchInfo
     * @return
     */
    Integer countWxPublicQueryFans(WxPublicFansSearchInfo searchInfo);

    /**
     * 根据公众号publicUserId删除标签关系
     * @param publicUserId
     */
    void deleteByPublicUserId(@Param("publicUserId") Long publicUserId);

    /**
     * 根据粉丝fansId，标签tagId，公众号publicUserId删除标签批量关联关系
     * @param fansId
     * @param tagId
     * @param publicUserId
     */
    void deleteTagsFansRelation(@Param("fansId") Long fansId,@Param("tagid") Long tagId,@Param("publicUserId") Long publicUserId);
}
