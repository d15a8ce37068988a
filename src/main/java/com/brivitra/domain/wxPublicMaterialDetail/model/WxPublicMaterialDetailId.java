/*
 * Wraps a long as the identity of one material article; the repository uses its getId() value as
 * the row key.
 */
package com.brivitra.domain.wxPublicMaterialDetail.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 图文素材文章标识
 */
public class WxPublicMaterialDetailId extends LongIdentity {
    public WxPublicMaterialDetailId(long id) {
        super(id);
    }
}
