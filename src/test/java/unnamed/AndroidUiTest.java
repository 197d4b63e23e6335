/*
 * Checks small helpers that wrap Android and AndroidX callbacks, each driven into its real effect
 * on views, fields or the shared log. Several helpers are built with an int that selects which of
 * their behaviours runs, and a test covers each value it uses in turn. Work a helper posts to the
 * main looper runs only when idle() or idleFor drains the queue, so tests assert before and after
 * draining to tell immediate effects from posted ones.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.LocaleList;
import android.text.SpannableString;
import android.view.Choreographer;
import android.view.Menu;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.PopupWindow;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import androidx.window.core.VerificationMode;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.internal.CheckableImageButton;

import java.time.Duration;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.RejectedExecutionException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Android UI helpers do to the view what they say. */
// The plain Application: the app's own class is not in the build yet.
@RunWith(RobolectricTestRunner.class)
public class AndroidUiTest {
    /**
     * Built anew for each test, since JUnit makes a new instance per test; views that must be
     * attached are set as its content.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Collects callback events in firing order and starts each test empty.
     */
    private final List<String> log = new ArrayList<>();

    private static void idle() {
        // Runs every task already due on the main looper, where posted work and frame callbacks
        // run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void actionConsumerPostsNotifiesAndCompletes() throws Exception {
        RecyclerView recyclerView = new RecyclerView(activity);
        activity.setContentView(recyclerView);
        // With 0 and a RecyclerView the runnable is only posted, so nothing is logged until
        // idle().
        new ActionConsumer(recyclerView, 0).accept((Runnable) () -> log.add("posted"));
        Map<PageAnchor, PageListener> anchors = new LinkedHashMap<>();
        // Both anchors sit at 3; PositionEvent(7) must reach both after idle(), in map order, the
        // one built with false as direction 1 and previous -1, the one built with true as
        // direction -1 and previous -1.
        anchors.put(new PageAnchor(3, false), (direction, previous) -> log.add("a" + direction + previous));
        anchors.put(new PageAnchor(3, true), (direction, previous) -> log.add("b" + direction + previous));
        new ActionConsumer(anchors, 1).accept(new PositionEvent(7));
        // With 2, a null target and a null value change nothing, while a ReleaseCallback releases
        // at once, so "released" comes before every posted entry.
        new ActionConsumer(null, 2).accept(null);
        new ActionConsumer((ReleaseCallback) () -> log.add("released"), 2).accept(null);
        assertEquals(Arrays.asList("released"), log);
        idle();
        assertEquals(Arrays.asList("released", "posted", "a1-1", "b-1-1"), log);

        // getFuture hands its completer to the lambda before returning, which the array captures;
        // with 3 the consumer must complete the future with the very SurfaceResult passed in.
        CallbackToFutureAdapter.Completer<?>[] completer = new CallbackToFutureAdapter.Completer<?>[1];
        com.google.common.util.concurrent.ListenableFuture<Object> future =
                CallbackToFutureAdapter.getFuture(c -> completer[0] = c);
        SurfaceResult result = new SurfaceResult() { };
        new ActionConsumer(completer[0], 3).accept(result);
        assertSame(result, future.get());
    }

    @Test
    public void animationHandlerStepsEachCallbackOncePerFrameUntilItEnds() {
        AnimationHandler handler = new AnimationHandler(new FrameCallbackProvider(Choreographer.getInstance()));
        int[] frames = new int[1];
        // Returns false on the first frame and true on the second, which must end the callback:
        // frames stops at 2 and the list empties.
        AnimationFrameCallback callback = frameTime -> ++frames[0] == 2;
        handler.addAnimationFrameCallback(callback);
        // Adding the same callback twice keeps a single entry.
        handler.addAnimationFrameCallback(callback);
        assertEquals(1, handler.animationCallbacks.size());
        assertNotNull(handler.durationScaleObserver.listener);
        // 200 ms spans many frames, so a count of exactly 2 shows one step per frame and no step
        // after returning true.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(2, frames[0]);
        assertTrue(handler.animationCallbacks.isEmpty());
        // The scale observer's listener exists after the first add; a change to 0.5 must land in
        // durationScale.
        handler.durationScaleObserver.listener.onChanged(0.5f);
        assertEquals(0.5f, handler.durationScale, 0f);
    }

