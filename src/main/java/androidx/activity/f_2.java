package androidx.activity;

/** The registry of results a screen of the app launched for. */
public class f_2 extends androidx.activity.result.f_2 {
}
