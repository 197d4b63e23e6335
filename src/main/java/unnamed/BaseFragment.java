/*
 * A small fragment whose lifecycle moveTo drives one Lifecycle step at a time: each step moves
 * fragmentState, runs the matching callback, checks superCalled, then mirrors the state onto
 * lifecycleRegistry and the view owner's registry. On the way up to STARTED the view is built when
 * containerId is set. It is torn down on the way down to DESTROYED, or when the fragment settles
 * at CREATED after leaving the manager's added list. The require methods throw
 * IllegalStateException while host, arguments, view, view owner or manager are missing.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;

/**
 * A screen part shown by a host activity's fragment manager. The manager drives it through
 * create, view, start, resume and back; each overridden step must set superCalled (or call
 * super), as the step is checked after it returns.
 */
public class BaseFragment implements androidx.lifecycle.LifecycleOwner {
    /**
     * Cleared before each step's callback and checked right after it; the base callbacks set it,
     * so an override that skips super makes the step throw.
     */
    public boolean superCalled;
    public View fragmentView;
    public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    /** Where the fragment stands; unlike lifecycleRegistry it moves before each step's callback. */
    public Lifecycle.State fragmentState = Lifecycle.State.INITIALIZED;
    /**
     * Non-null only while fragmentView exists: createView sets it and destroyView clears it.
     */
    public LifecycleOwner viewLifecycleOwner;
    /**
     * Cleared on reaching DESTROYED, after which requireActivity throws and isAdded answers false.
     */
    public HostActivity host;
    public FragmentManager manager;
    public Bundle arguments;
    /**
     * Zero means no view is ever built on the way to STARTED.
     */
    public int containerId;
    public String tag;
    public boolean removing;
    /** Hidden fragments keep their view, gone from the screen. */
    public boolean hidden;
    /** The furthest state the manager may move this fragment to. */
    public Lifecycle.State maxState = Lifecycle.State.RESUMED;

    public void onCreate(Bundle savedInstanceState) {
        superCalled = true;
    }

    /**
     * Returning null leaves the fragment without a view, and createView then drops the view owner
     * as well.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onStart() {
        superCalled = true;
    }

    public void onResume() {
        superCalled = true;
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onPause() {
        superCalled = true;
    }

    public void onStop() {
        superCalled = true;
    }

    public void onDestroyView() {
        superCalled = true;
    }

    public void onDestroy() {
        superCalled = true;
    }

    public void setArguments(Bundle arguments) {
        this.arguments = arguments;
    }

    public Bundle requireArguments() {
        if (arguments == null) throw new IllegalStateException("Fragment " + this + " does not have any arguments.");
        return arguments;
    }

    public HostActivity requireActivity() {
        if (host == null) throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        return host;
    }

    public Context requireContext() {
        return requireActivity();
    }

    public Resources getResources() {
        return requireContext().getResources();
    }

    public String getString(int resId) {
        return getResources().getString(resId);
    }

    public void startActivity(Intent intent) {
        requireActivity().startActivity(intent);
    }

    public View requireView() {
        if (fragmentView == null) throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView() or this was called before onCreateView().");
        return fragmentView;
    }

    public LifecycleOwner getViewLifecycleOwner() {
        if (viewLifecycleOwner == null) throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null");
        return viewLifecycleOwner;
    }

    public FragmentManager getParentFragmentManager() {
        if (manager == null) throw new IllegalStateException("Fragment " + this + " not associated with a fragment manager.");
        return manager;
    }

    public boolean isAdded() {
        // Needs both an attached host and membership in the manager's added list.
        return host != null && manager.added.contains(this);
    }

    /**
     * fragmentState moves before onResume runs, so this is already true inside onResume.
     */
    public boolean isResumed() {
        return fragmentState == Lifecycle.State.RESUMED;
    }

