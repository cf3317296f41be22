/*
 * Creates one W_2 with argument 4 when the class is initialized, and shares it through a static
 * final field.
 */
package app.openid;

import com.xiaomi.push.service.W_2;

public abstract class OpenIdServiceHolder
{
    public static final W_2 pushService = new W_2(4);
}
