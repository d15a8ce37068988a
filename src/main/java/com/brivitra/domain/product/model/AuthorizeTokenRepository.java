/*
 * A Spring component registered as the Repository for AuthorizeToken keyed by AuthorizeTokenId.
 * fromId returns null for every id, and update and save do nothing with the token they receive.
 */
package com.brivitra.domain.product.model;

import com.brivitra.dddbase.Repository;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class AuthorizeTokenRepository implements Repository<AuthorizeToken,AuthorizeTokenId>{

    private static final Logger log = LoggerFactory.getLogger(AuthorizeTokenRepository.class);

    @Override
    public AuthorizeToken fromId(AuthorizeTokenId authorizeTokenId) {
        return null;
    }

    @Override
    public void update(AuthorizeToken authorizeToken) {

    }

    @Override
    public void save(AuthorizeToken authorizeToken) {

    }
}
