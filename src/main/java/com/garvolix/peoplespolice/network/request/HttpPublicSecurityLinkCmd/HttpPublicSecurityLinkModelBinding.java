/*
 * Copies a successful link result into a display model. It copies the total, then builds one model
 * entry per server entry.
 */
package com.garvolix.peoplespolice.network.request.HttpPublicSecurityLinkCmd;

import com.garvolix.peoplespolice.network.getmodel.IModelBinding;

import java.util.ArrayList;
import java.util.List;

public class HttpPublicSecurityLinkModelBinding implements IModelBinding<HttpPublicSecurityLinkModel, HttpPublicSecurityLinkResult> {

    private HttpPublicSecurityLinkResult mResult = null;

    public HttpPublicSecurityLinkModelBinding(HttpPublicSecurityLinkResult result) {
        mResult = result;
    }

    @Override
    public HttpPublicSecurityLinkModel getDisplayData() {
        HttpPublicSecurityLinkModel model = new HttpPublicSecurityLinkModel();
        model.setTotal(mResult.getResult().getTotal());
        List<HttpPublicSecurityLinkResult.HttpPublicSecurityLinkResultData> resultList = mResult.getResult().getList();
        ArrayList<HttpPublicSecurityLinkModel.HttpPublicSecurityLinkModelData> list = new ArrayList<>();
        // A null list from the server becomes an empty list, so the model's data is never null.
        if (resultList != null) {
            for (HttpPublicSecurityLinkResult.HttpPublicSecurityLinkResultData data : resultList) {
                // Each entry keeps its title, image and url in server order, so three server
                // entries give a list of size three.
                list.add(new HttpPublicSecurityLinkModel.HttpPublicSecurityLinkModelData(data.getTitle(), data.getImage(), data.getUrl()));
            }
        }
        model.setData(list);
        return model;
    }
}