    @Test
    public void animationListenerEndsHidesTracksAndRelays() {
        View view = new View(activity);
        HideBottomViewOnScrollBehavior behavior = new HideBottomViewOnScrollBehavior();
        // With behavior.k set to the view's animator, the end under 0 must clear it and leave the
        // view INVISIBLE.
        behavior.k = view.animate();
        behavior.j = 1;
        Animator animator = ValueAnimator.ofFloat(0f, 1f);
        new AnimationListener(0, behavior, view).onAnimationEnd(animator);
        assertNull(behavior.k);
        assertEquals(View.INVISIBLE, view.getVisibility());

        AnimatorTracker tracker = new AnimatorTracker();
        AnimatorCollection running = new AnimatorCollection();
        running.put(animator, "info");
        // With 2, start adds the animator to tracker.runningAnimators, and end removes it there
        // and from running, which held it under "info".
        AnimationListener tracking = new AnimationListener(2, tracker, running);
        tracking.onAnimationStart(animator);
        assertEquals(Arrays.asList(animator), tracker.runningAnimators);
        tracking.onAnimationEnd(animator);
        assertTrue(tracker.runningAnimators.isEmpty() && running.isEmpty());

        // With 3, each event is relayed to the callbacks as it arrives, so cancel then end logs in
        // that order.
        AnimationListener relay = new AnimationListener(3, new AnimationCallbacks() {
            public void onStart() { log.add("start"); }
            public void onEnd() { log.add("end"); }
            public void onCancel() { log.add("cancel"); }
        }, null);
        relay.onAnimationStart(animator);
        relay.onAnimationCancel(animator);
        relay.onAnimationEnd(animator);
        assertEquals(Arrays.asList("start", "cancel", "end"), log);

        // An IME insets animation of 100 ms; under 4 the end must reach the view's insets callback
        // with fraction 1.0, the fourth log entry after start, cancel and end.
        WindowInsetsAnimation insetsAnimation = new WindowInsetsAnimation(WindowInsets.Type.ime(), null, 100);
        view.setWindowInsetsAnimationCallback(new WindowInsetsAnimation.Callback(WindowInsetsAnimation.Callback.DISPATCH_MODE_STOP) {
            @Override
            public WindowInsets onProgress(WindowInsets insets, List<WindowInsetsAnimation> animations) {
                return insets;
            }

            @Override
            public void onEnd(WindowInsetsAnimation animation) {
                log.add("insets end at " + animation.getFraction());
            }
        });
        new AnimationListener(4, new InsetsAnimation(insetsAnimation), view).onAnimationEnd(animator);
        assertEquals("insets end at 1.0", log.get(3));
    }

    @Test
    public void animationStateListenerSetsStatesAndPostsThePendingActionOnce() {
        AnimationHost host = new AnimationHost();
        // With postAfterAnimation set, the action is posted once although end fires twice; after
        // idle() the state reads 1 and "after" is logged a single time.
        host.postAfterAnimation = true;
        host.afterAnimationAction = () -> log.add("after");
        AnimatedView view = new AnimatedView(activity);
        activity.setContentView(view);
        AnimationStateListener listener = new AnimationStateListener(host, view, 0);
        // Start sets the state to 3 before any end.
        listener.onAnimationStart(null);
        assertEquals(3, host.animationState);
        listener.onAnimationEnd(null);
        listener.onAnimationEnd(null);
        idle();
        assertEquals(1, host.animationState);
        assertEquals(Arrays.asList("after"), log);
        // Under 1, end leaves the state at 2 instead.
        new AnimationStateListener(host, view, 1).onAnimationEnd(null);
        assertEquals(2, host.animationState);
    }

