/*
 * In mode 0, as used by INSTANCE, accepts classes assignable to n and builds their message info by
 * passing BUILD_MESSAGE_INFO to b on the object that n.c returns. In any other mode it accepts no
 * class and throws IllegalStateException when asked to build.
 */
package unnamed;

import androidx.datastore.preferences.protobuf.GeneratedMessageLite;

public final class MessageInfoFactory implements MessageInfoProvider {
    public static final MessageInfoFactory INSTANCE = new MessageInfoFactory(0);
    public final int mode;

    public MessageInfoFactory(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean isMessageType(Class cls) {
        switch (this.mode) {
            case 0:
                return androidx.datastore.preferences.protobuf.n.class.isAssignableFrom(cls);
            default:
                return false;
        }
    }

    @Override
    public final MessageInfo createMessageInfo(Class cls) {
        switch (this.mode) {
            case 0:
                // An unsupported class is rejected with IllegalArgumentException. The class check is
                // repeated here because callers may skip isSupported.
                if (!androidx.datastore.preferences.protobuf.n.class.isAssignableFrom(cls)) {
                    Checks.illegalArgument("Unsupported message type: ".concat(cls.getName()));
                    return null;
                }
                try {
                    // asSubclass cannot fail here because the check above has passed; the result
                    // of b is cast to MessageInfo.
                    return (MessageInfo) androidx.datastore.preferences.protobuf.n
                            .c(cls.asSubclass(androidx.datastore.preferences.protobuf.n.class))
                            .b(GeneratedMessageLite.MethodToInvoke.BUILD_MESSAGE_INFO);
                } catch (Exception e) {
                    // Any failure while building, including a result that is not a MessageInfo,
                    // goes to Failures.report with the class name, and null follows.
                    StringBuilder sb = new StringBuilder("Unable to get message info for ");
                    sb.append(cls.getName());
                    Failures.report(sb.toString(), e);
                    return null;
                }
            default:
                throw new IllegalStateException("This should never be called.");
        }
    }
}
