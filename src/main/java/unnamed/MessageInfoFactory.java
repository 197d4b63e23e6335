package unnamed;

import androidx.datastore.preferences.protobuf.GeneratedMessageLite$MethodToInvoke;

/**
 * Only mode 0 serves messages. Other modes accept no class, and createMessageInfo throws for them.
 */
public final class MessageInfoFactory implements MessageInfoProvider {
    public static final MessageInfoFactory INSTANCE = new MessageInfoFactory(0);
    public final int mode;

    public MessageInfoFactory(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean isSupported(Class cls) {
        switch (this.mode) {
            case 0:
                return androidx.datastore.preferences.protobuf.n.class.isAssignableFrom(cls);
            default:
                return false;
        }
    }

    @Override
    public final ProtoMessageInfo createMessageInfo(Class cls) {
        switch (this.mode) {
            case 0:
                // An unsupported class is reported and null is returned. The class check is
                // repeated here because callers may skip isSupported.
                if (!androidx.datastore.preferences.protobuf.n.class.isAssignableFrom(cls)) {
                    ArgumentErrors.report("Unsupported message type: ".concat(cls.getName()));
                    return null;
                }
                try {
                    // Message info is obtained by invoking BUILD_MESSAGE_INFO on the class's
                    // default instance. Any reflection failure is reported together with its
                    // cause.
                    return (ProtoMessageInfo) androidx.datastore.preferences.protobuf.n
                            .c(cls.asSubclass(androidx.datastore.preferences.protobuf.n.class))
                            .b(GeneratedMessageLite$MethodToInvoke.BUILD_MESSAGE_INFO);
                } catch (Exception e) {
                    StringBuilder sb = new StringBuilder("Unable to get message info for ");
                    sb.append(cls.getName());
                    RuntimeErrors.report(sb.toString(), e);
                    return null;
                }
            default:
                throw new IllegalStateException("This should never be called.");
        }
    }
}
