/*
 * Response data holding a DynamicsInfo list; as a BaseObject, its total page count is what
 * ResponseSubscriber.onFinish reads for paging.
 */
package com.peldevo.mvpcleanarchitecture.app.responseBody;

import com.peldevo.mvpcleanarchitecture.ui.entry.DynamicsInfo;

import java.util.List;

public class DynamicsData extends BaseObject {

    private List<DynamicsInfo> dynamicsList;

    public List<DynamicsInfo> getDynamicsList() {
        return dynamicsList;
    }

    public void setDynamicsList(List<DynamicsInfo> dynamicsList) {
        this.dynamicsList = dynamicsList;
    }
}
