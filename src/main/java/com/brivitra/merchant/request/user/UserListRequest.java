/*
 * Paged user list query whose filter object holds a real name and a mobile phone.
 */
package com.brivitra.merchant.request.user;

import com.brivitra.commons.request.PageRequest;
import lombok.Data;

@Data
public class UserListRequest extends PageRequest {

    private MerchantStoreUserCommon merchantStoreUserCommon;
    @Data
    private class MerchantStoreUserCommon{
        private String realname;
        private String mobilePhone;
    }

}
