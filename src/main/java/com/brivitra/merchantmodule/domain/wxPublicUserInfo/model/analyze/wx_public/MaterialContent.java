/*
 * Groups a material's news items with its creation and update times, and is nested as the content
 * of WxPublicMaterials.
 */
package com.brivitra.merchantmodule.domain.wxPublicUserInfo.model.analyze.wx_public;

import lombok.Data;

import java.util.Date;
import java.util.List;

@Data
public class MaterialContent {

    private  List<MaterialInfo> news_item;

    private Date create_time;

    private Date update_time;
}
