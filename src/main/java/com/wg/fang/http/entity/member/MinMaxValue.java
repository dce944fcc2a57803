package com.wg.fang.http.entity.member;

import java.io.Serializable;

/**
 * A range {min, max} sent inside the search forms.
 */
public class MinMaxValue<T> implements Serializable {
    private T min;
    private T max;

    public MinMaxValue() {
    }

    public MinMaxValue(T min, T max) {
        this.min = min;
        this.max = max;
    }

    public void setMin(T min) {
        this.min = min;
    }

    public void setMax(T max) {
        this.max = max;
    }
}
