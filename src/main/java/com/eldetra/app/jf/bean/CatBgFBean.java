package com.eldetra.app.jf.bean;

import java.io.Serializable;

/**
 * The nested "cat_bg_f" object of the app config; the app reads no key of it.
 */
public class CatBgFBean implements Serializable {
}
