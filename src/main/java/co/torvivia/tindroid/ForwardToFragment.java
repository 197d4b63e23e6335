package co.torvivia.tindroid;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import java.io.Serializable;

/**
 * The dialog that picks the chat a message is forwarded to; it keeps the content to forward and
 * the line that names its sender, as the arguments hand them over.
 */
public class ForwardToFragment extends DialogFragment {
    public Serializable contentToForward;
    public Serializable forwardingFrom;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = requireArguments();
        contentToForward = args.getSerializable("content_to_forward");
        forwardingFrom = args.getSerializable("forwarding_from_user");
    }
}
