/*
 * Plain data holder for one article. Field names match the interface keys, so renaming a field
 * changes which key it binds to.
 */
package com.brivitra.merchantmodule.domain.wxPublicUserInfo.model.analyze.wx_public;

import lombok.Data;

/**
 * 图文素材中的一篇文章(news_item);字段名即微信接口的键名
 */
@Data
public class MaterialInfo {
    private String title;
    private String thumb_media_id;
    private Integer show_cover_pic;
    private String author;
    private String digest;
    private String content;
    private String url;
    private String content_source_url;
    private String thumb_url;
}
