/*
 * Holds only the keys list; getKeys returns null if the answer carried no keys.
 */
package com.wg.fang.http.entity.main;

import com.wg.fang.http.entity.BaseEntity;
import java.util.ArrayList;

/**
 * 热门搜索词: keys of api/universal/keys/{cityId}/{model}.
 */
public class HomeHotKeyEntity extends BaseEntity {
    private ArrayList<String> keys;

    public ArrayList<String> getKeys() {
        return keys;
    }
}
