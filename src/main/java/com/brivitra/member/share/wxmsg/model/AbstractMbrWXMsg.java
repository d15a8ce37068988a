/*
 * Base for member message classes that supplies the link through an injectable supplier instead of
 * a stored string.
 */
package com.brivitra.member.share.wxmsg.model;

import java.util.function.Supplier;

public abstract class AbstractMbrWXMsg implements MbrWXMsg {

    private Supplier<String> urlSupplier;

    @Override
    public String url() {
        // The supplier runs on every call, so the link is computed when read; with no supplier set
        // the link is null.
        return urlSupplier == null ? null : urlSupplier.get();
    }

    public void setUrlSupplier(Supplier<String> urlSupplier) {
        this.urlSupplier = urlSupplier;
    }
}
