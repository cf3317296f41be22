package app.binding;

/**
 * The views of the shop contact page that the page keeps after its lookup: the contact image, the
 * four divider lines and the four row containers. The page assigns each slot itself; slots are
 * typed Object and cast where they are used.
 */
public final class BatchEvaluateBinding {
    public Object contactImage;
    public Object addressLine;
    public Object qqLine;
    public Object qqGroupLine;
    public Object telLine;
    public Object addressContainer;
    public Object qqContainer;
    public Object qqGroupContainer;
    public Object telContainer;
}
