package androidx.activity;

/** The registry of results a screen of the app launched for. */
public class ScreenResultRegistry extends androidx.activity.result.ResultRegistry {
}
