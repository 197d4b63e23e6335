// Stand-in backend (not the real services): starts the stand-in servers on loopback.
package standin;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * The stand-in backend the app runs against: the chat server on a loopback port, seeded with
 * accounts ("login:password:name", name defaulting to the login), the registration service that
 * creates chat accounts with invite codes, and the social service that takes the chat token.
 */
public final class StandInBackend {
    public final ChatServer chat;
    public final RegistrationService registration;
    public final SocialService social;

    private StandInBackend(ChatServer chat, RegistrationService registration, SocialService social) {
        this.chat = chat;
        this.registration = registration;
        this.social = social;
    }

    /** Starts the chat server on chatPort (0: a free port) and creates the accounts. */
    public static StandInBackend start(int chatPort, List<String> accounts) throws Exception {
        return start(chatPort, -1, -1, accounts, List.of(), null);
    }

    /**
     * Starts the chat server, and the registration and social services on their ports (-1: not
     * started); the social service serves the key pair in keys.
     */
    public static StandInBackend start(int chatPort, int registrationPort, int socialPort, List<String> accounts,
            List<String> inviteCodes, File keys) throws Exception {
        ChatServer chat = new ChatServer(new InetSocketAddress("127.0.0.1", chatPort));
        chat.begin();
        for (String account : accounts) {
            String[] parts = account.split(":", 3);
            chat.createAccount(parts[0], parts[1], parts.length > 2 ? parts[2] : parts[0]);
        }
        RegistrationService registration = registrationPort < 0 ? null : RegistrationService.start(
                new InetSocketAddress("127.0.0.1", registrationPort), details -> {
                    try {
                        String uid = chat.createAccount(details[0], details[2], details[1]);
                        return new String[] {uid, chat.issueToken(uid)};
                    } catch (IllegalArgumentException taken) {
                        return null;
                    } catch (Exception e) {
                        throw new IllegalStateException(e);
                    }
                }, inviteCodes);
        SocialService social = socialPort < 0 ? null : SocialService.start(
                new InetSocketAddress("127.0.0.1", socialPort), token -> {
                    Account a = chat.account(chat.tokenOwner(token));
                    return a == null ? null : new String[] {a.uid, a.login, a.name};
                }, keys);
        return new StandInBackend(chat, registration, social);
    }

    public void stop() throws InterruptedException {
        if (registration != null) registration.stop();
        if (social != null) social.stop();
        chat.stop(1000);
    }

    /**
     * Arguments: [--port N] [--registration-port N] [--social-port N] [--keys FILE]
     * [--invite CODE]... [--seed FILE] [login:password:name ...]; a seed file has one account a line.
     */
    public static void main(String[] args) throws Exception {
        int port = 6060, registrationPort = 6061, socialPort = 443;
        File keys = new File("target/standin/social-keys.p12");
        List<String> accounts = new ArrayList<>();
        List<String> invites = new ArrayList<>();
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--port")) {
                port = Integer.parseInt(args[++i]);
            } else if (args[i].equals("--registration-port")) {
                registrationPort = Integer.parseInt(args[++i]);
            } else if (args[i].equals("--social-port")) {
                socialPort = Integer.parseInt(args[++i]);
            } else if (args[i].equals("--keys")) {
                keys = new File(args[++i]);
            } else if (args[i].equals("--invite")) {
                invites.add(args[++i]);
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
        StandInBackend backend = start(port, registrationPort, socialPort, accounts, invites, keys);
        System.out.println("stand-in chat server: ws://127.0.0.1:" + backend.chat.getPort() + "/v0/channels, "
                + accounts.size() + " account(s); registration: http://127.0.0.1:" + registrationPort
                + RegistrationService.PREFIX + ", " + invites.size() + " invite code(s); social: https://127.0.0.1:"
                + socialPort + SocialService.PREFIX + " (keys " + keys + ")");
        Thread.currentThread().join();
    }
}
