package com.brivinia.merchant.VO.wx_public;

import com.brivitra.domain.wxPublicMaterial.model.WxPublicMaterial;
import com.brivitra.merchant.request.Page;

import lombok.Data;

import java.util.List;

/**
 * 图文素材分页查询结果
 */
@Data
public class WxMaterialSerachResult {
    private List<WxPublicMaterial> materials;
    private Page page;
}
