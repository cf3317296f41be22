/*
 * Gson type token; PriceOrPacketCallback passes its type to fromJson for packet data.
 */
package com.eldetra.app.jf.widgets;

class PacketToastModelTypeToken extends com.google.gson.reflect.TypeToken<Object> {

    public PacketToastModelTypeToken() {
    }
}
