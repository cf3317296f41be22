package com.eldetra.app.jf.event;

/**
 * 收藏页面需要刷新的Event
 */
public class JYRefreshCollectDataEvent {
}
