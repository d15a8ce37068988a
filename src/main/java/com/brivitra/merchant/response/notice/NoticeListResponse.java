/*
 * Notice list row; releaseTime is a Date without a JsonFormat annotation, unlike the order
 * responses.
 */
package com.brivitra.merchant.response.notice;

import java.util.Date;

import lombok.Data;

@Data
public class NoticeListResponse {

    private Long id;
    private String title;
    private String content;
    private Date releaseTime;
}