    @Test
    public void backCallbackHelperRegistersOnceWhileAttached() {
        BackCallbackHelper helper = new BackCallbackHelper();
        BackPressedListener listener = () -> log.add("back");
        // A view not attached to a window, with false, registers nothing.
        helper.register(listener, new View(activity), false);
        assertNull(helper.backCallback);

        View attached = new View(activity);
        activity.setContentView(attached);
        // Attached and with true a callback is made; registering again with false keeps that same
        // object.
        helper.register(listener, attached, true);
        android.window.OnBackInvokedCallback callback = helper.backCallback;
        helper.register(listener, attached, false);
        assertSame(callback, helper.backCallback);
        callback.onBackInvoked();
        assertEquals(Arrays.asList("back"), log);
        // unregister drops the stored callback.
        helper.unregister(attached);
        assertNull(helper.backCallback);
    }

    @Test
    public void menuPopupMeasuresItemsAndPerformsTheClickedOne() {
        Menu menu = new PopupMenu(activity, new View(activity)).getMenu();
        menu.add(0, 1, 0, "A").setOnMenuItemClickListener(item -> log.add("A clicked"));
        menu.add(0, 2, 0, "A much longer title");
        PopupMenuAdapter adapter = new PopupMenuAdapter(new MenuModel(menu));
        // The width is capped by the limit passed in: 1 returns 1, while 100000 gives the widest
        // item, which must exceed the width of an empty menu.
        assertEquals(1, BaseMenuPopup.measureContentWidth(adapter, activity, 1));
        int widest = BaseMenuPopup.measureContentWidth(adapter, activity, 100_000);
        assertTrue(widest > BaseMenuPopup.measureContentWidth(new PopupMenuAdapter(new MenuModel(new PopupMenu(activity, null).getMenu())), activity, 100_000));

        ListView list = new ListView(activity);
        list.setAdapter(adapter);
        // Position 0 is item A, whose own click listener must run; the last argument 1 is the row
        // id.
        new TestPopup().onItemClick(list, null, 0, 1);
        assertEquals(Arrays.asList("A clicked"), log);
    }

    @Test
    public void dialogFragmentHelpersUseTheDialog() {
        DialogFragment fragment = new DialogFragment() {
            @Override
            public void onDismiss(android.content.DialogInterface dialog) {
                log.add("dismissed");
            }
        };
        DialogDismissListener dismissListener = new DialogDismissListener(fragment);
        // With no mDialog yet, the call must not reach the fragment's onDismiss.
        dismissListener.onDismiss(null);
        assertTrue(log.isEmpty());
        // mDialog is set directly so the fragment has a dialog without being shown; its content
        // view gets id 42 for the finder below.
        fragment.mDialog = new Dialog(activity);
        View content = new View(activity);
        content.setId(42);
        fragment.mDialog.setContentView(content);
        dismissListener.onDismiss(fragment.mDialog);
        assertEquals(Arrays.asList("dismissed"), log);

        View own = new View(activity);
        boolean[] hasView = {false};
        ViewContainer delegate = new ViewContainer() {
            public View findViewById(int id) { return own; }
            public boolean hasView() { return hasView[0]; }
        };
        DialogFragmentViewFinder finder = new DialogFragmentViewFinder(fragment, delegate);
        // While the delegate reports no view, lookups go to the dialog's content and hasView
        // follows x1; once the delegate has a view, its own view is returned for the same id.
        assertSame(content, finder.findViewById(42));
        assertFalse(finder.hasView());
        fragment.x1 = true;
        assertTrue(finder.hasView());
        hasView[0] = true;
        assertSame(own, finder.findViewById(42));
    }

