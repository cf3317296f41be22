package com.eldetra.app.jf.event;

/**
 * 更新Email
 */
public class JYChangeEmailEvent {
}
