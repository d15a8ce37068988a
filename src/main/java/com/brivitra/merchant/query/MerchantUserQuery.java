/*
 * Serves the merchant's view of its store managers and staff through MerchantUserDalMapper, either
 * as a paged list built from a count query then a row query, or as a single record.
 */
package com.brivitra.merchant.query;

import com.brivitra.commons.page.PagingResult;
import com.brivitra.merchant.query.condition.MerchantUserListCommand;
import com.brivitra.merchant.query.dal.mapper.MerchantUserDalMapper;
import com.brivitra.merchant.query.dto.MerchantUserInfoDTO;
import com.brivitra.merchant.query.dto.MerchantUserListDTO;

import java.util.ArrayList;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 商户查询本商户的店长、店员
 */
@Component
public class MerchantUserQuery {

    @Autowired
    private MerchantUserDalMapper merchantUserDalMapper;

    public PagingResult<MerchantUserListDTO> merchantUserList(MerchantUserListCommand command) {
        PagingResult<MerchantUserListDTO> pagingResult = new PagingResult<>();
        // The count runs first and the total is always set; when it is 0 the list query is skipped
        // and an empty list is returned instead of null items.
        int totalCount = merchantUserDalMapper.merchantUserListCount(command);
        pagingResult.setTotal(totalCount);
        if (totalCount > 0) {
            pagingResult.setItems(merchantUserDalMapper.merchantUserList(command));
        } else {
            pagingResult.setItems(new ArrayList<>());
        }
        return pagingResult;
    }

    public MerchantUserInfoDTO merchantUserInfo(Long merchantUserId, Long id) {
        // Shares the mapper query with ManagerUserQuery.managerUserInfo but passes null as the
        // third argument where that method passes Boolean.TRUE.
        return merchantUserDalMapper.merchantUserInfo(merchantUserId, id, null);
    }
}