    @Test
    public void viewHelpersChangeTheView() {
        CheckableImageButton button = new CheckableImageButton(activity);
        View.OnLongClickListener longClick = v -> true;
        button.setOnLongClickListener(longClick);
        EndIconLayout layout = new EndIconLayout(button);
        layout.endIconLongClickListener = longClick;
        // With 1 the end icon's long-click listener stays; with 0 it is cleared and the button
        // ends neither long-clickable nor focusable.
        new EndIconCleaner(layout, 1).clearListeners();
        assertSame(longClick, layout.endIconLongClickListener);
        new EndIconCleaner(layout, 0).clearListeners();
        assertNull(layout.endIconLongClickListener);
        assertFalse(button.isLongClickable());
        assertFalse(button.isFocusable());

        View view = new View(activity);
        view.setVisibility(View.GONE);
        // show turns a GONE view VISIBLE.
        new ViewVisibilityAction(view).show();
        assertEquals(View.VISIBLE, view.getVisibility());

        PrecomputedTextStrategy strategy = new PrecomputedTextStrategy(0);
        // Only text implementing PrecomputedSpanned counts as precomputed; a plain SpannableString
        // with the same text doesn't.
        assertFalse(strategy.isPrecomputedText(new SpannableString("text")));
        assertTrue(strategy.isPrecomputedText(new Precomputed("text")));
    }

    @Test
    public void handlerExecutorPostsOrRejects() {
        // Both runnables are posted, not run inline, so the log fills only on idle(), in posting
        // order.
        new HandlerExecutor(new Handler(Looper.getMainLooper())).execute(() -> log.add("main"));
        new HandlerExecutor(new MainHandler()).execute(() -> log.add("main handler"));
        idle();
        assertEquals(Arrays.asList("main", "main handler"), log);
        // A null handler fails at construction, a null runnable at execute.
        assertThrows(NullPointerException.class, () -> new HandlerExecutor((Handler) null));
        assertThrows(NullPointerException.class, () -> new HandlerExecutor(new Handler(Looper.getMainLooper())).execute(null));
        HandlerThread thread = new HandlerThread("ended");
        thread.start();
        Handler ended = new Handler(thread.getLooper());
        // After the thread's looper quits, posting to its handler fails, and execute must turn
        // that into RejectedExecutionException.
        thread.quit();
        assertThrows(RejectedExecutionException.class, () -> new HandlerExecutor(ended).execute(() -> { }));
    }

    @Test
    public void lifecycleSyncStepsObserversToTheTarget() {
        StateRegistry registry = new StateRegistry();
        ObserverEvent owner = new ObserverEvent() { };
        // Each dispatched event is logged with the registry's parentStates at that moment.
        ObserverKey key = (o, event) -> log.add(event + " " + registry.parentStates);
        ObserverWithState observer = new ObserverWithState(key, Lifecycle.State.CREATED);
        // The observer is put into the registry's map at CREATED, so the sync treats it as
        // registered.
        registry.observerMap.delegate.put(key, observer);
        Map.Entry<ObserverKey, ObserverWithState> entry = new AbstractMap.SimpleEntry<>(key, observer);

        registry.targetState = Lifecycle.State.RESUMED;
        // With 1 the observer is raised to RESUMED one event at a time, and with 0 lowered back to
        // CREATED; each event is logged with the parent state in effect, which is popped
        // afterwards, so parentStates ends empty. invoke returns Unit.
        assertSame(kotlin.Unit.INSTANCE, new LifecycleStateSync(registry, owner, 1).invoke(entry));
        registry.targetState = Lifecycle.State.CREATED;
        new LifecycleStateSync(registry, owner, 0).invoke(entry);
        assertEquals(Arrays.asList("ON_START [CREATED]", "ON_RESUME [STARTED]", "ON_PAUSE [STARTED]", "ON_STOP [CREATED]"), log);
        assertEquals(Lifecycle.State.CREATED, observer.state);
        assertTrue(registry.parentStates.isEmpty());

        // A removed observer, or one whose registry is handling an event, is left where it is.
        registry.targetState = Lifecycle.State.RESUMED;
        registry.handlingEvent = true;
        new LifecycleStateSync(registry, owner, 1).invoke(entry);
        registry.handlingEvent = false;
        registry.observerMap.delegate.remove(key);
        new LifecycleStateSync(registry, owner, 1).invoke(entry);
        assertEquals(Lifecycle.State.CREATED, observer.state);
    }

