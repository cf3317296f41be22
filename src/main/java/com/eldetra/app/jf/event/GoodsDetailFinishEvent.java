package com.eldetra.app.jf.event;

/**
 * 用来结束商品详情页的Event
 */
public class GoodsDetailFinishEvent {
}
