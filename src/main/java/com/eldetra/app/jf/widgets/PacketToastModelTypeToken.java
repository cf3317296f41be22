package com.eldetra.app.jf.widgets;

/**
 * Created only for getType(), which the red-packet response parsing uses.
 */
class PacketToastModelTypeToken extends U5.a_2<Object> {

    public PacketToastModelTypeToken() {
    }
}
