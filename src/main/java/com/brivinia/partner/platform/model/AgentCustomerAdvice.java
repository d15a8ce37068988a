/*
 * Holds one advice record: an id, the merchant user it belongs to, a title and a content text.
 * Each field is read and written through a plain getter and setter with no checks.
 */
package com.brivinia.partner.platform.model;

public class AgentCustomerAdvice {
    private Long id;

    private Long merchantUserId;

    private String title;

    private String content;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getMerchantUserId() {
        return merchantUserId;
    }

    public void setMerchantUserId(Long merchantUserId) {
        this.merchantUserId = merchantUserId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
