/*
 * Plain holder of a share's title, body text and link, with no behaviour.
 */
package com.eldetra.app.jf.widgets;

public final class ShareInfoHolder {

    public String title;
    public String text;
    public String link;
}
