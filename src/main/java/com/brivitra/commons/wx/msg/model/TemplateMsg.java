/*
 * Immutable template message put together by Builder. The Builder constructor takes the recipient,
 * template id and data. url is optional and stays null unless setUrl is called. Each call to build
 * copies the builder's current fields into a new TemplateMsg, so one builder can produce several
 * messages. Getters such as getTemplate_id keep snake_case names.
 */
package com.brivitra.commons.wx.msg.model;

/**
 * 模板消息
 */
public class TemplateMsg {

    private final String touser;

    private final String template_id;

    private final String url;

    private final AbstractBaseData data;

    private TemplateMsg(Builder builder) {
        this.touser = builder.touser;
        this.template_id = builder.templateId;
        this.url = builder.url;
        this.data = builder.data;
    }

    public String getTouser() {
        return touser;
    }

    public String getTemplate_id() {
        return template_id;
    }

    public String getUrl() {
        return url;
    }

    public AbstractBaseData getData() {
        return data;
    }

    public static class Builder {

        private final String touser;

        private final String templateId;

        private final AbstractBaseData data;

        private String url;

        public Builder(String touser, String templateId, AbstractBaseData data) {
            this.touser = touser;
            this.templateId = templateId;
            this.data = data;
        }

        /**
         * Returns the builder so the call can be chained before build.
         */
        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public TemplateMsg build() {
            return new TemplateMsg(this);
        }
    }
}
