/*
 * Contract for the search screen: hot keys, history clicks with a house type, the selected type
 * position, and the inherited keyboard action.
 */
package com.wg.fang.mvp.view;

import com.wg.fang.http.entity.main.HomeHotKeyEntity;

public interface SearchActivityView  extends EditorActionListenerView{
    void getHotKeysSuccess(HomeHotKeyEntity entity);

    void historyAdapterClick(String name, String houseType);

    int getCheckTypePosition();
}
