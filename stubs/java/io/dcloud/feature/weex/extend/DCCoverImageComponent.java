// Stand-in for the DCloud uni-app mini program SDK (io.dcloud), which no registry serves:
// the cover image component of uni-app's native pages; its step that the app's dispatcher runs (a)
// has nothing to do without the engine.
package io.dcloud.feature.weex.extend;

public class DCCoverImageComponent {
    public static void a(DCCoverImageComponent component) {
    }
}
