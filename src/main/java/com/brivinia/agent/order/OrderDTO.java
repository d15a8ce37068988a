/*
 * Groups paging data, a search summary and order overview rows into one response object, and
 * Jackson leaves its null fields out of the JSON.
 */
package com.brivinia.agent.order;

import com.brivitra.merchant.request.Page;
import com.brivinia.agent.VO.PayOrderOverView;
import com.fasterxml.jackson.annotation.JsonInclude;
import lombok.Data;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
@Data
public class OrderDTO {
   private Page page;
   private PayOrderAllSearchResult payOrderAllSearchResult;
   List<PayOrderOverView> payOrderOverViews;
}
