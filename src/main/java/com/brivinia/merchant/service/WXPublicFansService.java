/*
 * Declares public-account fan and tag management: listing, creating, renaming and deleting tags,
 * querying fans, assigning tags to fans, syncing fans from WeChat and reading one fan's tag
 * relations.
 */
package com.brivinia.merchant.service;

import com.brivitra.commons.exception.BaseException;
import com.brivitra.merchantmodule.domain.wxPublicUserInfo.model.analyze.wx_public.WxPublicFansSearchInfo;
import com.brivinia.partner.platform.model.AgentWXPublicFansTagsRelation;

import java.util.List;
import java.util.Map;

public interface WXPublicFansService {

    Map<String, Object> wxPublicTags(Long id, Long userId) throws BaseException;

    void wxPublicCreateTags(String name, Long id, Long userId) throws Exception;

    void wxPublicModifyTags(String name, Long id, Long merchantId, Long userId) throws Exception;

    void wxPublicDeleteTags(Long id, Long merchantId) throws Exception;

    Map<String, Object> wxPublicQueryFans(WxPublicFansSearchInfo searchTagsFans) throws BaseException;

    /**
     * Takes fans and tags as two separate id lists plus a byte flag named create.
     */
    void setTag(List<Long> fansIds, List<Long> tagIds, Long merchantId, byte create) throws Exception;

    //更新同步粉丝信息
    void synchronizeFromWX(Long merchantId, Long userId) throws Exception;

    List<AgentWXPublicFansTagsRelation> getTagsOfUser(Long fansId, Long merchantId);
}
