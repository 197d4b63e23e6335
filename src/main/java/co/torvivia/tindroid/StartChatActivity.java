/*
 * Opens on the add-by-id page and swaps pages into R.id.contentFragment by tag.
 */
package co.torvivia.tindroid;

import android.os.Bundle;

import chat.nihaoya.app.R;

import unnamed.FragmentTransaction;
import unnamed.HostActivity;

/**
 * Where a new chat is started from the chat list (ActionClickListener kind 7): by the other side's
 * id, or as a new group ("create_group").
 */
public class StartChatActivity extends HostActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first page is add-by-id, shown without args.
        showFragment("add_by_id", null);
    }

    @Override
    public void showFragment(String tag, Bundle args) {
        FragmentTransaction transaction = new FragmentTransaction(getSupportFragmentManager());
        // Only create_group is added to the back stack, so Back returns from it to the page below.
        // Every other tag puts an AddByIDFragment in place without a back step, and args is never
        // passed to either page.
        if (tag.equals("create_group")) {
            transaction.replace(R.id.contentFragment, new CreateGroupFragment(), tag).addToBackStack(tag).commit();
        } else {
            transaction.replace(R.id.contentFragment, new AddByIDFragment(), tag).commit();
        }
    }
}
