/*
 * Four constants for load progress; they carry no fields or behavior.
 */
package com.eldetra.app.jf.widgets;

/**
 * 数据加载状态
 *
 */

public enum LoadingState {
    LOADING,
    NETWORK_ERROR,
    EMPTY,
    CONTENT
}
