/*
 * Robolectric tests for Compose-side helpers. They check text span style copying and brush
 * handling, selection colours, and sp/px conversion with a font scale converter. They also check
 * box child placement and cached measure policies, plus emitted nodes, keyed items and value
 * propagation between nodes. The rest covers slot edit steps, state records, insets, frame
 * callbacks, ordinal switch tables, line finding, iterables, shader invokers, animation timing and
 * platform pointer icons. Styles are built from packed long colours, and 16L acts as the unset
 * colour: copying with it keeps a field, and ColorStyle refuses it. Each test makes its own
 * composer, nodes or records.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.PointerIcon;
import android.view.View;
import android.widget.FrameLayout;

import androidx.compose.animation.EnterExitState;
import androidx.compose.animation.StateChangeRequest;
import androidx.compose.ui.focus.FocusStateImpl;
import androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction;
import androidx.compose.ui.unit.LayoutDirection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The Compose pieces of unnamed: text styles, units, box layout, keyed items, nodes and records. */
@RunWith(RobolectricTestRunner.class)
public class ComposeTest {
    /**
     * Colours are packed longs made from ARGB ints; black and red are the two used across the
     * style tests.
     */
    private static final long BLACK = ColorValue.fromArgb(0xFF000000L);
    private static final long RED = ColorValue.fromArgb(0xFFFF0000L);

    /**
     * Base style: black foreground, 14 sp, font style 0 and zero letter spacing, with 16L in the
     * slot that takes no colour.
     */
    private static TextSpanStyle style() {
        return new TextSpanStyle(new ColorStyle(BLACK), TextUnits.of(14), null, new FontStyle(0), null, null, null,
                TextUnits.of(0), null, null, null, 16L, null, null, null);
    }

    /**
     * Fills every other copy parameter with null, 0 or the unset colour 16L, so each test varies
     * only colour, brush, alpha, font size and font style.
     */
    private static TextSpanStyle copy(TextSpanStyle style, long color, ValueUpdater brush, float alpha, long fontSize, FontStyle fontStyle) {
        return TextStyleKt.copy(style, color, brush, alpha, fontSize, null, fontStyle, null, null, null, 0L, null, null, null, 16L, null, null, null);
    }

    @Test
    public void textStyleMergeGivesTheMergedStyle() {
        TextSpanStyle style = style();
        // When nothing differs (unset colour, no brush, NaN alpha, zero size), copy returns the
        // same instance rather than a new one.
        assertSame(style, copy(style, 16L, null, Float.NaN, 0L, null));

        // Changed fields take the new values and unchanged ones such as letter spacing carry over;
        // font style 1 prints as Italic.
        TextSpanStyle merged = copy(style, RED, null, Float.NaN, TextUnits.of(20), new FontStyle(1));
        assertEquals(new ColorStyle(RED), merged.foreground);
        assertEquals(TextUnits.of(20), merged.fontSize);
        assertEquals("Italic", merged.fontStyle.toString());
        assertEquals(style.letterSpacing, merged.letterSpacing);
    }

    @Test
    public void textStyleBrushesBecomeForegrounds() {
        // A solid brush becomes the foreground with alpha 0.5 applied; the top byte is masked off
        // before comparing, so the colours must match apart from it.
        TextSpanStyle solid = copy(style(), 16L, new SolidColorValue(RED), 0.5f, 0L, null);
        assertEquals(0.5f, solid.foreground.getAlpha(), 0.01f);
        assertEquals(RED & 0x00FFFFFFFFFFFFFFL, solid.foreground.getColor() & 0x00FFFFFFFFFFFFFFL);

        ValueUpdater other = new ValueUpdater() {
            @Override
            public void update(float fraction, long offsetTimeMs, MessagePayload messagePayload) {
            }
        };
        // A brush that is neither absent nor a solid colour reaches no branch of copy's type
        // switch and fails.
        assertThrows(NoWhenBranchMatchedException.class, () -> copy(style(), 16L, other, 1f, 0L, null));
        assertThrows(IllegalArgumentException.class, () -> new ColorStyle(16L));
    }

    @Test
    public void selectionBackgroundIsTheHandleColourAtFortyPercent() {
        // The handle colour is fully opaque and the background is at 0.4 alpha; shifting both left
        // by 8 drops their top byte, so the rest of the two values must match.
        SelectionColors colors = ColorDefaults.DEFAULT_OVERLAY;
        assertEquals(1f, ColorValue.alpha(colors.handleColor), 0f);
        assertEquals(0.4f, ColorValue.alpha(colors.backgroundColor), 0.01f);
        assertEquals(colors.handleColor << 8, colors.backgroundColor << 8);
    }

