/*
 * Holds no fields, so receiving an instance is itself the whole message.
 */
package com.eldetra.app.jf.event;

public class WxEntryMiniPayEvent {
}
