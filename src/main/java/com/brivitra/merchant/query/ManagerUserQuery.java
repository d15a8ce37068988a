/*
 * Serves the manager's view of store staff through MerchantUserDalMapper, either as a paged list
 * built from a count query followed by a row query, or as a single record.
 */
package com.brivitra.merchant.query;

import com.brivitra.commons.page.PagingResult;
import com.brivitra.merchant.query.condition.ManagerUserListCommand;
import com.brivitra.merchant.query.dal.mapper.MerchantUserDalMapper;
import com.brivitra.merchant.query.dto.ManagerUserListDTO;
import com.brivitra.merchant.query.dto.MerchantUserInfoDTO;

import java.util.ArrayList;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 店长查询本门店的店员
 */
@Component
public class ManagerUserQuery {

    @Autowired
    private MerchantUserDalMapper merchantUserDalMapper;

    public PagingResult<ManagerUserListDTO> managerUserList(ManagerUserListCommand command) {
        PagingResult<ManagerUserListDTO> pagingResult = new PagingResult<>();
        // The count runs first and the total is set even when zero, so a count of 0 skips the list
        // query and returns total 0 with an empty list rather than null items.
        int totalCount = merchantUserDalMapper.managerUserListCount(command);
        pagingResult.setTotal(totalCount);
        if (totalCount > 0) {
            pagingResult.setItems(merchantUserDalMapper.managerUserList(command));
        } else {
            pagingResult.setItems(new ArrayList<>());
        }
        return pagingResult;
    }

    public MerchantUserInfoDTO managerUserInfo(Long merchantUserId, Long id) {
        // Uses the same mapper query as MerchantUserQuery.merchantUserInfo; the only difference is
        // Boolean.TRUE in place of null as the third argument.
        return merchantUserDalMapper.merchantUserInfo(merchantUserId, id, Boolean.TRUE);
    }
}
