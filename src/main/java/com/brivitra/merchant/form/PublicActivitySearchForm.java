/*
 * Search criteria for official-account activities: publicUserId, activityName and a Page object
 * for paging.
 */
package com.brivitra.merchant.form;

import com.brivitra.merchant.request.Page;
import lombok.Data;

/**
 * 公众号活动查询条件
 */
@Data
public class PublicActivitySearchForm {
    private Long publicUserId;
    private Page page;
    private String activityName;
}
