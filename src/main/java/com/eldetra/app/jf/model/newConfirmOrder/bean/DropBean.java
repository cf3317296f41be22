package com.eldetra.app.jf.model.newConfirmOrder.bean;

import java.io.Serializable;

/**
 * The nested "info" object of a drop detail; the app reads no key of it.
 */
public class DropBean implements Serializable {
}