    @Test
    public void localeHelperCopiesAndAppliesLocaleLists() {
        Configuration src = new Configuration();
        src.setLocales(LocaleList.forLanguageTags("en-US"));
        Configuration dest = new Configuration();
        dest.setLocales(LocaleList.forLanguageTags("fr-FR,de"));
        Configuration backup = new Configuration();
        // Equal lists in both arguments leave backup empty; differing ones copy the second's list,
        // "fr-FR,de", into backup and its first entry into the locale field.
        LocaleHelper.copyLocales(src, src, backup);
        assertTrue(backup.getLocales().isEmpty());
        LocaleHelper.copyLocales(src, dest, backup);
        assertEquals("fr-FR,de", backup.getLocales().toLanguageTags());
        assertEquals("fr-FR", backup.locale.toLanguageTag());

        // applyAppLocales writes dest's list into src.
        LocaleHelper.applyAppLocales(src, LocaleHelper.toAppLocales(dest));
        assertEquals("fr-FR,de", src.getLocales().toLanguageTags());
        LocaleList before = LocaleList.getDefault();
        LocaleHelper.setDefaultLocales(LocaleTags.fromLanguageTags("ja-JP"));
        assertEquals("ja-JP", LocaleList.getDefault().toLanguageTags());
        // The default list is global to the JVM, so the test restores it.
        LocaleList.setDefault(before);
    }

    @Test
    public void recyclerObserverQueuesUpdatesAndNotifiesTargets() {
        RecyclerView recyclerView = new RecyclerView(activity);
        RecyclerDataObserver observer = new RecyclerDataObserver(recyclerView, 2);
        // A change of 0 items queues nothing.
        observer.onItemRangeChanged(0, 0, null);
        assertFalse(recyclerView.e.hasPendingUpdates());
        // Inserting 3 items at 2 queues one op whose cmd, start and count are 1, 2 and 3.
        observer.onItemRangeInserted(2, 3);
        UpdateOp op = (UpdateOp) recyclerView.e.pendingUpdates.get(0);
        assertEquals(Arrays.asList(1, 2, 3), Arrays.asList(op.cmd, op.positionStart, op.itemCount));
        // Not attached: the update waits for the next measure.
        assertTrue(recyclerView.N0);
        // onChanged while detached sets the data-set-changed flags instead of queuing an op.
        observer.onChanged();
        assertTrue(recyclerView.r1.f && recyclerView.dataSetChanged);

        // Once attached, a remove and a payload change mark update types 2 and 4, together 6, and
        // 50 ms of idling must leave no pending update.
        activity.setContentView(recyclerView);
        recyclerView.H = true;
        recyclerView.j.run();
        observer.onItemRangeRemoved(0, 1);
        observer.onItemRangeChanged(0, 1, "p");
        assertEquals(2 | 4, recyclerView.e.updateTypes);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertFalse(recyclerView.e.hasPendingUpdates());

        int[] refreshes = new int[2];
        SelectionController selection = new SelectionController() {
            public void refreshSelection() { refreshes[0]++; }
            public void clearProvisional() { refreshes[1]++; }
        };
        // With a selection controller, the three calls must leave range null, refreshSelection
        // called once and clearProvisional twice.
        selection.range = "range";
        RecyclerDataObserver selectionObserver = new RecyclerDataObserver(selection, 0);
        selectionObserver.onItemRangeChanged(0, 1, "Selection-Changed");
        selectionObserver.onItemRangeInserted(0, 1);
        selectionObserver.onItemRangeRemoved(0, 1);
        assertNull(selection.range);
        assertEquals(1, refreshes[0]);
        assertEquals(2, refreshes[1]);
        // With 1 an insert reloads the target with force true; with 3 a removal refreshes the list
        // view.
        new RecyclerDataObserver((ReloadTarget) force -> log.add("reload " + force), 1).onItemRangeInserted(0, 1);
        new RecyclerDataObserver((ItemListView) () -> log.add("refresh"), 3).onItemRangeRemoved(0, 1);
        assertEquals(Arrays.asList("reload true", "refresh"), log);
    }

