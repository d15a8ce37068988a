/*
 * Fan search criteria (tag id, user id, nickname) plus paging; fields left null are simply unset.
 */
package com.brivitra.merchantmodule.domain.wxPublicUserInfo.model.analyze.wx_public;

import com.brivitra.merchant.request.Page;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The all-argument constructor takes publicTagId, publicUserId, nickname and page in that order.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class WxPublicFansSearchInfo {

    private Long publicTagId;

    private Long publicUserId;

    private String nickname;

    private Page page;
}
