/*
 * Reads store data through StoreDalMapper in three forms: a paged list that counts before loading
 * rows, a single store looked up by the user id and store id, and an unpaged list of names and
 * ids.
 */
package com.brivitra.merchant.query;

import com.brivitra.commons.page.PagingResult;
import com.brivitra.merchant.query.condition.StoreListCondition;
import com.brivitra.merchant.query.condition.StoreNameAndIdCondition;
import com.brivitra.merchant.query.dal.mapper.StoreDalMapper;
import com.brivitra.merchant.query.dto.StoreInfoDTO;
import com.brivitra.merchant.query.dto.StoreListDTO;
import com.brivitra.merchant.query.dto.StoreNameAndIDListDTO;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 门店查询
 */
@Component
public class StoreQuery {

    @Autowired
    private StoreDalMapper storeDalMapper;

    //门店列表
    public PagingResult<StoreListDTO> storeList(StoreListCondition storeListCondition) {
        PagingResult<StoreListDTO> pagingResult = new PagingResult<>();
        // Setting the total before the branch means a count of 0 still returns total 0, with an
        // empty list in place of null and no second query.
        int totalCount = storeDalMapper.storeListCount(storeListCondition);
        pagingResult.setTotal(totalCount);
        if (totalCount > 0) {
            pagingResult.setItems(storeDalMapper.storeList(storeListCondition));
        } else {
            pagingResult.setItems(new ArrayList<>());
        }
        return pagingResult;
    }

    //门店详情，只查登录用户所属商户的门店
    public StoreInfoDTO storeInfo(Long merchantUserId, Long id) {
        // Both ids go straight to the mapper; this method adds no checks of its own and returns
        // whatever the mapper gives for the pair.
        return storeDalMapper.storeInfo(merchantUserId, id);
    }

    //门店名称和id
    public List<StoreNameAndIDListDTO> searchStoreNameAndId(StoreNameAndIdCondition storeNameAndIdCondition) {
        // Unlike storeList, there is no count query or PagingResult wrapper here; the mapper's
        // list is returned unchanged.
        return storeDalMapper.searchStoreNameAndId(storeNameAndIdCondition);
    }
}
