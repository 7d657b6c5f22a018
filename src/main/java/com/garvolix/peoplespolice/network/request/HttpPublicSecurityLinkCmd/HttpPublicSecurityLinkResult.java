/*
 * The public security link reply: the base class carries the shared header and result the page of
 * links; no field has a setter, so only deserialization fills them.
 */
package com.garvolix.peoplespolice.network.request.HttpPublicSecurityLinkCmd;

import com.garvolix.peoplespolice.network.base.BaseHttpHeaderResult;

import java.util.List;

/**
 * 公安链接的结果数据
 */
public class HttpPublicSecurityLinkResult extends BaseHttpHeaderResult {

    /**
     * Null when the reply has no result field.
     */
    private ResultData result;

    public ResultData getResult() {
        return result;
    }

    /**
     * The JSON keys total and list.
     */
    public static class ResultData {
        /**
         * total defaults to 0 and list to null when their keys are absent.
         */
        private int total;
        private List<HttpPublicSecurityLinkResultData> list;

        public int getTotal() {
            return total;
        }

        public List<HttpPublicSecurityLinkResultData> getList() {
            return list;
        }
    }

    /**
     * One link: its title, icon url (image) and target url.
     */
    public static class HttpPublicSecurityLinkResultData {
        private String title;
        private String image;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }
    }

}
