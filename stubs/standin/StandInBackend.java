// Stand-in backend (not the real services): starts the stand-in servers on loopback.
package standin;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * The stand-in backend the app runs against: the chat server on a loopback port, seeded with
 * accounts ("login:password:name", name defaulting to the login).
 */
public final class StandInBackend {
    public final ChatServer chat;

    private StandInBackend(ChatServer chat) {
        this.chat = chat;
    }

    /** Starts the chat server on chatPort (0: a free port) and creates the accounts. */
    public static StandInBackend start(int chatPort, List<String> accounts) throws Exception {
        ChatServer chat = new ChatServer(new InetSocketAddress("127.0.0.1", chatPort));
        chat.begin();
        for (String account : accounts) {
            String[] parts = account.split(":", 3);
            chat.createAccount(parts[0], parts[1], parts.length > 2 ? parts[2] : parts[0]);
        }
        return new StandInBackend(chat);
    }

    public void stop() throws InterruptedException {
        chat.stop(1000);
    }

    /** Arguments: [--port N] [--seed FILE] [login:password:name ...]; a seed file has one account a line. */
    public static void main(String[] args) throws Exception {
        int port = 6060;
        List<String> accounts = new ArrayList<>();
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--port")) {
                port = Integer.parseInt(args[++i]);
            } else if (args[i].equals("--seed")) {
                for (String line : Files.readAllLines(Path.of(args[++i]))) {
                    if (!line.isBlank() && !line.startsWith("#")) {
                        accounts.add(line.trim());
                    }
                }
            } else {
                accounts.add(args[i]);
            }
        }
        StandInBackend backend = start(port, accounts);
        System.out.println("stand-in chat server: ws://127.0.0.1:" + backend.chat.getPort() + "/v0/channels, "
                + accounts.size() + " account(s)");
        Thread.currentThread().join();
    }
}
