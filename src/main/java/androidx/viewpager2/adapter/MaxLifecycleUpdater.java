package androidx.viewpager2.adapter;

/**
 * Keeps a page adapter's fragments at the lifecycle their place in the pager allows:
 * update(dataSetChanged) brings them up to date after the pager moved or its pages changed.
 */
public final class MaxLifecycleUpdater {

    private final FragmentStateAdapter.FragmentMaxLifecycleEnforcer enforcer;

    MaxLifecycleUpdater(FragmentStateAdapter.FragmentMaxLifecycleEnforcer enforcer) {
        this.enforcer = enforcer;
    }

    public void update(boolean dataSetChanged) {
        enforcer.updateFragmentMaxLifecycle(dataSetChanged);
    }
}
