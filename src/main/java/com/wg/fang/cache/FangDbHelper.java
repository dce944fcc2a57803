/*
 * Creates the app's SQLite schema on first open: member_info for stored users and page_info for
 * cached page JSON with an end time, both keyed by an autoincrement _id.
 */
package com.wg.fang.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class FangDbHelper extends SQLiteOpenHelper {

    /**
     * @param context 上下文参数
     * @param name    数据库名称
     * @param factory 一般为空
     * @param version 版本次数
     */
    public FangDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {

        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLite does not enforce varchar lengths, so the 20 and 20000 sizes do not cap the stored
        // text.
        String member_info = "create table member_info(_id integer primary key autoincrement, " +
                " mobile varchar(20) ,bean varchar(20000) , login_state int);";
        String page_info = "create table page_info(_id integer primary key autoincrement, " +
                " type varchar(200) ,bean varchar(20000) ,end_time varchar(20));";
        db.execSQL(member_info);
        db.execSQL(page_info);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