    public boolean isRemoving() {
        return removing;
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    /** The launcher starts the contract's intent through the host activity, which hands the answer to callback. */
    public ResultLauncher registerForActivityResult(ResultCallback callback, ResultContract contract) {
        return new ResultLauncher(this, contract, callback);
    }

    /** Steps the fragment one state at a time up or down to target. */
    public void moveTo(Lifecycle.State target) {
        // Clamps the target to maxState: with maxState STARTED, a request for RESUMED stops at
        // STARTED.
        if (target.compareTo(maxState) > 0) target = maxState;
        // Also stops at DESTROYED whatever the target, so a destroyed fragment is never brought
        // back up.
        while (fragmentState != target && fragmentState != Lifecycle.State.DESTROYED) {
            // A fragment that was never created jumps straight to DESTROYED without onCreate or
            // onDestroy running.
            if (fragmentState == Lifecycle.State.INITIALIZED && target == Lifecycle.State.DESTROYED) {
                fragmentState = target;
            } else if (fragmentState.compareTo(target) < 0) {
                // From CREATED toward RESUMED, upFrom(CREATED) is ON_START, giving STARTED; the
                // next pass takes ON_RESUME to RESUMED.
                stepUp(Lifecycle.Event.upFrom(fragmentState).getTargetState());
            } else {
                // From RESUMED toward CREATED, downFrom(RESUMED) is ON_PAUSE, giving STARTED; the
                // next pass takes ON_STOP to CREATED.
                stepDown(Lifecycle.Event.downFrom(fragmentState).getTargetState());
            }
        }
        // Off the screen but kept for the back stack: the view goes, the fragment stays created.
        if (target == Lifecycle.State.CREATED && fragmentView != null && !manager.added.contains(this)) destroyView();
    }

    private void stepUp(Lifecycle.State next) {
        // The view is built on the step to STARTED, after onCreate has run, so onStart already
        // sees it.
        if (next == Lifecycle.State.STARTED && fragmentView == null && containerId != 0) createView();
        // fragmentState moves before the callback, while the registries follow only after the
        // super check, so observers hear of a step only once it has passed.
        fragmentState = next;
        superCalled = false;
        if (next == Lifecycle.State.CREATED) onCreate(null);
        else if (next == Lifecycle.State.STARTED) onStart();
        else onResume();
        checkSuperCalled(next);
        lifecycleRegistry.moveTo(next);
        if (viewLifecycleOwner != null) viewLifecycleOwner.lifecycleRegistry.moveTo(next);
    }

    private void stepDown(Lifecycle.State next) {
        // Going down, the order is reversed: the view goes first for DESTROYED, then both
        // registries move before the callback runs.
        if (next == Lifecycle.State.DESTROYED && fragmentView != null) destroyView();
        if (viewLifecycleOwner != null) viewLifecycleOwner.lifecycleRegistry.moveTo(next);
        lifecycleRegistry.moveTo(next);
        fragmentState = next;
        superCalled = false;
        if (next == Lifecycle.State.STARTED) onPause();
        else if (next == Lifecycle.State.CREATED) onStop();
        else onDestroy();
        checkSuperCalled(next);
        // Dropping host here makes requireActivity throw and isAdded false from now on.
        if (next == Lifecycle.State.DESTROYED) host = null;
    }

    private void createView() {
        // requireActivity throws when no host is attached; the container is looked up by id in the
        // host's views.
        ViewGroup container = requireActivity().findViewById(containerId);
        // The view owner exists before onCreateView, so that callback can already get it through
        // getViewLifecycleOwner.
        viewLifecycleOwner = new LifecycleOwner();
        viewLifecycleOwner.initialize();
        fragmentView = onCreateView(host.getLayoutInflater(), container, null);
        if (fragmentView == null) {
            viewLifecycleOwner = null;
            return;
        }
        container.addView(fragmentView);
        // A hidden fragment still gets its view attached, but set to GONE.
        if (hidden) fragmentView.setVisibility(View.GONE);
        onViewCreated(fragmentView, null);
        // The view owner reaches CREATED only after onViewCreated; stepUp then carries it on to
        // STARTED.
        viewLifecycleOwner.lifecycleRegistry.moveTo(Lifecycle.State.CREATED);
    }

    private void destroyView() {
        // The view owner is destroyed before onDestroyView, so observers scoped to the view stop
        // first.
        viewLifecycleOwner.lifecycleRegistry.moveTo(Lifecycle.State.DESTROYED);
        superCalled = false;
        onDestroyView();
        // Passing null makes the error message name onDestroyView instead of a state move.
        checkSuperCalled(null);
        ((ViewGroup) fragmentView.getParent()).removeView(fragmentView);
        fragmentView = null;
        viewLifecycleOwner = null;
    }

    private void checkSuperCalled(Lifecycle.State step) {
        if (!superCalled) {
            throw new IllegalStateException("Fragment " + getClass().getName() + " did not call through to super in its "
                    + (step == null ? "onDestroyView" : "move to " + step));
        }
    }
}
