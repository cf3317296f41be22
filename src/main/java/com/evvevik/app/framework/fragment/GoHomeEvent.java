/*
 * Empty marker event: posting it finishes the subscribing activities and fragments.
 */
package com.evvevik.app.framework.fragment;

public final class GoHomeEvent {}
