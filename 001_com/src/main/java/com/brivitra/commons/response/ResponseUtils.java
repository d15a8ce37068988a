package com.brivitra.commons.response;

import com.brivitra.commons.page.PagingResult;
import com.brivitra.merchant.request.Page;
import com.brivitra.merchant.response.PageResponse;
import com.brivitra.merchant.response.Response;

/**
 * 响应工具
 */
public class ResponseUtils {

    public static Response success() {
        return new Response(true);
    }

    public static Response success(Object data) {
        Response response = new Response(true);
        response.setData(data);
        return response;
    }

    /**
     * 分页响应：总数取自分页结果，列表放在 data 的 dataName 下
     */
    public static Response successPage(Page page, PagingResult<?> pagingResult, String dataName, Object list) {
        if (page == null) {
            page = new Page();
        }
        page.setTotalCount((int) pagingResult.getTotal());
        PageResponse response = new PageResponse();
        response.setSuccess(true);
        response.setPage(page);
        response.putData(dataName, list);
        return response;
    }
}
