/*
 * Typed long identity for WxOssImageRelation, holding the id in LongIdentity.
 */
package com.brivitra.domain.wxOssImageRelation.model;

import com.brivitra.dddbase.LongIdentity;

public class WxOssImageRelationId extends LongIdentity{
    public WxOssImageRelationId(long id) {
        super(id);
    }
}
