/*
 * Long-valued identity for a plug-in publish record, passed straight to LongIdentity.
 */
package com.brivitra.merchantmodule.domain.plugInDownload.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 插件发布记录Id
 */
public class PlugInDownloadId extends LongIdentity {
    public PlugInDownloadId(long id) {
        super(id);
    }
}
