/*
 * Compose helpers that wrap a list of keyed items and track each item, plus a layout-suppression
 * shim for view groups. rememberWrappedItems remembers two sets across recompositions and wraps
 * every input item through wrapItem inside a replace group. It then hands the wrapped list and
 * both sets to renderItems. renderItems adds each key to the first set and remembers a removal
 * action per item, rebuilding it when the item state, list state, key or either set changes.
 * suppressLayoutCompat calls suppressLayout directly on newer releases and guards the call on
 * older ones.
 */
package unnamed;

import android.os.Build;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.RandomAccess;
import java.util.Set;

public abstract class ItemsComposeUtils {
    /**
     * Process-wide flag shared by all callers. Nothing in this class sets it back to true once a
     * NoSuchMethodError clears it.
     */
    public static boolean suppressLayoutSupported = true;

    public static final void renderItems(ArrayList arrayList, List list, Set set, Set set2, ComposeContext context, int n) {
        ComposeContextImpl composer = (ComposeContextImpl)context;
        composer.startRestartGroup(-720826424);
        // Collect the change flags of every argument that the caller did not already report
        int n2;
        // Each argument owns a two-bit slot (masks 6, 0x30, 0x180, 0xC00). If the caller left a
        // slot zero, it is filled with the high bit when the instance changed and the low bit when
        // it did not. For example, n = 0 with only list changed gives 2 | 32 | 128 | 1024 = 1186.
        if ((n & 6) == 0) {
            n2 = (composer.changedInstance(arrayList) ? 4 : 2) | n;
        } else {
            n2 = n;
        }
        if ((n & 0x30) == 0) {
            n2 |= composer.changedInstance(list) ? 32 : 16;
        }
        if ((n & 0x180) == 0) {
            n2 |= composer.changedInstance(set) ? 256 : 128;
        }
        if ((n & 0xC00) == 0) {
            n2 |= composer.changedInstance(set2) ? 2048 : 1024;
        }
        int n5 = 0;
        // The masked flags equal 1170 only when bit 0 is clear and every slot reports unchanged.
        // For example, 1186 & 0x493 = 1154, which is not 1170, so true is passed to shouldExecute.
        if (composer.shouldExecute(n2 & 1, (n2 & 0x493) != 1170)) {
            ObservableState itemsState = androidx.compose.runtime.h.g(arrayList, composer);
            ObservableState listState = androidx.compose.runtime.h.g(list, composer);
            int n4 = arrayList.size();
            for (; n5 < n4; n5++) {
                Object key = ((KeyedItem)arrayList.get(n5)).key;
                set.add(key);
                // A separate copy of the wrapped list is made on every iteration and passed to
                // trackItem for that key.
                List items = kotlin.collections.CollectionsKt.toList(arrayList);
                // The checks are joined with | rather than ||, so every changed call runs each
                // time and none is short-circuited.
                boolean changed = composer.changed(itemsState) | composer.changedInstance(key) | composer.changedInstance(set) | composer.changedInstance(set2) | composer.changed(listState);
                Object object = composer.rememberedValue();
                // The remembered action is reused unless an input changed or nothing has been
                // stored yet (EMPTY).
                if (changed || object == ComposeConstants.EMPTY) {
                    ItemRemovalAction action = new ItemRemovalAction(key, set, set2, itemsState, listState);
                    composer.updateRememberedValue(action);
                    object = action;
                }
                ItemEffects.trackItem(key, items, (kotlin.jvm.functions.Function0)object, composer);
            }
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Stores a lambda holding the same arguments and flags, so this function can be
            // restarted for its scope.
            scope.update = new ItemsRestartLambda(arrayList, list, set, set2, n, 1);
        }
    }

    public static final KeyedItem wrapItem(KeyedItem item, List list, Set set, Set set2, ComposeContext context, int n) {
        ComposeContextImpl composer = (ComposeContextImpl)context;
        composer.startReplaceGroup(-1239021605);
        ObservableState state = androidx.compose.runtime.h.g(list, composer);
        Object key = item.key;
        // The movable group is keyed by the item key, so the wrapped content stays tied to its
        // item when the order changes.
        composer.startMovableGroup(-993800456, key);
        KeyedItem wrapped = new KeyedItem(item, ComposableLambdas.create(-1349345695, new ItemContentLambda(set2, key, set, state, list, item), composer));
        // Two ends close the movable group and then the outer replace group, in the reverse of the
        // order they were opened.
        composer.end(false);
        composer.end(false);
        return wrapped;
    }

    public static final ArrayList rememberWrappedItems(List list, List list1, ComposeContext context, int n) {
        ComposeContextImpl composer = (ComposeContextImpl)context;
        // Both sets are remembered at this call site, so the first composition creates them empty
        // and later ones reuse them.
        Object object2 = composer.rememberedValue();
        ComposeConstants empty = ComposeConstants.EMPTY;
        if (object2 == empty) {
            object2 = new LinkedHashSet();
            composer.updateRememberedValue(object2);
        }
        Set set = (Set)object2;
        Object object3 = composer.rememberedValue();
        if (object3 == empty) {
            object3 = new LinkedHashSet();
            composer.updateRememberedValue(object3);
        }
        Set set2 = (Set)object3;
        composer.startReplaceGroup(110758886);
        ArrayList result;
        // RandomAccess lists are walked by index. Other lists use an iterator with a presized
        // list, using the size for collections and 10 otherwise.
        if (list instanceof RandomAccess) {
            result = new ArrayList(list.size());
            int n3 = list.size();
            int n2 = 0;
            while (n2 < n3) {
                // n & 112 keeps only bits 4 to 6, the caller's flags for list1, for each wrapItem
                // call.
                result.add(ItemsComposeUtils.wrapItem((KeyedItem)list.get(n2), list1, set, set2, composer, n & 112));
                ++n2;
            }
        } else {
            result = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, 10));
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                result.add(ItemsComposeUtils.wrapItem((KeyedItem)iterator.next(), list1, set, set2, composer, n & 112));
            }
        }
        composer.end(false);
        ItemsComposeUtils.renderItems(result, list1, set, set2, composer, n & 112);
        return result;
    }

    public static void suppressLayoutCompat(ViewGroup viewGroup, boolean suppress) {
        // suppressLayout is a public method from Android Q (API 29) onward, so it is called
        // without a guard there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            viewGroup.suppressLayout(suppress);
            return;
        }
        // Older releases may lack the method; stop trying after the first failure
        if (suppressLayoutSupported) {
            try {
                viewGroup.suppressLayout(suppress);
            }
            catch (NoSuchMethodError noSuchMethodError) {
                suppressLayoutSupported = false;
            }
        }
    }
}
