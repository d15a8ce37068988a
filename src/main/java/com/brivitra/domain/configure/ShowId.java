/*
 * Long identity for Show, built by ShowRepository from row ids.
 */
package com.brivitra.domain.configure;

import com.brivitra.dddbase.LongIdentity;

public class ShowId extends LongIdentity{

    public ShowId(long id){
        super(id);
    }
}
