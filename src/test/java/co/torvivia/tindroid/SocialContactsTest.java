package co.torvivia.tindroid;

import static co.torvivia.tindroid.SocialPages.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SocialContactsTest {
    @Test
    public void contacts() throws Exception {
        ChatsActivity home = signIn("alice", "secret12345");
        try { waitFor("contacts", () -> shows(home, "contacts", "共")); } finally { System.out.println(page(home).route + rows(page(home))); }
        System.out.println(rows(page(home)));
    }
}
