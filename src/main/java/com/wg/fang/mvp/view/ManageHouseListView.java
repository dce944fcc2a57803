/*
 * Two-way contract for a managed house list: the presenter reads returnType and delivers list and
 * operation results, and the view receives per-item actions by position.
 */
package com.wg.fang.mvp.view;

import com.wg.fang.http.entity.member.ExecuteResult;
import com.wg.fang.http.entity.member.HouseListBean;

public interface ManageHouseListView {

    String returnType();

    void requestSuccess(HouseListBean entity);

    void requestError();

    void operationSuccess(ExecuteResult entity);

    void operationError();

    void onlineHouse(int pos);

    void downHouse(int pos);

    void refreshHouse(int pos);

    void editHouse(int pos);

    void deleteHouse(int pos);

    void selectItemReturn(int type);
}
