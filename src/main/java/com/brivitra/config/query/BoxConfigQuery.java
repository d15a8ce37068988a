/*
 * Fetches one page of client box configurations through a PolyTaxClient call and turns the reply
 * into a PagingResult. getPageList caps the page size, builds a list request from the condition's
 * name and paging fields plus the fixed app id, and executes it with a new client built from the
 * app secret. It then logs the whole reply as JSON and either returns the total and items or
 * throws a BaseException.
 */
package com.brivitra.config.query;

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

    /**
     * App credentials: the secret builds the client on each call, and the id goes into every
     * request.
     */
    private String APPSECRET = "APP_SECRET_PLACEHOLDER";
    private String APPID = "APP_ID_PLACEHOLDER";

    @Autowired
    private BoxConfigMapper boxConfigMapper;

    public PagingResult<ClientBoxConfigList> getPageList(BoxConfigCondition boxConfigCondition) throws Exception {
        PagingResult<ClientBoxConfigList> result = new PagingResult<>();
        // Caps the page size at 20 on the caller's own condition object, so a request for 50
        // becomes 20 and the caller sees the changed value afterwards; sizes of 20 or less pass
        // unchanged.
        if(20<boxConfigCondition.getPageSize()){
            boxConfigCondition.setPageSize(20);
        }
        ClientBoxConfigListRequest uploadClientBoxConfigRequest = new ClientBoxConfigListRequest();
        PolyTaxClient polyClient = new PolyTaxModelClient(APPSECRET);
        uploadClientBoxConfigRequest.setAppId(APPID);
        uploadClientBoxConfigRequest.setName(boxConfigCondition.getName());
        uploadClientBoxConfigRequest.setPageNumber(boxConfigCondition.getPageNumber());
        uploadClientBoxConfigRequest.setPageSize(boxConfigCondition.getPageSize());
        ClientBoxConfigListResponse clientBoxConfigListResponse = polyClient.execute(uploadClientBoxConfigRequest);
        log.info("收银台获取配置文件返回："+ JSON.toJSONString(clientBoxConfigListResponse) + "...");
        // Success needs a non-null reply whose isSuccess flag is exactly "T"; calling equals on
        // the literal keeps a null flag from throwing.
        if (clientBoxConfigListResponse!=null && "T".equals(clientBoxConfigListResponse.getIsSuccess())){
            result.setTotal(clientBoxConfigListResponse.getTotal());
            result.setItems(clientBoxConfigListResponse.getConfigList());
            return result;
        }else{
            // Any other outcome, including a null reply, ends here with code 000001 and a message
            // saying fetching the config failed.
            throw  new BaseException("000001","获取配置失败");
        }
    }
}
