/*
 * Builds a page with the topic's tags and a button that opens a dialog with a text field, whose OK
 * hands the field to a ClickActionListener with this fragment. While resumed, the fragment is the
 * topic's metaListener and re-renders the tags on the UI thread on each change; onPause removes
 * it. bindSubscriber only stores what it is given.
 */
package co.torvivia.tindroid;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.torvivia.tinodesdk.h;
import co.torvivia.tinodesdk.model.Description;

import unnamed.BaseFragment;
import unnamed.ChatTopic;
import unnamed.ClickActionListener;
import unnamed.DialogBuilder;
import unnamed.HostActivity;
import unnamed.ResultLauncher;
import unnamed.SubscriberInfo;

/**
 * A topic's general settings screen: the topic, and the launcher asked for once the permission is
 * granted.
 */
public final class TopicGeneralFragment extends BaseFragment {
    public ChatTopic topic;
    public ResultLauncher launcher;
    /** The subscriber shown, with the topic's description at the time (ActionTask's last kind). */
    public SubscriberInfo subscriber;
    public Description description;
    public TextView tagsView;

    public void bindSubscriber(SubscriberInfo subscriber, Description description) {
        this.subscriber = subscriber;
        this.description = description;
    }

    /** The topic's tags and 添加标签, which asks for a tag in a dialog (ClickActionListener's default kind). */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        HostActivity activity = requireActivity();
        LinearLayout page = new LinearLayout(activity);
        page.setOrientation(LinearLayout.VERTICAL);
        tagsView = new TextView(activity);
        page.addView(tagsView);
        Button add = new Button(activity);
        add.setText("添加标签");
        add.setOnClickListener(v -> {
            // A new EditText on each tap, so each dialog starts empty.
            EditText input = new EditText(activity);
            new DialogBuilder(activity).setTitle("添加标签").setView(input)
                    .setPositiveButton(android.R.string.ok, new ClickActionListener(this, input, activity, 4))
                    .setNegativeButton(android.R.string.cancel, null).show();
        });
        page.addView(add);
        return page;
    }

    /** The tags shown follow the topic's while the page is shown (one shown for a permission alone has none). */
    @Override
    public void onResume() {
        super.onResume();
        if (topic == null) return;
        HostActivity activity = requireActivity();
        // Replaces any metaListener the topic had, so only the most recently resumed page gets its
        // meta changes.
        topic.metaListener = () -> activity.runOnUiThread(this::bindTags);
        bindTags();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Null-checked like onResume, since a page without a topic never set a listener.
        if (topic != null) topic.metaListener = null;
    }

    public void bindTags() {
        // h.W turns the tag list into the text to show; a null result shows the no-tags text
        // instead.
        String tags = h.W(topic.tags);
        // tagsView is null until onCreateView has run.
        if (tagsView != null) tagsView.setText(tags == null ? "没有标签" : "标签：" + tags);
    }
}
