package co.torvivia.tindroid;

import android.os.Bundle;

import chat.nihaoya.app.R;

import unnamed.FragmentTransaction;
import unnamed.HostActivity;

/** Where a new chat is started from the chat list (ActionClickListener kind 7): by the other side's id. */
public class StartChatActivity extends HostActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragment("add_by_id", null);
    }

    @Override
    public void showFragment(String tag, Bundle args) {
        new FragmentTransaction(getSupportFragmentManager()).replace(R.id.contentFragment, new AddByIDFragment(), tag).commit();
    }
}
