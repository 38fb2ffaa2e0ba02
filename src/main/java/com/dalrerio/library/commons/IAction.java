/*
 * A callback with no arguments and no result; BaseActivity.onBack receives one that performs the
 * actual leaving.
 */
package com.dalrerio.library.commons;

/**
 * 无参回调动作
 */
public interface IAction {
    void onAction();
}
