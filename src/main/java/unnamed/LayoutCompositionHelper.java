/*
 * Compose box-layout support in three parts. emptyBox emits a single layout node with an empty
 * measure policy. placeInBox places a child at an alignment within a box. measurePolicyFor looks
 * up an aligned measure policy by alignment. Two static caches are built at class load, one for
 * each value of the propagate flag, and each holds a policy for each of the nine standard
 * alignments. measurePolicyFor reads the matching cache and builds a new policy for any other
 * alignment.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public abstract class LayoutCompositionHelper {
    /**
     * Shared by every caller. Within this class the caches are only read after createPolicyCache
     * fills them.
     */
    public static final java.util.HashMap propagatingPolicies = LayoutCompositionHelper.createPolicyCache(true);
    public static final java.util.HashMap defaultPolicies = LayoutCompositionHelper.createPolicyCache(false);
    public static final EmptyMeasurePolicy emptyBoxPolicy = EmptyMeasurePolicy.INSTANCE;

    public static final void emptyBox(UiModifier modifier, ComposeContext context, int changed) {
        ComposeContextImpl composer = (ComposeContextImpl)context;
        composer.startRestartGroup(-211209833);
        // Value 4 marks a changed modifier and value 2 an unchanged one, ORed with the caller's
        // flags. (dirty & 3) != 2 is false only when bit value 2 is set and bit value 1 is clear.
        int dirty = (composer.changed(modifier) ? 4 : 2) | changed;
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            UiModifier materialized = androidx.compose.ui.b.b(composer, modifier);
            LocalValues localValues = composer.currentLocalMap();
            kotlin.jvm.functions.Function0 factory = androidx.compose.ui.node.d.b;
            composer.startReusableNode();
            // While inserting, a new node is created from the factory. Otherwise the node already
            // at this position is used.
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(composer, androidx.compose.ui.node.d.f, LayoutCompositionHelper.emptyBoxPolicy);
            NodeUpdater.set(composer, androidx.compose.ui.node.d.e, localValues);
            NodeUpdater.runUpdate(composer, androidx.compose.ui.node.d.h_2);
            NodeUpdater.set(composer, androidx.compose.ui.node.d.d, materialized);
            Integer hash = keyHash;
            NodeUpdater.set(composer, androidx.compose.ui.node.d.g, hash);
            // end(true) closes the node group opened by startReusableNode.
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.update = new EmptyBoxRestartLambda(changed, 0, modifier);
        }
    }

    public static final void placeInBox(PlacingScope scope, PlaceableItem placeable, MeasurableChild measurable, LayoutDirection layoutDirection, int boxWidth, int boxHeight, PositionAlignment alignment) {
        Object parentData = measurable.parentData();
        BoxChildAlignment data;
        if (parentData instanceof BoxChildAlignment) {
            data = (BoxChildAlignment)parentData;
        } else {
            data = null;
        }
        // A child's own alignment wins over the box default
        PositionAlignment childAlignment;
        if (data == null || (childAlignment = data.alignment) == null) {
            childAlignment = alignment;
        }
        // Sizes are packed with width in the high 32 bits and height in the low 32 bits. The
        // height is masked so a negative int cannot sign-extend over the width. For example, width
        // 10 and height 20 pack to (10L << 32) | 20.
        PlacingScope.place(scope, placeable, childAlignment.align((long)placeable.width << 32 | placeable.height & 0xffffffffL, (long)boxWidth << 32 | boxHeight & 0xffffffffL, layoutDirection));
    }

    public static final java.util.HashMap createPolicyCache(boolean propagate) {
        // Initial capacity 9, one for each alignment put below.
        java.util.HashMap cache = new java.util.HashMap(9);
        PositionAlignment alignment = ComposeConstants.topStart;
        AlignedMeasurePolicy policy = new AlignedMeasurePolicy(alignment, propagate);
        cache.put(alignment, policy);
        alignment = ComposeConstants.topCenter;
        policy = new AlignedMeasurePolicy(alignment, propagate);
        cache.put(alignment, policy);
        alignment = ComposeConstants.topEnd;
        policy = new AlignedMeasurePolicy(alignment, propagate);
        cache.put(alignment, policy);
        alignment = ComposeConstants.centerStart;
        policy = new AlignedMeasurePolicy(alignment, propagate);
        cache.put(alignment, policy);
        alignment = ComposeConstants.center;
        policy = new AlignedMeasurePolicy(alignment, propagate);
        cache.put(alignment, policy);
        alignment = ComposeConstants.centerEnd;
        policy = new AlignedMeasurePolicy(alignment, propagate);
        cache.put(alignment, policy);
        alignment = ComposeConstants.bottomStart;
        policy = new AlignedMeasurePolicy(alignment, propagate);
        cache.put(alignment, policy);
        alignment = ComposeConstants.bottomCenter;
        policy = new AlignedMeasurePolicy(alignment, propagate);
        cache.put(alignment, policy);
        alignment = ComposeConstants.bottomEnd;
        policy = new AlignedMeasurePolicy(alignment, propagate);
        cache.put(alignment, policy);
        return cache;
    }

    public static final LayoutPolicy measurePolicyFor(PositionAlignment alignment, boolean propagate) {
        LayoutPolicy policy = (LayoutPolicy)(propagate ? propagatingPolicies : defaultPolicies).get(alignment);
        // Any alignment outside the nine cached ones gets a new, uncached policy on every call.
        return policy == null ? new AlignedMeasurePolicy(alignment, propagate) : policy;
    }
}
