/*
 * Typed long identity for WxPublicMaterial, held by LongIdentity.
 */
package com.brivitra.domain.wxPublicMaterial.model;

import com.brivitra.dddbase.LongIdentity;

public class WxPublicMaterialId extends LongIdentity {
    public WxPublicMaterialId(long id) {
        super(id);
    }
}
