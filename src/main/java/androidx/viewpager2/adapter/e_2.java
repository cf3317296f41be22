package androidx.viewpager2.adapter;

/**
 * Keeps a page adapter's fragments at the lifecycle their place in the pager allows: b(dataSetChanged)
 * brings them up to date after the pager moved or its pages changed.
 */
public final class e_2 {

    private final FragmentStateAdapter.FragmentMaxLifecycleEnforcer enforcer;

    e_2(FragmentStateAdapter.FragmentMaxLifecycleEnforcer enforcer) {
        this.enforcer = enforcer;
    }

    public void b(boolean dataSetChanged) {
        enforcer.updateFragmentMaxLifecycle(dataSetChanged);
    }
}
