package com.eldetra.app.jf.model.order;

import java.io.Serializable;

/**
 * The nested receiver (or sender) object of an order ("reciver_info", "sender_info"). The app
 * shows the plain reciver_name / sender_name beside it and reads no key of its own here.
 */
public class OrderReceiver implements Serializable {
}
