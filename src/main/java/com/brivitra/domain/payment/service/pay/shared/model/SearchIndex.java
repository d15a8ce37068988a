/*
 * Holds one boxed Long index, so null is allowed, read through the Lombok getter.
 */
package com.brivitra.domain.payment.service.pay.shared.model;

import lombok.Getter;

import java.beans.ConstructorProperties;

@Getter
public class SearchIndex {

    private Long index;

    @ConstructorProperties({"index"})
    public SearchIndex(Long index) {
        this.index = index;
    }
}
