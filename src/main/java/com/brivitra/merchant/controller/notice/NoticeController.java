/*
 * Returns one page of system notices to a logged-in caller. The request's page settings go into a
 * query condition and NoticeQuery runs it. The items are mapped to response objects and wrapped
 * together with the paging data.
 */
package com.brivitra.merchant.controller.notice;

import com.brivitra.commons.BeanUtils;
import com.brivitra.commons.PageUtils;
import com.brivitra.merchant.common.ResponseUtils;
import com.brivitra.merchant.controller.BaseController;
import com.brivitra.merchant.interceptor.Login;
import com.brivitra.merchant.request.notice.NoticeListRequest;
import com.brivitra.merchant.response.Response;
import com.brivitra.merchant.response.notice.NoticeListResponse;
import com.brivitra.merchantmodule.system.notice.NoticeQuery;
import com.brivitra.merchantmodule.system.notice.query.condition.NoticeListCondition;
import com.brivitra.merchantmodule.system.notice.query.dto.NoticeListDTO;
import com.brivitra.commons.page.PagingResult;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/notice")
public class NoticeController extends BaseController {

    @Autowired
    private NoticeQuery noticeQuery;

    /*
    * 系统公告查询
    * */
    @RequestMapping(value = "/new-notice", produces = "application/json")
    @ResponseBody
    @Login
    public Response search(
           @RequestBody NoticeListRequest noticeListRequest) throws Exception {
        // Only paging is copied into the condition, so no other field of the request reaches the
        // query.
        NoticeListCondition noticeListCondition = new NoticeListCondition();
        PageUtils.copyPage(noticeListCondition, noticeListRequest.getPage());
        PagingResult<NoticeListDTO> pagingResult = noticeQuery.noticeList(noticeListCondition);
        // The callback is empty, so each NoticeListResponse holds only what convertCollection
        // itself carries over from its DTO.
        List<NoticeListResponse> respList = BeanUtils.convertCollection(pagingResult.getItems(), NoticeListResponse.class, (dto, resp) -> {
        });
        // The list is placed under the key noticeList, beside paging details taken from the
        // request page and the query result.
        return ResponseUtils.successPage(noticeListRequest.getPage(), pagingResult, "noticeList", respList);
    }

}
