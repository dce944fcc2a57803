package com.wg.fang.http.entity;

import java.io.Serializable;

/**
 * Base of the request forms that ApiUtil unpacks. getParams() gives the service method's
 * positional arguments (by default the form itself, sent as the JSON body); isCache() forms are
 * read from and stored in the local page cache under getCachekey(), and a refresh skips the
 * cached copy. The flags are transient, so they are never sent to the server.
 */
public class BaseForm implements Serializable {
    private transient boolean refresh;

    public Object[] getParams() {
        return new Object[]{this};
    }

    public boolean isCache() {
        return false;
    }

    public String getCachekey() {
        return null;
    }

    /**
     * Seconds a cached page stays valid; 0 lets FangDao use its default of one day.
     */
    public int getCacheTime() {
        return 0;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }
}
