package com.wg.fang.http.entity.main;

/**
 * Sticky event carrying a search keyword and house type from the screen className to the screen
 * targetClassName. The empty one clears an earlier sticky event.
 */
public class KeyWordsEntity {
    private String keyWords;
    private String type;
    private String className;
    private String targetClassName;

    public KeyWordsEntity() {
    }

    public KeyWordsEntity(String keyWords, String type, String className) {
        this.keyWords = keyWords;
        this.type = type;
        this.className = className;
    }

    public KeyWordsEntity(String keyWords, String type, String className, String targetClassName) {
        this(keyWords, type, className);
        this.targetClassName = targetClassName;
    }

    public String getKeyWords() {
        return keyWords;
    }

    public String getType() {
        return type;
    }

    public String getClassName() {
        return className;
    }

    public String getTargetClassName() {
        return targetClassName;
    }
}
