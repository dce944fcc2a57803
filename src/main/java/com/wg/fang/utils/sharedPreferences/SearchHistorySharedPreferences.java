/*
 * Stores recent search keywords as a Gson JSON array for each type string, all in the
 * search_history preferences file. addSearchKey reads the current list through getHistories, edits
 * it and writes it back, so both use the same key and format.
 */
package com.wg.fang.utils.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wg.fang.app.FangApplication;

import java.util.ArrayList;

/**
 * 搜索历史：每种类型（newhouse|oldhouse|renthouse）一份关键字列表，最新的在前
 */
public class SearchHistorySharedPreferences {

    private static final String FILE_NAME = "search_history";
    /**
     * Older keywords beyond this count are dropped.
     */
    private static final int MAX_SIZE = 10;

    private static SharedPreferences preferences() {
        return FangApplication.context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 加入一条搜索关键字：已有的同名关键字移到最前
     */
    public static void addSearchKey(String type, String keyWord) {
        // Null or empty keywords are ignored; whitespace-only ones are kept.
        if (TextUtils.isEmpty(keyWord)) {
            return;
        }
        ArrayList<String> histories = getHistories(type);
        // A repeat moves to the front: [a, b, c] plus b becomes [b, a, c]. An eleventh keyword
        // pushes the oldest one off the end.
        histories.remove(keyWord);
        histories.add(0, keyWord);
        while (histories.size() > MAX_SIZE) {
            histories.remove(histories.size() - 1);
        }
        preferences().edit().putString(type, new Gson().toJson(histories)).apply();
    }

    /**
     * 该类型的搜索历史，没有时返回空列表
     */
    public static ArrayList<String> getHistories(String type) {
        // Each call returns a fresh list, so changing it stores nothing.
        String json = preferences().getString(type, "");
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        ArrayList<String> histories = new Gson().fromJson(json, new TypeToken<ArrayList<String>>() {
        }.getType());
        return histories == null ? new ArrayList<String>() : histories;
    }

    /**
     * 清空所有类型的搜索历史
     */
    public static void clearSearchHistory() {
        preferences().edit().clear().apply();
    }
}
