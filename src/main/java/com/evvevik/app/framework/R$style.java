/*
 * Holds integer identifiers for styles and themes. TabView here (2131952087) is a style
 * identifier, distinct from the R$styleable.TabView array of attribute identifiers, though both
 * share the name.
 */
package com.evvevik.app.framework;

public final class R$style {
    public static int ActionBar = 2131951616;
    public static int AppBaseTheme = 2131951631;
    public static int AppTheme = 2131951633;
    public static int BlackDialogStyle = 2131951920;
    public static int IgDialog = 2131951933;
    public static int JYBaseActivityAnim = 2131951939;
    public static int MyTabView = 2131951963;
    public static int TabView = 2131952087;
    public static int TransparentDialogStyle = 2131952439;
    public static int centerAnimation = 2131952844;
    public static int popupAnimation = 2131952863;

    private R$style() {
    }
}
