/*
 * Gson target for the message-list reply. On top of BaseHttpHeaderResult it holds one result
 * object whose today, yesterday and history fields are lists of HttpNewsListResultData, which
 * HttpMessageListModelBinding copies into display items.
 */
package com.garvolix.peoplespolice.network.request.HttpMessageListCmd;

import com.garvolix.peoplespolice.network.base.BaseHttpHeaderResult;
import com.garvolix.peoplespolice.network.request.HttpNewsListCmd.HttpNewsListResult.HttpNewsListResultData;

import java.util.List;

/**
 * 消息历史的结果数据
 */
public class HttpMessageListResult extends BaseHttpHeaderResult {
    public HttpMessageListResult() {
        super();
    }

    /**
     * Stays null when the parsed reply has no result field; HttpMessageListModelBinding checks for
     * that before reading the groups.
     */
    private HttpMessageListResultData result;

    public HttpMessageListResultData getResult() {
        return result;
    }

    public void setResult(HttpMessageListResultData result) {
        this.result = result;
    }

    /**
     * A non-static inner class, so code creating one directly needs an enclosing
     * HttpMessageListResult. Any of its three lists may be null when the reply omits it, and the
     * binding checks each one separately.
     */
    public class HttpMessageListResultData {
        private List<HttpNewsListResultData> today;
        private List<HttpNewsListResultData> yesterday;
        private List<HttpNewsListResultData> history;

        public HttpMessageListResultData() {
        }

        public List<HttpNewsListResultData> getToday() {
            return today;
        }

        public void setToday(List<HttpNewsListResultData> today) {
            this.today = today;
        }

        public List<HttpNewsListResultData> getYesterday() {
            return yesterday;
        }

        public void setYesterday(List<HttpNewsListResultData> yesterday) {
            this.yesterday = yesterday;
        }

        public List<HttpNewsListResultData> getHistory() {
            return history;
        }

        public void setHistory(List<HttpNewsListResultData> history) {
            this.history = history;
        }
    }

}
