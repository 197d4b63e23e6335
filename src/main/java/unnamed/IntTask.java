package unnamed;

import java.util.function.Consumer;

/** A listener event carrying an int. Kind 3 hands the value to an IntReceiver. */
public final class IntTask implements Consumer<Object> {
    public final int value;
    public final int kind;

    public IntTask(int value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void accept(Object listener) {
        switch (kind) {
            default:
                ((IntReceiver) listener).receive(value);
        }
    }
}
