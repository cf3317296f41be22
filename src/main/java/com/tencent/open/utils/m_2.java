package com.tencent.open.utils;

import java.nio.charset.StandardCharsets;

/**
 * App code the minifier put in this package (no Tencent class): the UTF-8 bytes of a text (none
 * for null).
 */
public final class m_2 {

    private m_2() {
    }

    public static byte[] j(String text) {
        return text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
    }
}
