/*
 * Describes one stored material by its media id, nested MaterialContent and last update time.
 */
package com.brivitra.merchantmodule.domain.wxPublicUserInfo.model.analyze.wx_public;

import lombok.Data;

import java.util.Date;

@Data
public class WxPublicMaterials {

   private String media_id;

   private MaterialContent content;

   private Date update_time;
}
