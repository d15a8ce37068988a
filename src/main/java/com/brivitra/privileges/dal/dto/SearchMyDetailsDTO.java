/*
 * Carries one user's profile details, as filled by the two my-details queries; Lombok @Data
 * generates accessors, equals, hashCode and toString.
 */
package com.brivitra.privileges.dal.dto;

import lombok.Data;

@Data
public class SearchMyDetailsDTO {

    private String realname;

    private String storeName;

    private String mobilePhone;

    private String merchantName;

    private Byte sex;

    private String portraitUrl;

    private String username;

    private Byte type;

    private Integer editUsernameCount;
}
