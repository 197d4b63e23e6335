package co.torvivia.tindroid;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import co.torvivia.tinodesdk.Topic;
import co.torvivia.tinodesdk.f;
import co.torvivia.tinodesdk.model.Drafty;

import unnamed.BaseFragment;
import unnamed.ListPresenter;

/**
 * The messages of one topic, in MessageActivity under the tag "msg": its list, its pinned
 * messages above it and the reply or edit that the message bar is set to.
 */
public class MessagesFragment extends BaseFragment {
    public Topic topic;
    public f.FailureListener failureListener;
    public ListPresenter messagesAdapter;
    public PinnedMessagesAdapter pinnedAdapter;
    public ViewPager2 pinnedPager;
    /** The pinned message shown in the pinned bar. */
    public int pinnedIndex;
    /** What the message bar is set to: the action, the text to edit, the quoted message and its seq. */
    public UiUtils.MsgAction pendingAction;
    public String pendingText;
    public Drafty pendingQuote;
    public int pendingSeq;

    public Context I() {
        return requireContext();
    }

    /** Sets the message bar to reply to or edit the message seq. */
    public void showMessageAction(MessageActivity activity, UiUtils.MsgAction action, String text, Drafty quote, int seq) {
        pendingAction = action;
        pendingText = text;
        pendingQuote = quote;
        pendingSeq = seq;
    }

    /** One page of the pinned bar: the pinned message seq, shown in its text view (Q0). */
    public static class PinnedMessageFragment extends BaseFragment {
        public int seq;
        /** The pin's place among the topic's pins. */
        public int pinned;
        public View Q0;

        public void bindText(TextView textView) {
            textView.setText("#" + seq);
        }
    }
}
