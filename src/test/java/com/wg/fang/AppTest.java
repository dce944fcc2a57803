package com.wg.fang;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.wg.fang.app.FangApplication;
import com.wg.fang.cache.FangDao;
import com.wg.fang.http.entity.member.UserEntity;
import com.wg.fang.server.FangServer;

import org.junit.After;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Base of the app's tests: starts the replacement server once per JVM and points the app at it,
 * waits for answers on the main looper, and after each test clears the app's process-wide
 * singletons, which on a device live as long as the process but here would outlive the test's
 * Application and files.
 */
@Config(shadows = ShadowFileImageDecoder.class)
public abstract class AppTest {
    protected static final FangServer server = startServer();

    private static synchronized FangServer startServer() {
        FangServer s = FangServer.start(0);
        System.setProperty("fang.base.url", s.baseUrl());
        System.setProperty("fang.img.url", s.imageUrl());
        return s;
    }

    /** Runs the main looper until the condition holds (answers from the io threads are posted there). */
    public static void idleUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Puts a logged-in member in place as the app keeps it: a session from the server, saved in the database and in memory. */
    public static UserEntity loginAs(String mobile, String password) {
        String body = "{\"mobile\":\"" + mobile + "\",\"password\":\"" + password + "\"}";
        Request request = new Request.Builder().url(server.baseUrl() + "api/user/signin/mobilePassword")
                .put(RequestBody.create(MediaType.parse("application/json"), body)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            String json = response.body().string();
            FangDao.getInstance(FangApplication.context).saveMember(mobile, json);
            FangApplication.userEntity = new Gson().fromJson(json, UserEntity.class);
            return FangApplication.userEntity;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    @After
    public void clearProcessState() throws Exception {
        clear("com.wg.fang.cache.FangDao", "instance", "fangDbHelper");
        clear("com.wg.fang.cache.DatabaseManager", "instance", "mDatabaseHelper");
        clear("com.wg.fang.app.FangApplication", "userEntity", "enableCityInfo");
        clear("com.wg.fang.http.BuildService", "retrofit");
        clear("com.wg.fang.http.util.ProgressDialogUtil", "dialog", "dialogContext");
        clear("com.wg.fang.http.util.ProgressDialogMapUtil", "dialog", "dialogContext");
        clear("com.wg.fang.http.util.ToastUtil", "handler");
        clear("org.greenrobot.eventbus.EventBus", "defaultInstance");
        // ButterKnife ignores clicks until the main looper runs what the last click posted; a test may end first.
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    private static void clear(String className, String... fields) throws Exception {
        for (String name : fields) {
            Field f = Class.forName(className).getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        }
    }
}
