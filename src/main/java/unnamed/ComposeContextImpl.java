/*
 * Composes by keeping remembered values in a flat slot list read in call order, with a stack of
 * compound key hashes for open groups and a stack of restart scopes. The first pass (inserting
 * true) appends to the slots. A later pass, started with inserting false and cursor 0, must make
 * the same calls in the same order so that each read lands on its own slot.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

/**
 * The composer the compose helpers drive. Compose's runtime is not rebuilt: this one composes a
 * first pass, keeping remembered values in slot order, the nodes it creates, a restart scope per
 * restart group and the compound key hash of the open groups. With inserting cleared and cursor
 * back at 0 it reads the same slots again.
 */
public final class ComposeContextImpl implements ComposeContext {
    public boolean inserting = true;
    public long compoundKeyHash;
    /**
     * Index of the next slot to read when not inserting; rememberedValue advances it.
     */
    public int cursor;
    public final ArrayList<Object> slots = new ArrayList<>();
    public final ArrayList<Object> nodes = new ArrayList<>();
    public Object currentNode;
    public final LocalValues locals = new LocalValues();
    private final ArrayDeque<Long> outerHashes = new ArrayDeque<>();
    private final ArrayDeque<RestartScope> scopes = new ArrayDeque<>();

    private void startGroup(long key) {
        outerHashes.push(compoundKeyHash);
        // Example: hash 0 with key 5 gives 5; nesting key 2 then gives rotateLeft(5, 3) = 40, xor
        // 2 = 42. Each end restores the outer hash.
        compoundKeyHash = Long.rotateLeft(compoundKeyHash, 3) ^ key;
    }

    public void startRestartGroup(int key) {
        startGroup(key);
        scopes.push(new RestartScope());
    }

    public RestartScope endRestartGroup() {
        // The scope is popped after the hash, so restart groups must close in the reverse order of
        // opening.
        end(false);
        return scopes.pop();
    }

    public void startReplaceGroup(int key) {
        startGroup(key);
    }

    public void startMovableGroup(int key, Object dataKey) {
        // The data key's hash is mixed into the group key; a null dataKey throws.
        startGroup(key ^ (long) dataKey.hashCode());
    }

    public void startReusableNode() {
        startGroup(125);
    }

    public void end(boolean isNode) {
        // isNode is not used; popping with no open group throws NoSuchElementException.
        compoundKeyHash = outerHashes.pop();
    }

    public void skipToGroupEnd() {
        // The slots are flat, so there is nothing to step over.
    }

    /** The value remembered at the next slot, or ComposeConstants.EMPTY while inserting. */
    public Object rememberedValue() {
        // Reading past the recorded slots throws IndexOutOfBoundsException.
        return inserting ? ComposeConstants.EMPTY : slots.get(cursor++);
    }

    public void updateRememberedValue(Object value) {
        if (inserting) {
            slots.add(value);
        } else {
            // Overwrites the slot just read, so on a read pass this must follow rememberedValue.
            slots.set(cursor - 1, value);
        }
    }

    public boolean changed(Object value) {
        Object old = rememberedValue();
        // The EMPTY test makes the first pass always record the value and report a change.
        if (old != ComposeConstants.EMPTY && Equality.areEqual(old, value)) {
            return false;
        }
        updateRememberedValue(value);
        return true;
    }

    public boolean changedInstance(Object value) {
        Object old = rememberedValue();
        // Compares by identity, unlike changed.
        if (old == value) {
            return false;
        }
        updateRememberedValue(value);
        return true;
    }

    public boolean shouldExecute(int forced, boolean changed) {
        // Always true on the first pass.
        return inserting || changed || forced != 0;
    }

    public LocalValues currentLocalMap() {
        return locals;
    }

    /** The new node is also kept in the next slot, where useNode finds it on a later pass. */
    public void createNode(Function0 factory) {
        currentNode = factory.invoke();
        nodes.add(currentNode);
        // Storing the node as a slot lets useNode on a later pass read it back from the same
        // position.
        updateRememberedValue(currentNode);
    }

    public void useNode() {
        currentNode = rememberedValue();
    }
}