    @Test
    public void scrollActionJumpsOrScrollsSmoothly() {
        RecyclerView recyclerView = new RecyclerView(activity);
        activity.setContentView(recyclerView);
        ScrollAction action = new ScrollAction();
        // A changed action with a target position jumps: the RecyclerView gets 5 as its pending
        // position, and the action resets to -1 and unchanged.
        action.targetPosition = 5;
        action.changed = true;
        action.performScroll(recyclerView);
        assertEquals(5, recyclerView.pendingScrollPosition);
        assertEquals(-1, action.targetPosition);
        assertFalse(action.changed);

        action.changed = true;
        // Without a target, dy 50 over 100 ms starts a smooth scroll; updateCount becomes 1, and
        // after 300 ms the view has scrolled 50 px.
        action.dy = 50;
        action.duration = 100;
        action.performScroll(recyclerView);
        assertEquals(1, action.updateCount);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(50, recyclerView.getScrollY());

        action.changed = true;
        // A duration of 0 is refused with IllegalStateException, with or without an interpolator.
        action.duration = 0;
        assertThrows(IllegalStateException.class, () -> action.performScroll(recyclerView));
        action.interpolator = t -> t;
        assertThrows(IllegalStateException.class, () -> action.performScroll(recyclerView));
        // Unchanged, performScroll scrolls nothing and updateCount returns to 0.
        action.changed = false;
        action.performScroll(recyclerView);
        assertEquals(0, action.updateCount);
    }

    @Test
    public void specificationFailsByItsVerificationMode() {
        ValidSpecification valid = new ValidSpecification("v", VerificationMode.LOG, (tag, message) -> log.add(message));
        // A passing check returns the same object; a failing one in LOG mode logs message + "
        // value: " + value, here "must be w value: v", and returns a failed specification that
        // ignores further checks and gives null.
        assertSame(valid, valid.require("never", value -> true));
        Specification failed = valid.require("must be w", value -> "w".equals(value));
        assertSame(failed, failed.require("any", value -> true));
        assertNull(failed.getValue());
        assertEquals(Arrays.asList("must be w value: v"), log);
        // In STRICT mode require itself doesn't throw; the failure surfaces when getValue is
        // called.
        Specification strict = new ValidSpecification("v", VerificationMode.STRICT, null).require("must be w", value -> false);
        assertThrows(IllegalStateException.class, strict::getValue);
    }

    @Test
    public void viewPagerCallbackTracksTheCurrentPage() {
        ViewPager2 pager = new ViewPager2(activity);
        ViewPagerCallback callback = new ViewPagerCallback(pager, 0);
        // Selecting index 2 sets the state description to "3", one more than the index.
        callback.onPageSelected(2);
        assertEquals(2, pager.d);
        assertEquals("3", pager.getStateDescription());
        // Laid out 100 px wide, scrolling pager.m to x 100 reaches page 1; while dragging (state
        // 1) the tracked page stays 2, and on idle (state 0) it moves to 1 with description "2".
        pager.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 100, 100);
        pager.m.scrollTo(100, 0);
        callback.onPageScrollStateChanged(1);
        assertEquals(2, pager.d);
        callback.onPageScrollStateChanged(0);
        assertEquals(1, pager.d);
        assertEquals("2", pager.getStateDescription());
    }

    /** Text marked as laid out ahead of time. */
    private static final class Precomputed extends SpannableString implements PrecomputedSpanned {
        /**
         * Implementing PrecomputedSpanned is all that makes the strategy treat this text as
         * precomputed.
         */
        Precomputed(CharSequence text) {
            super(text);
        }
    }

    /** A menu popup with nothing to show. */
    private static final class TestPopup extends BaseMenuPopup {
        /**
         * Every setter does nothing, so the test exercises only BaseMenuPopup's own onItemClick.
         */
        public void setAnchorView(View anchor) { }
        public void setForceShowIcon(boolean forceShow) { }
        public void setDropDownGravity(int gravity) { }
        public void setHorizontalOffset(int offset) { }
        public void setVerticalOffset(int offset) { }
        public void setOnDismissListener(PopupWindow.OnDismissListener listener) { }
        public void setMenuPresenter(MenuModel presenter) { }
        public void setModal(boolean modal) { }
    }
}