    @Test
    public void converterMapsSpToPxAndBack() {
        // With density 2, font scale 1.5 and a linear converter, 18 px gives 12 sp, packed with
        // type 4294967296L (1 shl 32), and converting back restores 18. A value packed with type
        // 0x2_0000_0000 is refused by toPx.
        DensityWithConverter density = new DensityWithConverter(2f, 1.5f, new LinearFontScaleConverter(1.5f));
        long sp = density.toSp(18f);
        assertEquals(TextUnits.pack(12f, 4294967296L), sp);
        assertEquals(18f, density.toPx(sp), 0f);
        assertThrows(IllegalStateException.class, () -> density.toPx(TextUnits.pack(1f, 0x2_0000_0000L)));
        // Instances with equal density, scale and converter are equal and share a hash.
        assertEquals(density, new DensityWithConverter(2f, 1.5f, new LinearFontScaleConverter(1.5f)));
        assertEquals(new DensityWithConverter(2f, 1.5f, new LinearFontScaleConverter(1.5f)).hashCode(), density.hashCode());
    }

    @Test
    public void boxPlacesAChildByItsAlignment() {
        // A 30x20 child in a 100x50 box: bottom-end places it at x 100-30=70 and y 50-20=30,
        // packed with x in the high 32 bits and y in the low.
        PlaceableItem child = new PlaceableItem(30, 20);
        MeasurableChild bottomEnd = () -> new BoxChildAlignment(ComposeConstants.bottomEnd);
        LayoutCompositionHelper.placeInBox(new PlacingScope(), child, bottomEnd, LayoutDirection.Ltr, 100, 50, ComposeConstants.center);
        assertEquals(70L << 32 | 30, child.position);

        // With no alignment of its own, the child takes the box alignment: centre gives (35, 15),
        // half of 70 and 30.
        MeasurableChild plain = () -> null;
        LayoutCompositionHelper.placeInBox(new PlacingScope(), child, plain, LayoutDirection.Ltr, 100, 50, ComposeConstants.center);
        assertEquals(35L << 32 | 15, child.position);
        // Top-start under right-to-left puts x on the far side, 70, with y 0.
        LayoutCompositionHelper.placeInBox(new PlacingScope(), child, plain, LayoutDirection.Rtl, 100, 50, ComposeConstants.topStart);
        assertEquals(70L << 32, child.position);
    }

    @Test
    public void measurePoliciesAreCachedForTheNineAlignments() {
        // Standard alignments return the same cached policy for each alignment and flag pair,
        // while an alignment outside that set gets a new, unequal policy on every call.
        assertSame(LayoutCompositionHelper.measurePolicyFor(ComposeConstants.center, true),
                LayoutCompositionHelper.measurePolicyFor(ComposeConstants.center, true));
        assertNotEquals(LayoutCompositionHelper.measurePolicyFor(ComposeConstants.center, true),
                LayoutCompositionHelper.measurePolicyFor(ComposeConstants.center, false));
        PositionAlignment odd = new PositionAlignment(0.5f, 0f);
        assertNotEquals(LayoutCompositionHelper.measurePolicyFor(odd, false), LayoutCompositionHelper.measurePolicyFor(odd, false));
    }

    @Test
    public void emptyBoxEmitsOneNodeWithTheEmptyPolicy() {
        // The composer records each emitted node as a map. An empty box emits exactly one,
        // carrying the shared empty policy, the modifier and the composer's locals, and leaves the
        // compound key hash at 0.
        ComposeContextImpl composer = new ComposeContextImpl();
        UiModifier modifier = new UiModifier() { };
        LayoutCompositionHelper.emptyBox(modifier, composer, 0);
        assertEquals(1, composer.nodes.size());
        Map node = (Map) composer.nodes.get(0);
        assertSame(EmptyMeasurePolicy.INSTANCE, node.get("measurePolicy"));
        assertSame(modifier, node.get("modifier"));
        assertSame(composer.locals, node.get("compositionLocalMap"));
        assertEquals(0L, composer.compoundKeyHash);
    }

    @Test
    public void keyedItemsKeepTheirOrder() {
        List<Object> shown = new ArrayList<>();
        Function2 content = (c, f) -> Unit.INSTANCE;
        // Items keyed b, a, c keep that order in the returned list, and the composer's first slot
        // records the key set in the same order.
        List<KeyedItem> items = Arrays.asList(new KeyedItem("b", content), new KeyedItem("a", content), new KeyedItem("c", content));
        ComposeContextImpl composer = new ComposeContextImpl();
        ArrayList wrapped = ItemsComposeUtils.rememberWrappedItems(items, new ArrayList(), composer, 0);
        for (Object item : wrapped) {
            shown.add(((KeyedItem) item).key);
            ((Function2) ((KeyedItem) item).content).invoke(composer, 0);
        }
        assertEquals(Arrays.asList("b", "a", "c"), shown);
        assertEquals(Arrays.asList("b", "a", "c"), new ArrayList<>((Set) composer.slots.get(0)));
    }

