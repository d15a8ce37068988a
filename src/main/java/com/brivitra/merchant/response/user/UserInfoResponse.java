/*
 * Response body holding a user's id, name, contact, category and merchant logo URL.
 */
package com.brivitra.merchant.response.user;

import lombok.Data;

@Data
public class UserInfoResponse {

    private Long id;
    private String name;
    private String contact;
    private String category;
    private String merchantLogoUrl;
}
