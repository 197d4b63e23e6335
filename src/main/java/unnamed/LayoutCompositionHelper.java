package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public abstract class LayoutCompositionHelper {
    /**
     * Built once per flag value, each cache holds a policy for each of the nine standard
     * alignments.
     */
    public static final java.util.HashMap propagatingPolicies = LayoutCompositionHelper.createPolicyCache(true);
    public static final java.util.HashMap defaultPolicies = LayoutCompositionHelper.createPolicyCache(false);
    public static final EmptyMeasurePolicy emptyBoxPolicy = EmptyMeasurePolicy.INSTANCE;

    /**
     * Emits a single layout node with no children, measured by the empty policy.
     */
    public static final void emptyBox(UiModifier modifier, ComposeContext context, int n) {
        ComposeContextImpl composer = (ComposeContextImpl)context;
        composer.startRestartGroup(-211209833);
        int n3 = (composer.changed(modifier) ? 4 : 2) | n;
        // Skipped when the modifier is reported unchanged, meaning bits 0 and 1 equal 2.
        if (composer.shouldExecute(n3 & 1, (n3 & 3) != 2)) {
            // The composite key hash is stored on the node below.
            int n2 = Long.hashCode(composer.compoundKeyHash);
            UiModifier materialized = androidx.compose.ui.b.b(composer, modifier);
            LocalValues localValues = composer.currentLocalMap();
            kotlin.jvm.functions.Function0 factory = androidx.compose.ui.node.d.b;
            composer.startReusableNode();
            // A node is created only while inserting; otherwise the existing node at this slot is
            // reused and just updated.
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(composer, androidx.compose.ui.node.d.f, LayoutCompositionHelper.emptyBoxPolicy);
            NodeUpdater.set(composer, androidx.compose.ui.node.d.e, localValues);
            NodeUpdater.runUpdate(composer, androidx.compose.ui.node.d.h_2);
            NodeUpdater.set(composer, androidx.compose.ui.node.d.d, materialized);
            Integer hash = n2;
            NodeUpdater.set(composer, androidx.compose.ui.node.d.g, hash);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.update = new EmptyBoxRestartLambda(n, 0, modifier);
        }
    }

    public static final void placeInBox(PlacingScope scope, PlaceableItem placeable, MeasurableChild measurable, LayoutDirection layoutDirection, int n, int n2, PositionAlignment alignment) {
        Object object = measurable.parentData();
        BoxChildAlignment data;
        if (object instanceof BoxChildAlignment) {
            data = (BoxChildAlignment)object;
        } else {
            data = null;
        }
        // A child's own alignment wins over the box default
        PositionAlignment childAlignment;
        // Missing parent data or a null child alignment falls back to the box's alignment.
        if (data == null || (childAlignment = data.alignment) == null) {
            childAlignment = alignment;
        }
        // Sizes are packed as high 32 bits width and low 32 bits height, so width 30 and height 20
        // give (30 << 32) | 20; masking keeps a negative low value from spilling into the high
        // half.
        PlacingScope.place(scope, placeable, childAlignment.align((long)placeable.width << 32 | placeable.height & 0xffffffffL, (long)n << 32 | n2 & 0xffffffffL, layoutDirection));
    }

    public static final java.util.HashMap createPolicyCache(boolean bl) {
        // Capacity 9 matches the nine entries added below.
        java.util.HashMap ks = new java.util.HashMap(9);
        PositionAlignment object = ComposeConstants.topStart;
        AlignedMeasurePolicy v102 = new AlignedMeasurePolicy(object, bl);
        ks.put(object, v102);
        object = ComposeConstants.topCenter;
        v102 = new AlignedMeasurePolicy(object, bl);
        ks.put(object, v102);
        object = ComposeConstants.topEnd;
        v102 = new AlignedMeasurePolicy(object, bl);
        ks.put(object, v102);
        object = ComposeConstants.centerStart;
        v102 = new AlignedMeasurePolicy(object, bl);
        ks.put(object, v102);
        object = ComposeConstants.center;
        v102 = new AlignedMeasurePolicy(object, bl);
        ks.put(object, v102);
        object = ComposeConstants.centerEnd;
        v102 = new AlignedMeasurePolicy(object, bl);
        ks.put(object, v102);
        object = ComposeConstants.bottomStart;
        v102 = new AlignedMeasurePolicy(object, bl);
        ks.put(object, v102);
        object = ComposeConstants.bottomCenter;
        v102 = new AlignedMeasurePolicy(object, bl);
        ks.put(object, v102);
        object = ComposeConstants.bottomEnd;
        v102 = new AlignedMeasurePolicy(object, bl);
        ks.put(object, v102);
        return ks;
    }

    /**
     * Alignments outside the nine cached ones get a new policy on every call.
     */
    public static final LayoutPolicy measurePolicyFor(PositionAlignment alignment, boolean bl) {
        LayoutPolicy policy = (LayoutPolicy)(bl ? propagatingPolicies : defaultPolicies).get(alignment);
        return policy == null ? new AlignedMeasurePolicy(alignment, bl) : policy;
    }
}