    @Test
    public void suppressLayoutReachesTheView() {
        FrameLayout group = new FrameLayout(RuntimeEnvironment.getApplication());
        // The compat call sets the view's layout-suppressed flag.
        ItemsComposeUtils.suppressLayoutCompat(group, true);
        assertTrue(group.isLayoutSuppressed());
    }

    /**
     * Counts onValueChanged calls, so tests can see how often a change was signalled.
     */
    private static final class Node extends SharedValueNode {
        int changes;

        @Override
        public void onValueChanged() {
            changes++;
        }

        @Override
        public Object traversalKey() {
            return "node";
        }
    }

    @Test
    public void nodeUpdaterPushesTheProvidedValueOrPullsIt() {
        Node parent = new Node();
        Node child = new Node();
        parent.provided = new Node();
        // Mode 0 pushes the parent's provided value into each visited child and skips that child's
        // subtree. Run twice, the child's count stays at 1, so pushing the same value again
        // signals no change.
        NodeUpdater push = new NodeUpdater(parent, 0);
        assertSame(TraverseDescendantsAction.SkipSubtreeAndContinueTraversal, push.invoke(child));
        push.invoke(child);
        assertSame(parent.provided, child.current);
        assertEquals(1, child.changes);

        Node puller = new Node();
        // Mode 1 pulls the visited node's provided value into the puller and returns FALSE.
        assertEquals(Boolean.FALSE, new NodeUpdater(puller, 1).invoke(parent));
        assertSame(parent.provided, puller.current);
    }

    @Test
    public void changeOperationsForgetAndWriteSlots() {
        SlotEditor editor = new SlotEditor();
        // The default step appends the element its factory produces on each call, so two runs
        // leave first then second.
        SingleElementStep.DEFAULT.execute(null, i -> "first", editor, null, null);
        SingleElementStep.DEFAULT.execute(null, i -> "second", editor, null, null);
        assertEquals(Arrays.asList("first", "second"), editor.slots);

        List<Object> forgotten = new ArrayList<>();
        // At position 1, the default spec passes the slot at that position to the forget callback.
        editor.position = 1;
        DefaultSpec.DEFAULT.execute(null, null, editor, forgotten::add, null);
        assertEquals(Arrays.asList("second"), forgotten);
    }

    @Test
    public void stateRecordsCopyAndRestamp() {
        // withTime copies the record at the new time and keeps its value; copyFrom takes the other
        // record's value.
        TimedIntValue timed = new TimedIntValue(1L, 7);
        TimedIntValue later = (TimedIntValue) timed.withTime(5L);
        assertEquals(5L, later.time);
        assertEquals(7, later.value);
        timed.copyFrom(new TimedIntValue(2L, 9));
        assertEquals(9, timed.value);

        // copyFrom carries both state and version across, but withTime on a VersionedState starts
        // the copy at version 0. Copying from a record of another type fails with a cast error.
        Snapshot list = new Snapshot() { };
        VersionedState source = new VersionedState(1L, list);
        source.version = 3;
        VersionedState target = new VersionedState(2L, null);
        target.copyFrom(source);
        assertSame(list, target.state);
        assertEquals(3, target.version);
        assertEquals(0, ((VersionedState) source.withTime(4L)).version);
        assertThrows(ClassCastException.class, () -> target.copyFrom(timed));
    }

    @Test
    public void insetsFollowTheRectAndCompareByIt() {
        // Reads follow the current rect after setRect, and left stays 5 under Rtl, so direction
        // does not swap sides. Equality looks only at the rect, while toString uses the name.
        MutableInsets insets = new MutableInsets(new InsetValues(1, 2, 3, 4), "bars");
        assertEquals(2, insets.getTop(null));
        insets.setRect(new InsetValues(5, 6, 7, 8));
        assertEquals(5, insets.getLeft(null, LayoutDirection.Rtl));
        assertEquals(7, insets.getRight(null, LayoutDirection.Ltr));
        assertEquals(8, insets.getBottom(null));
        assertEquals(insets, new MutableInsets(new InsetValues(5, 6, 7, 8), "other"));
        assertEquals("bars(left=5, top=6, right=7, bottom=8)", insets.toString());
    }

