/*
 * Holds an app authorization token result, with snake_case field names and every value kept as a
 * String; Lombok generates the accessors.
 */
package com.brivitra.domain.applets.service.model;

import lombok.Data;

@Data
public class MerchantRefreshToken {

    private String app_auth_code;

    private String expires_in;

    private String app_id;

    private String auth_app_id;

    private String app_refresh_token;

    private String auth_time;

    private String re_expires_in;

    private String user_id;

    private String app_auth_token;

}
