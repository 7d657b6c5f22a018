/*
 * Public security links for display: a total and a list of link items, set after construction.
 * Each item gets all three values in its constructor and has no setters, so it does not change
 * afterwards.
 */
package com.garvolix.peoplespolice.network.request.HttpPublicSecurityLinkCmd;

import java.util.List;

/**
 * 公安链接的显示数据
 */
public class HttpPublicSecurityLinkModel {
    private int total;
    private List<HttpPublicSecurityLinkModelData> data;

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Null until setData is called; the list itself is returned, not a copy.
     */
    public List<HttpPublicSecurityLinkModelData> getData() {
        return data;
    }

    public void setData(List<HttpPublicSecurityLinkModelData> data) {
        this.data = data;
    }

    /**
     * One displayed link: its title, icon url (image) and target url.
     */
    public static class HttpPublicSecurityLinkModelData {
        private String title;
        private String image;
        private String url;

        public HttpPublicSecurityLinkModelData(String title, String image, String url) {
            this.title = title;
            this.image = image;
            this.url = url;
        }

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