    @Test
    public void frameCallbackResumesWithTheBlocksResult() {
        List<Object> results = new ArrayList<>();
        Continuation continuation = new Continuation() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object result) {
                results.add(result);
            }
        };
        // doFrame runs the block on the frame time and resumes with its result, 21 doubled to 42.
        // A thrown exception resumes with a failure result instead of escaping.
        new FrameContinuation(continuation, null, frame -> (Long) frame * 2).doFrame(21L);
        new FrameContinuation(continuation, null, frame -> { throw new IllegalStateException("late"); }).doFrame(1L);
        assertEquals(42L, results.get(0));
        assertTrue(results.get(1) instanceof Result.Failure);
    }

    @Test
    public void switchMapsNumberTheRealEnums() {
        // Each table is indexed by enum ordinal and stores the case number; the last two constants
        // are fixed at 0.
        assertEquals(1, EnterExitStateSwitchMap.ENTER_EXIT_STATE[EnterExitState.Visible.ordinal()]);
        assertEquals(3, EnterExitStateSwitchMap.ENTER_EXIT_STATE[EnterExitState.PostExit.ordinal()]);
        assertEquals(4, StateChangeRequestOrdinalMap.STATE_CHANGE_REQUEST[StateChangeRequest.VisibleContentAbsentDuringTransition.ordinal()]);
        assertEquals(2, SwitchMaps.LAYOUT_DIRECTION[LayoutDirection.Rtl.ordinal()]);
        assertEquals(4, SwitchMaps.FOCUS_STATE[FocusStateImpl.Inactive.ordinal()]);
        assertEquals(0, ShapeTokens.DEFAULT_SHAPE_INDEX);
        assertEquals(0, Defaults2.NONE);
    }

    @Test
    public void textLinesAreFoundForwardAndBack() {
        // In "ab\n\ncd", the range from 0 is 0..2, and from 2 it skips the empty line at 3 to give
        // 4..6. The previous range from 4 is 0..2, and past the end gives null.
        TextLineLocator locator = new TextLineLocator(0);
        locator.text = "ab\n\ncd";
        assertEquals("[0, 2]", Arrays.toString(locator.nextLineRange(0)));
        assertEquals("[4, 6]", Arrays.toString(locator.nextLineRange(2)));
        assertEquals("[0, 2]", Arrays.toString(locator.previousLineRange(4)));
        assertEquals(null, locator.nextLineRange(6));
    }

    @Test
    public void iterablesWalkTheirChildrenEachTime() {
        // Indexes 1 and 2 (bound 3, exclusive) go through the function, and each forEach starts
        // again from the first.
        SpanIterable spans = new SpanIterable(i -> "g" + i, 1, null, new SpanBounds(3));
        List<Object> walked = new ArrayList<>();
        spans.forEach(walked::add);
        spans.forEach(walked::add);
        assertEquals(Arrays.asList("g1", "g2", "g1", "g2"), walked);

        // A path group iterates its first list, and equality compares the lists by content.
        PathNodeList group = new PathNodeList(new ArrayList<>(Arrays.asList("path", "clip")), new ArrayList<>());
        List<Object> children = new ArrayList<>();
        group.forEach(children::add);
        assertEquals(Arrays.asList("path", "clip"), children);
        assertEquals(group, new PathNodeList(new ArrayList<>(children), new ArrayList<>()));
    }

    @Test
    public void shaderBrushIsBuiltWhenInvoked() {
        ShaderValue shader = new ShaderValue() {
            @Override
            public Object update(long size) {
                return "shader " + size;
            }

            @Override
            public void update(float fraction, long offsetTimeMs, MessagePayload messagePayload) {
            }
        };
        // The invoker calls the shader's size update with the stored 42 only when invoked.
        assertEquals("shader 42", new TimeBoundInvoker(shader, 42L).invoke());
    }

    @Test
    public void animationSpecDurationIsDelayPlusDuration() {
        // 3 units of offset plus 2 base units give 5 ms, which is 5,000,000 ns, and the spec is
        // not infinite.
        OffsetTimestamp spec = new OffsetTimestamp() {
            @Override
            public int getOffsetUnits() {
                return 3;
            }

            @Override
            public int getBaseUnits() {
                return 2;
            }
        };
        assertFalse(spec.isInfinite());
        assertEquals(5_000_000L, spec.toNanos(null, null, null));
    }

    @Test
    public void pointerIconAndPathsUseAndroid() {
        View view = new View(RuntimeEnvironment.getApplication());
        // Applying a system cursor sets the view's pointer icon to the matching platform icon;
        // createPath wraps a platform path, and fail throws IllegalStateException.
        PointerIconApplier.INSTANCE.applyPointerIcon(view, new SystemCursorIcon(PointerIcon.TYPE_HAND));
        assertEquals(PointerIcon.getSystemIcon(view.getContext(), PointerIcon.TYPE_HAND), view.getPointerIcon());
        assertNotNull(PathUtils.createPath().internalPath);
        assertThrows(IllegalStateException.class, () -> PathUtils.fail("no path"));
    }
}
