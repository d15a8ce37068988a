/*
 * Response that keeps a Page under the "page" key of its data map. The getter is hidden from JSON,
 * so the page is serialized only inside data.
 */
package com.brivitra.merchant.response;

import com.brivitra.merchant.request.Page;
import com.fasterxml.jackson.annotation.JsonIgnore;

public class PageResponse extends Response {
    public void setPage(Page page){
        putData("page", page);
    }

    @JsonIgnore
    public Page getPage(){
        return (Page) getData("page");
    }
}
