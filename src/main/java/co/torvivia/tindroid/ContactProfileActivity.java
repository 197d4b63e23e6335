/*
 * Puts a SocialFragment for the given route in the content area, tagged social:<route>, with the
 * uid taken from the arguments.
 */
package co.torvivia.tindroid;

import android.os.Bundle;

import chat.nihaoya.app.R;

import unnamed.FragmentTransaction;
import unnamed.HostActivity;

/**
 * Shows a contact's profile page, the social "profile" route of the contact named by the extra
 * "uid".
 */
public final class ContactProfileActivity extends HostActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragment("profile", getIntent().getExtras());
    }

    @Override
    public void showFragment(String tag, Bundle args) {
        FragmentTransaction transaction = new FragmentTransaction(getSupportFragmentManager());
        // args must hold uid, which here comes from the intent's extras; no back-stack entry is
        // added.
        transaction.replace(R.id.contentFragment, SocialFragment.newInstance(tag, args.getString("uid")), "social:".concat(tag));
        transaction.commit();
    }
}
