/*
 * Callbacks that report successful code sending and a completed submission to the implementing
 * view.
 */
package com.wg.fang.mvp.view;

public interface EntrustView {

    void sendCodeSuccess();

    void submitSuccess();
}
