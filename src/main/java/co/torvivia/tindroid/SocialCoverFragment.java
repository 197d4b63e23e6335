/*
 * Shows one user's profile cover for the "uid" argument: onCreateView builds an image, a status
 * line and a reload button, and onResume requests GET profiles/<uid> and opens a subscription that
 * onPause closes. Each load takes a new requestId and passes it to ProfileCallback, and
 * onDestroyView increments the id and drops the views. isReady gates loading on a live view and on
 * owner still equalling the value from AppConfig.
 */
package co.torvivia.tindroid;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import chat.nihaoya.app.R;

import com.google.android.material.button.MaterialButton;

import unnamed.AppConfig;
import unnamed.BaseFragment;
import unnamed.CallbackAdapter;
import unnamed.CoverClickListener;
import unnamed.HostActivity;
import unnamed.ProfileCallback;
import unnamed.SocialClient;
import unnamed.PendingRequest;

/** Shows a user's profile cover. */
public final class SocialCoverFragment extends BaseFragment {
    /**
     * Read in onCreate with no default, so the request path relies on it being supplied.
     */
    private static final String ARG_UID = "uid";

    public String owner;
    public String uid;
    public int requestId;
    public SocialClient repository;
    public PendingRequest subscription;
    public ImageView coverImage;
    public TextView statusText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uid = requireArguments().getString(ARG_UID);
        // A recreated fragment keeps its saved owner, so isReady fails and nothing loads if the
        // current value has changed since.
        owner = savedInstanceState == null ? AppConfig.getTorvivia().A :
                savedInstanceState.getString("owner");
        repository = SocialClient.getInstance(requireContext());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(requireContext());
        scroll.setBackgroundColor(requireContext().getColor(R.color.nihaoya_bg));
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        // 16 dp in pixels, e.g. 48 px at density 3.
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        scroll.addView(root);

        coverImage = new ImageView(requireContext());
        coverImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        coverImage.setContentDescription("个人封面");
        coverImage.setBackgroundColor(requireContext().getColor(R.color.nihaoya_surface_muted));
        // A 16:9 frame from the screen width: 1080 px × 9 / 16 = 607.5, rounded to 608 px.
        int height = Math.round(getResources().getDisplayMetrics().widthPixels * 9f / 16f);
        root.addView(coverImage, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

        statusText = new TextView(requireContext());
        statusText.setText("正在读取封面…");
        statusText.setTextSize(17);
        statusText.setTextColor(requireContext().getColor(R.color.nihaoya_text));
        statusText.setPadding(0, padding, 0, padding);
        // A polite live region makes accessibility services announce status changes without
        // interrupting.
        statusText.setAccessibilityLiveRegion(android.view.View.ACCESSIBILITY_LIVE_REGION_POLITE);
        root.addView(statusText);

        MaterialButton refresh = new MaterialButton(requireContext());
        refresh.setText("重新读取");
        refresh.setOnClickListener(new CoverClickListener(this, 1));
        root.addView(refresh);
        return scroll;
    }

    @Override
    public final void onResume() {
        super.onResume();
        HostActivity host = requireActivity();
        if (host.getSupportActionBar() != null) {
            host.getSupportActionBar().setTitle("个人封面");
            host.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        Toolbar toolbar = host.findViewById(R.id.toolbar);
        toolbar.setNavigationContentDescription("返回");
        toolbar.setNavigationOnClickListener(new CoverClickListener(this, 0));
        // Each resume reloads the profile and opens a new subscription.
        loadProfile();
        subscription = repository.enqueueTask(owner, new CallbackAdapter(this, 20));
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putString("owner", owner);
    }

    @Override
    public final void onPause() {
        if (subscription != null) {
            subscription.close();
            subscription = null;
        }
        super.onPause();
    }

    @Override
    public final void onDestroyView() {
        // Makes the id held by any pending ProfileCallback differ from the current one.
        requestId++;
        coverImage = null;
        statusText = null;
        super.onDestroyView();
    }

    public final void loadProfile() {
        if (!isReady()) return;
        // Pre-increment gives each request a new id, so only the newest request's id equals
        // requestId.
        int current = ++requestId;
        repository.sendRequest("GET", "profiles/" + uid, null, null, owner,
                new ProfileCallback(current, 3, this));
    }

    public final boolean isReady() {
        return coverImage != null && isAdded() && owner != null && owner.equals(AppConfig.getTorvivia().A);
    }
}
