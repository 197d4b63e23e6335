package co.torvivia.tinodesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import co.torvivia.tinodesdk.model.AuthScheme;
import co.torvivia.tinodesdk.model.TheCard;

import java.util.Date;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.StandInBackend;

/** The chat SDK replacement signing in to the stand-in chat server over loopback. */
public class ChatSdkTest {
    private static StandInBackend backend;

    @BeforeClass
    public static void start() throws Exception {
        backend = StandInBackend.start(0, List.of("alice:secret1:Alice"));
    }

    @AfterClass
    public static void stop() throws Exception {
        backend.stop();
    }

    private static Torvivia connected(String token) throws Exception {
        Torvivia client = new Torvivia(Topic::new, TheCard.class);
        client.O(token);
        client.connect("127.0.0.1:" + backend.chat.getPort(), false, false).b();
        return client;
    }

    private static String basic(String login, String password) {
        return AuthScheme.encodeBasicToken(login, password);
    }

    @Test
    public void basicLoginGivesUidAndTokenAndAWrongPasswordFailsTheChainWith401() throws Exception {
        // As the sign-in screen chains it: connect, log in, succeed; one failure handler at the end.
        Torvivia client = new Torvivia(Topic::new, TheCard.class);
        CompletableFuture<Exception> failure = new CompletableFuture<>();
        client.connect("127.0.0.1:" + backend.chat.getPort(), false, false)
                .thenApply(hi -> client.A("basic", basic("alice", "wrong"), null), null)
                .thenApply(r -> {
                    failure.complete(null);
                    return null;
                }, null)
                .thenApply(null, e -> {
                    failure.complete(e);
                    return null;
                });
        Exception e = failure.get(10, TimeUnit.SECONDS);
        assertTrue(e instanceof ServerResponseException);
        assertEquals(401, ((ServerResponseException) e).getCode());
        assertNull(client.A);

        client.A("basic", basic("alice", "secret1"), null).b();
        assertTrue(client.A.matches("usr[A-Za-z0-9_-]{11}"));
        assertNotNull(client.B);
        assertTrue(client.C.after(new Date()));
        assertTrue(client.w);
    }

    @Test
    public void tokenLoginWorksAndABadTokenIsRefused() throws Exception {
        Torvivia first = connected(null);
        first.A("basic", basic("alice", "secret1"), null).b();

        // The saved-account path: the remembered token signs in on connect.
        Torvivia again = connected(first.B);
        assertTrue(again.w);
        assertEquals(first.A, again.A);

        Torvivia other = connected(null);
        other.A("token", first.B, null).b();
        assertEquals(first.A, other.A);
        ServerResponseException e = assertThrows(ServerResponseException.class,
                () -> connected(null).A("token", first.B + "x", null).b());
        assertEquals(401, e.getCode());
        assertFalse(connected(first.B + "x").w);
    }

    @Test
    public void aChangedPasswordLetsTheNewOneInAndNotTheOld() throws Exception {
        backend.chat.createAccount("bob", "old-pass", "Bob");
        Torvivia client = connected(null);
        client.A("basic", basic("bob", "old-pass"), null).b();
        client.c(null, null, null, basic("bob", "new-pass"), false, null, null).b();

        connected(null).A("basic", basic("bob", "new-pass"), null).b();
        ServerResponseException e = assertThrows(ServerResponseException.class,
                () -> connected(null).A("basic", basic("bob", "old-pass"), null).b());
        assertEquals(401, e.getCode());
    }
}
