/*
 * Stores the logged-in member and cached page responses in two SQLite tables, member_info and
 * page_info, through a shared DatabaseManager that the singleton's constructor initializes with a
 * FangDbHelper. Each method opens the database, runs one delete, insert, update or query, and
 * closes it again. Member rows hold a UserEntity as Gson JSON keyed by mobile, with a login_state
 * flag: saveMember writes 1, quitAccount writes 0, and returnMemberInfo reads only rows at 1. Page
 * rows hold a JSON string per type with an end_time, and returnPageInfo deletes rows whose time
 * check fires before returning the first remaining one.
 */
package com.wg.fang.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.wg.fang.http.entity.member.UserEntity;
import com.wg.fang.http.util.ToastUtil;
import com.wg.fang.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class FangDao {
    private String table_member = "member_info";
    private static FangDbHelper fangDbHelper;
    private String table_page = "page_info";
    private static FangDao instance;

    /**
     * The helper and DatabaseManager are static and are set up only on the first construction, so
     * any context passed later is not used.
     */
    private FangDao(Context context) {
        if (fangDbHelper == null) {
            fangDbHelper = new FangDbHelper(context, "fang_data.db", null, 1);
            DatabaseManager.initializeInstance(fangDbHelper);
        }
    }

    /**
     * Synchronized so that two threads racing on the first call still build a single instance and
     * a single helper.
     */
    public static synchronized FangDao getInstance(Context context) {
        if (instance == null) {
            instance = new FangDao(context);
        }
        return instance;
    }

    /**
     * 保存用户信息
     *
     * @param phoneNumber
     * @param userEntity
     */
    public void saveMember(String phoneNumber, String userEntity) {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        ContentValues values = new ContentValues();
        values.put("mobile", phoneNumber);
        values.put("bean", userEntity);
        values.put("login_state", 1);
        // Deleting every row before the insert keeps at most one member row: saving mobile A and
        // then mobile B leaves only B.
        db.delete(table_member, null, null);
        db.insert(table_member, null, values);
        DatabaseManager.getInstance().closeDatabase();
    }

    /**
     * 登出
     *
     * @param phoneNumber
     */
    public void quitAccount(String phoneNumber, UserEntity userEntity) {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        ContentValues values = new ContentValues();
        values.put("bean", new Gson().toJson(userEntity));
        values.put("login_state", 0);
        // Rewrites the JSON and clears login_state for the row with this mobile, and changes
        // nothing if no row matches. A row at state 0 is skipped by returnMemberInfo but is still
        // returned by getMemberInfo.
        db.update(table_member, values, " mobile = ?", new String[]{phoneNumber});
        DatabaseManager.getInstance().closeDatabase();
    }

    public void deleteMember(String phoneNumber) {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        db.delete(table_member, "mobile = ?", new String[]{phoneNumber});
        DatabaseManager.getInstance().closeDatabase();
    }

    /**
     * 更新本地用户信息
     *
     * @param phoneNum
     * @param userEntity
     */
    public void updateMember(String phoneNum, String userEntity) {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        ContentValues values = new ContentValues();
        values.put("bean", userEntity);
        // Only the JSON changes here; login_state keeps whatever value the row already had.
        db.update(table_member, values, " mobile = ?", new String[]{phoneNum});
        DatabaseManager.getInstance().closeDatabase();
    }

    public UserEntity returnMemberInfo() {
        UserEntity userEntity = null;
        try {
            List<UserEntity> userEntities = new ArrayList<>();
            SQLiteDatabase db = DatabaseManager.getInstance().openReadableDatabase();
            // Selects only rows whose login_state is 1.
            Cursor cursor = db.rawQuery("select * from " + table_member + " where login_state=?", new String[]{1 + ""});
            while (cursor.moveToNext()) {
                String phone_number = cursor.getString(cursor.getColumnIndex("mobile"));
                String bean = cursor.getString(cursor.getColumnIndex("bean"));
                userEntities.add(new Gson().fromJson(bean, UserEntity.class));
            }
            cursor.close();
            DatabaseManager.getInstance().closeDatabase();
            // With no state-1 row the result stays null; otherwise the first row in cursor order
            // is returned.
            if (userEntities.size() > 0) {
                userEntity = userEntities.get(0);
            }
            return userEntity;
        } catch (Exception e) {
            ToastUtil.showShortToast("本地数据库结构出错");
            return null;
        }

    }

    /**
     * Returns every member row whatever its login_state, and an empty list for an empty table.
     * Unlike returnMemberInfo it has no catch, so errors reach the caller.
     */
    public List<UserEntity> getMemberInfo() {
        List<UserEntity> memberBeans = new ArrayList<>();
        SQLiteDatabase db = DatabaseManager.getInstance().openReadableDatabase();
        Cursor cursor = db.query(table_member, null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            String phone_number = cursor.getString(cursor.getColumnIndex("mobile"));
            String bean = cursor.getString(cursor.getColumnIndex("bean"));
            memberBeans.add(new Gson().fromJson(bean, UserEntity.class));
        }
        cursor.close();
        DatabaseManager.getInstance().closeDatabase();

        return memberBeans;
    }

    /**
     * 保存页面信息
     *
     * @param type   页面类型
     * @param bean   查询出的相应数据
     * @param expire 数据在本地过期时间
     */
    public void savePage(String type, String bean, int expire) {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        ContentValues values = new ContentValues();
        values.put("type", type);
        values.put("bean", bean);
        // An expire of 0 falls back to 60 * 60 * 24 = 86400. The value goes to
        // TimeUtils.getNewDataSecond with the minute-precision pattern yyyy-MM-dd HH:mm, and the
        // result is stored as end_time.
        values.put("end_time", TimeUtils.getNewDataSecond("yyyy-MM-dd HH:mm", expire == 0 ? 60 * 60 * 24 : expire));
        // Removing any existing row of this type first keeps at most one row per type.
        db.delete(table_page, "type = ?", new String[]{type});
        db.insert(table_page, null, values);
        DatabaseManager.getInstance().closeDatabase();
    }

    public void deletePage(String type) {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        db.delete(table_page, "type = ?", new String[]{type});
        DatabaseManager.getInstance().closeDatabase();
    }

    public void updatePage(String type, String bean) {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        ContentValues values = new ContentValues();
        values.put("bean", bean);
        // Replaces only the JSON; end_time stays as savePage set it, so an update does not extend
        // the entry's lifetime.
        db.update(table_page, values, " type = ?", new String[]{type});
        DatabaseManager.getInstance().closeDatabase();
    }

    /**
     * 通过键值查询对应的内容
     *
     * @param type
     */
    public String returnPageInfo(String type) {
        try {
            String pageBean = null;
            List<String> beans = new ArrayList<>();
            SQLiteDatabase db = DatabaseManager.getInstance().openReadableDatabase();
            db.beginTransaction();
            // Distinct query over all columns of the rows with this type.
            Cursor cursor = db.query(true, table_page, null, "type=?", new String[]{type}, null, null, null, null);
            db.setTransactionSuccessful();
            while (cursor.moveToNext()) {
                String page_type = cursor.getString(cursor.getColumnIndex("type"));
                String bean = cursor.getString(cursor.getColumnIndex("bean"));
                String end_time = cursor.getString(cursor.getColumnIndex("end_time"));
                // When TimeUtils.compare_date reports true for the current minute against
                // end_time, the row is deleted through deletePage and not returned. Otherwise its
                // JSON is collected.
                if (TimeUtils.compare_date(TimeUtils.getCurrentDate("yyyy-MM-dd HH:mm"), end_time, "yyyy-MM-dd HH:mm")) {
                    deletePage(page_type);
                } else {
                    beans.add(bean);
                }
            }
            cursor.close();
            db.endTransaction();
            DatabaseManager.getInstance().closeDatabase();
            // Returns the first kept row, or null when no row exists or every row was removed.
            if (beans.size() > 0) {
                pageBean = beans.get(0);
            }
            return pageBean;
        } catch (Exception e) {
            // To the caller, a read error looks the same as a missing entry: a toast is shown and
            // null is returned.
            ToastUtil.showShortToast("本地数据库结构出错");
            return null;
        }
    }
}
