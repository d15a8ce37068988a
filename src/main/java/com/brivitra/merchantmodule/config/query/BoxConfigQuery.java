/*
 * Fetches a page of box configurations from a remote service through a client library. It caps the
 * page size and builds a list request from the app id and the caller's name filter and paging
 * values. The request is sent through a client built with the app secret. A reply is copied into a
 * PagingResult only when it reports success; any other outcome becomes a BaseException.
 */
package com.brivitra.merchantmodule.config.query;

import com.alibaba.fastjson.JSON;
import com.brivitra.commons.exception.BaseException;
import com.brivitra.commons.page.PagingResult;
import com.brivitra.merchantmodule.config.dal.mapper.BoxConfigMapper;
import com.brivitra.merchantmodule.config.query.condition.BoxConfigCondition;
import com.brivitra.polytax.utils.PolyTaxClient;
import com.brivitra.polytax.utils.PolyTaxModelClient;
import com.brivitra.publicconfig.request.ClientBoxConfigListRequest;
import com.brivitra.publicconfig.response.ClientBoxConfigList;
import com.brivitra.publicconfig.response.ClientBoxConfigListResponse;

import java.util.logging.Logger;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class BoxConfigQuery {

    private static final Logger log = Logger.getLogger(BoxConfigQuery.class.getName());
    
    private String APPSECRET = "YOUR_APP_SECRET";
    
    private String APPID = "YOUR_APP_ID";

    @Autowired
    private BoxConfigMapper boxConfigMapper;

    /**
     * 获取收银台配置分页数据列表
     * 
     * @param boxConfigCondition
     * @return
     * @throws Exception 
     */
    public PagingResult<ClientBoxConfigList> getPageList(BoxConfigCondition boxConfigCondition) throws Exception {
    	PagingResult<ClientBoxConfigList> result = new PagingResult<>();
    	
    	// Caps the page size at 20 by changing the caller's condition object in place. A request
    	// for 50 becomes 20, and 20 or less passes through unchanged.
    	if(20 < boxConfigCondition.getPageSize()) {
      		boxConfigCondition.setPageSize(20);
      	}

    	ClientBoxConfigListRequest uploadClientBoxConfigRequest = new ClientBoxConfigListRequest();
    	PolyTaxClient polyClient =
    			new PolyTaxModelClient(APPSECRET);
    	uploadClientBoxConfigRequest.setAppId(APPID);
    	uploadClientBoxConfigRequest.setName(boxConfigCondition.getName());
    	uploadClientBoxConfigRequest.setPageNumber(boxConfigCondition.getPageNumber());
    	uploadClientBoxConfigRequest.setPageSize(boxConfigCondition.getPageSize());
    	// The raw response is logged as JSON before it is checked, so failed replies are recorded
    	// too.
    	ClientBoxConfigListResponse clientBoxConfigListResponse = polyClient.execute(uploadClientBoxConfigRequest);
        log.info("收银台获取配置文件返回："+JSON.toJSONString(clientBoxConfigListResponse)+"...");
        // Success requires a non-null response whose isSuccess flag is exactly "T". A null
        // response or any other flag value raises error code "000001".
        if(clientBoxConfigListResponse != null && "T".equals(clientBoxConfigListResponse.getIsSuccess())) {
        	// The total and the items come straight from the remote reply, so paging accuracy
        	// depends on that service.
        	result.setTotal(clientBoxConfigListResponse.getTotal());
        	result.setItems(clientBoxConfigListResponse.getConfigList());
        } else {
        	throw new BaseException("000001", "获取配置失败");
        }
        return result;
    }
}
