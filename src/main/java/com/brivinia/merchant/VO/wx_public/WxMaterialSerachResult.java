/*
 * One page of material articles: InWXPublicMaterialDetail rows plus the Page that describes the
 * paging.
 */
package com.brivinia.merchant.VO.wx_public;

import com.brivitra.merchant.request.Page;
import com.brivitra.partner.platform.model.InWXPublicMaterialDetail;

import lombok.Data;

import java.util.List;

/**
 * 图文素材分页查询结果:素材的文章(标题、链接等)
 */
@Data
public class WxMaterialSerachResult {
    private List<InWXPublicMaterialDetail> materials;
    private Page page;
}
