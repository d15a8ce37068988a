/*
 * Optional id and title filters plus a page; any of them may be null.
 */
package com.brivinia.merchant.FORM;

import com.brivitra.merchant.request.Page;
import lombok.Data;

/**
 * 公众号图文查询条件
 */
@Data
public class WxPublicNewsForm {
    private Long id;
    private Page page;
    private String title;
}
