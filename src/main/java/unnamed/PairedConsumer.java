/*
 * Calls first and then second with the same argument and returns UnitValue.INSTANCE; both kind
 * branches behave alike. An exception from first stops second from running.
 */
package unnamed;

public final class PairedConsumer implements Invokable {

    public final int kind;
    public final Invokable first;
    public final Invokable second;



    public PairedConsumer(Invokable first, Invokable second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object t) {
        UnitValue result = null;
        switch (kind) {
            case 0:
                result = UnitValue.INSTANCE;
                first.invoke(t);
                second.invoke(t);
                break;
            default:
                result = UnitValue.INSTANCE;
                first.invoke(t);
                second.invoke(t);
                break;
        }

        return result;
    }
}
