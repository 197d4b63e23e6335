/*
 * Runs a family of social screens in one fragment, chosen by a route argument: contacts, friend
 * requests, tags and members, blocks, profile and status editors, and simple menus. Each screen is
 * a flat list of ContactItem rows in items, drawn by a RecyclerView adapter that receives this
 * fragment. reload() switches on route to fetch JSON through SocialClient, and fetchJson tags
 * every request with loadGeneration; the callbacks fill fields and call the matching build…List
 * method. Note, status and profile drafts are kept in SharedPreferences scoped by owner. Writes go
 * through submitRequest and PendingOperationStore, and busy blocks further loads, writes and
 * navigation while it is set.
 */
package co.torvivia.tindroid;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import chat.nihaoya.app.R;

import co.torvivia.tindroid.social.SocialApi;

import com.google.android.material.button.MaterialButton;
import com.ibm.icu.text.Transliterator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.text.DateFormat;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ActionClickListener;
import unnamed.AppConfig;
import unnamed.ClickActionListener;
import unnamed.ContactItem;
import unnamed.DialogClickHandler;
import unnamed.FieldEditCallback;
import unnamed.FriendsCallback;
import unnamed.GuardedCallback;
import unnamed.InputDialogShowListener;
import unnamed.InputResultCallback;
import unnamed.ItemClickListener;
import unnamed.ItemFilter;
import unnamed.MultiCallback;
import unnamed.PendingOperationStore;
import unnamed.PendingRequest;
import unnamed.ProfileActionTask;
import unnamed.ReloadCallback;
import unnamed.SearchTextWatcher;
import unnamed.SharedCallbacks;
import unnamed.SocialAction;
import unnamed.SocialActionTask;
import unnamed.SocialCallback;
import unnamed.SocialReplyCallback;
import unnamed.SocialClient;
import unnamed.SocialFragmentAction;
import unnamed.SocialListAdapter;
import unnamed.SortKeyFunction;
import unnamed.ViewClickHandler;
import unnamed.HostActivity;
import unnamed.FragmentTransaction;
import unnamed.AlertParams;
import unnamed.DialogBuilder;
import unnamed.AppBar;
import unnamed.BaseFragment;
import unnamed.AppAlertDialog;

public final class SocialFragment extends BaseFragment {
    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_ROUTE = "route";
    private static final String ARG_OBJECT = "object";
    /**
     * SharedPreferences file for note drafts only; status and profile drafts go to the separate
     * file returned by draftPrefs().
     */
    private static final String STORE_NAME = "nihaoya.contact.drafts";

    /**
     * Selects the screen; reload, the onResume title switch, confirmDiscard and the profile save
     * paths all branch on this string.
     */
    public String route;
    /**
     * Id appended to request paths such as profiles/, tags/, blocks/ and friend-requests/;
     * loadFiltered gives the value "unclassified" its own meaning.
     */
    public String routeObject;
    /**
     * Account id fixed when the fragment is first created; isViewable compares it with the
     * signed-in id, and draft keys and pending-store lookups are scoped by it.
     */
    public String owner;
    public SocialClient socialClient;
    public PendingOperationStore pendingStore;
    /**
     * Handle returned by enqueueTask; onResume opens it and onPause closes it.
     */
    public PendingRequest liveSubscription;
    public Bitmap avatar;
    /**
     * Work deferred by runWhenReady; the next onResume runs it in place of reload.
     */
    public Runnable pendingAction;
    /**
     * noteText, noteDescription and noteTags together form the note draft, and confirmDiscard
     * compares them with noteData.
     */
    public String noteText;
    public String noteDescription;
    public int prefVersion;
    /**
     * Last server copy of the note; it stays null until applyNote runs, and a null value means
     * confirmDiscard sees no change.
     */
    public JSONObject noteData;
    public boolean noteChanged;
    public final TreeSet<String> noteTags = new TreeSet<>();
    /**
     * Tag array that applyNote passes to buildNoteList.
     */
    public JSONArray tagList = new JSONArray();
    /**
     * Friend-request side sent by loadRequests; the tab buttons carry "incoming" or "outgoing",
     * and the value is saved across recreation.
     */
    public String direction = "incoming";
    /**
     * Search text used by buildFriendList; it is restored from saved state and prefills the search
     * field.
     */
    public String query = "";
    public LinearLayout rootLayout;

    // 列表上方的搜索框或切换按钮容器。
    public LinearLayout listContainer;
    public JSONObject profileData;
    /**
     * Server version copied by applyProfile; it is sent with every PATCH and stored in the profile
     * draft.
     */
    public int profileVersion;
    public boolean profilePending;
    public boolean profileChanged;
    /**
     * While true, edits count as pending and saveChanges re-reads the profile instead of
     * submitting again; applyProfile clears it.
     */
    public boolean awaitingReadback;
    public AppAlertDialog dialog;
    /**
     * Edited profile fields by key; only the keys present here go into the edit_profile PATCH
     * body.
     */
    public final TreeMap<String, String> editedFields = new TreeMap<>();
    /**
     * Draft public id; hasPendingEdits compares it with profileData's public_id.
     */
    public String editedPublicId = "";
    /**
     * Shown as a "检查结果" row whenever it is non-empty.
     */
    public String checkResult = "";
    public JSONObject statusData;
    /**
     * Server status converted by buildStatusDraft; hasDraftChanges uses it as the baseline for
     * statusDraft.
     */
    public JSONObject statusSnapshot;
    /**
     * User's editable status fields plus version, persisted by saveStatusDraft.
     */
    public JSONObject statusDraft;
    /**
     * "publish" or "end" while a submitted status change is unconfirmed, otherwise empty. While it
     * is non-empty, the status rows are read-only and hasDraftChanges reports true.
     */
    public String statusAction = "";
    public boolean statusPending;
    public boolean draftUnreadable;
    public boolean statusChanged;
    /**
     * confirmDiscard compares originalMembers with selectedMembers for the members route;
     * memberList supplies the rows that buildMemberList draws.
     */
    public final TreeSet<String> originalMembers = new TreeSet<>();
    public final TreeSet<String> selectedMembers = new TreeSet<>();
    public final ArrayList<JSONObject> memberList = new ArrayList<>();
    public JSONObject lastSnapshot;
    public RecyclerView recyclerView;
    /**
     * When true, the members route rebuilds from memberList without fetching again.
     */
    public boolean manageMembers;
    /**
     * Rows the adapter shows; each build method clears and refills the list and then calls
     * refreshList.
     */
    public final ArrayList<ContactItem> items = new ArrayList<>();
    /**
     * Full contact list; buildFriendList filters it by query on every rebuild and never modifies
     * it.
     */
    public final ArrayList<JSONObject> friendList = new ArrayList<>();
    /**
     * Request generation; fetchJson captures it, and reload and onDestroyView increment it.
     */
    public int loadGeneration;
    /**
     * Reload request held until resumeDialog finds the fragment resumed, idle and with no dialog
     * showing.
     */
    public boolean refreshPending;
    /**
     * Set by submitRequest and by keep-draft loads. While it is set, reload, submitRequest,
     * confirmDiscard and the page openers return early.
     */
    public boolean busy;

    /**
     * Route and object travel in the arguments Bundle so they survive recreation; onCreate falls
     * back to "contacts" and "" if either is absent.
     */
    public static SocialFragment newInstance(String route, String object) {
        SocialFragment fragment = new SocialFragment();
        Bundle arguments = new Bundle();
        arguments.putString(ARG_ROUTE, route);
        arguments.putString(ARG_OBJECT, object);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Bundle.getString with a default returns that default when the key is absent or null.
        route = requireArguments().getString(ARG_ROUTE, "contacts");
        routeObject = requireArguments().getString(ARG_OBJECT, "");
        // The owner is read from the current account only on first creation. After recreation it
        // comes from saved state, so the fragment keeps its original account even if the signed-in
        // one has changed.
        owner = bundle == null ? AppConfig.getTorvivia().A : bundle.getString("owner");
        if (bundle != null) {
            direction = bundle.getString("direction", "incoming");
            query = bundle.getString("query", "");
        }
        // The client comes from a shared getInstance, while each fragment instance builds its own
        // PendingOperationStore.
        socialClient = SocialClient.getInstance(requireContext());
        pendingStore = new PendingOperationStore(requireContext());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // The view is built in code: a vertical root holds the header container and then the list.
        rootLayout = new LinearLayout(requireContext());
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setBackgroundColor(colorOf(R.color.nihaoya_bg));

        listContainer = new LinearLayout(requireContext());
        listContainer.setOrientation(LinearLayout.VERTICAL);
        rootLayout.addView(listContainer);

        recyclerView = new RecyclerView(requireContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(new SocialListAdapter(this));
        // Height 0 with weight 1 makes the list take all the space below the header.
        rootLayout.addView(recyclerView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        // 通讯录显示搜索框，新的朋友显示收到/发出切换按钮。
        if (route.equals("contacts")) {
            // The search box is capped at 64 characters by the counter in buildInputLayout and
            // prefilled with the restored query.
            TextInputLayout search = buildInputLayout(64, "搜索备注、昵称或你好呀号", query);
            search.getEditText().addTextChangedListener(new SearchTextWatcher(this));
            listContainer.addView(search);
        } else if (route.equals("requests")) {
            LinearLayout tabs = new LinearLayout(requireContext());
            for (String item : new String[]{"incoming", "outgoing"}) {
                MaterialButton tab = new MaterialButton(requireContext());
                tab.setText(item.equals("incoming") ? "收到的" : "发出的");
                tab.setContentDescription(tab.getText());
                // Each tab hands its direction string to the listener; the buttons split the width
                // equally at 52dp tall.
                tab.setOnClickListener(new ActionClickListener(13, this, item));
                tabs.addView(tab, new LinearLayout.LayoutParams(0, dp(52), 1f));
            }
            listContainer.addView(tabs);
        }
        return rootLayout;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Only these three strings go into the Bundle; drafts are persisted separately in
        // SharedPreferences.
        outState.putString("owner", owner);
        outState.putString("direction", direction);
        outState.putString("query", query);
    }

    @Override
    public final void onPause() {
        if (liveSubscription != null) {
            liveSubscription.close();
            liveSubscription = null;
        }
        // 直接标记生命周期回调已执行。
        superCalled = true;
    }

    @Override
    public final void onDestroyView() {
        // The generation bump makes replies to earlier requests stale. Clearing the view fields
        // then makes isViewable false and refreshList a no-op until onCreateView runs again.
        loadGeneration++;
        if (dialog != null) dialog.dismiss();
        dialog = null;
        rootLayout = null;
        listContainer = null;
        recyclerView = null;
        superCalled = true;
    }

    @Override
    public final void onResume() {
        superCalled = true;
        HostActivity activity = requireActivity();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        if (activity.getSupportActionBar() != null) {
            AppBar actionBar = activity.getSupportActionBar();
            String title;
            // Any route not listed falls back to the app title "你好呀".
            switch (route) {
                case "blocks":
                    title = "黑名单";
                    break;
                case "lookup":
                    title = "添加朋友";
                    break;
                case "status":
                    title = "个人状态";
                    break;
                case "filtered":
                    title = "标签成员";
                    break;
                case "contacts":
                    title = "通讯录";
                    break;
                case "requests":
                    title = "新的朋友";
                    break;
                case "privacy":
                    title = "隐私中心";
                    break;
                case "profile":
                    title = "个人资料";
                    break;
                case "me":
                    title = "我";
                    break;
                case "tag":
                    title = "标签详情";
                    break;
                case "note":
                    title = "设置备注和标签";
                    break;
                case "tags":
                    title = "标签";
                    break;
                case "block":
                    title = "黑名单资料";
                    break;
                case "merge":
                    title = "合并标签";
                    break;
                case "edit_profile":
                    title = "个人资料编辑";
                    break;
                case "discover":
                    title = "发现";
                    break;
                case "members":
                    title = "管理标签成员";
                    break;
                case "request":
                    title = "验证详情";
                    break;
                case "settings":
                    title = "设置";
                    break;
                case "public_id":
                    title = "修改你好呀号";
                    break;
                default:
                    title = "你好呀";
                    break;
            }
            actionBar.setTitle(title);
            // The up arrow shows only when the parent back stack has an entry to pop.
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(getParentFragmentManager().getBackStackEntryCount() > 0);
        }
        toolbar.setNavigationOnClickListener(new ViewClickHandler(this, 21));
        // A deferred action takes the place of this resume's reload. It is cleared before running
        // so it runs at most once, and it is dropped if the fragment is no longer viewable.
        Runnable action = pendingAction;
        if (action != null) {
            pendingAction = null;
            if (isViewable()) {
                action.run();
            }
        } else {
            reload();
        }
        // Editor routes never subscribe to live updates. At most one subscription is held; onPause()
        // closes it and nulls the field, so the next resume opens a fresh one.
        if (!route.equals("note") && !route.equals("members") && !route.equals("status")
                && !isProfileRoute() && liveSubscription == null) {
            liveSubscription = socialClient.enqueueTask(owner, new SocialCallback(this, 13));
        }
        // Afterwards any reload that was deferred while a dialog or submit was active gets its
        // chance to run.
        resumeDialog();
    }

    public final void reload() {
        // Does nothing without a live view for the current account, or while a submit is running.
        if (!isViewable() || busy) return;
        loadGeneration++;
        // A placeholder row appears only when the list is empty, so a refresh keeps the old rows
        // on screen until new data replaces them.
        if (items.isEmpty()) {
            items.add(new ContactItem("正在同步…", "", null));
            refreshList();
        }

        // Paged list routes start with a null cursor and an empty accumulator. lookup, privacy,
        // settings and discover build their rows locally with no request. A route not listed sends
        // nothing, leaving any placeholder in place.
        switch (route) {
            case "contacts":
                loadContacts(null, new ArrayList<>());
                break;

            case "requests":
                loadRequests(null, new ArrayList<>());
                break;

            case "lookup":
                items.clear();
                items.add(new ContactItem("输入你好呀号", "精确查找；仅展示允许被找到的资料", new SocialActionTask(this, 0)));
                refreshList();
                break;

            case "profile":
                fetchJson("profiles/" + routeObject, null, new SocialCallback(this, 15));
                break;

            case "note":
                fetchJson("profiles/" + routeObject, null, new SocialCallback(this, 12));
                break;

            case "members":
                // With manageMembers set, memberList is already loaded and is only redrawn;
                // otherwise contacts are fetched first.
                if (manageMembers) buildMemberList(); else loadMembers(null, new ArrayList<>());
                break;

            case "block":
                fetchJson("blocks/" + routeObject, null, new SocialCallback(this, 10));
                break;

            case "blocks":
                loadBlocks(null, new ArrayList<>());
                break;

            case "me":
                fetchJson("me/profile", null, new SocialCallback(this, 11));
                break;

            case "privacy":
                items.clear();
                items.add(new ContactItem("黑名单", "管理已拉黑账号", new SocialActionTask(this, 19)));
                refreshList();
                break;

            case "settings":
                items.clear();
                items.add(new ContactItem("账号与安全", "", new SocialActionTask(this, 7)));
                items.add(new ContactItem("隐私", "朋友权限与黑名单", new SocialActionTask(this, 16)));
                refreshList();
                break;

            case "discover":
                items.clear();
                items.add(new ContactItem("朋友圈", "功能正在开发，当前尚未开放", null));
                items.add(new ContactItem("扫一扫", "识别后先确认结果", new SocialActionTask(this, 26)));
                refreshList();
                break;

            case "status":
                loadStatus(false);
                break;

            case "edit_profile":
            case "public_id":
                // Both profile routes share one loader; buildProfileList branches on route to pick
                // the rows.
                loadProfile(false);
                break;

            case "tag":
                fetchJson("tags/" + routeObject, null, new SocialCallback(this, 17));
                break;

            case "filtered":
                loadFiltered(null, new ArrayList<>());
                break;

            case "tags":
                fetchJson("tags", null, new SocialCallback(this, 16));
                break;

            case "merge":
                fetchJson("tags/" + routeObject, null, new SocialCallback(this, 14));
                break;

            case "request":
                fetchJson("friend-requests/" + routeObject, null, new SocialCallback(this, 2));
                break;
        }
    }

    /**
     * Pops the back stack at once only when state is not saved and the fragment is resumed.
     * Otherwise it stores a task that the next onResume runs in place of reload.
     */
    public final void runWhenReady() {
        if (!getParentFragmentManager().isStateSaved() && isResumed()) {
            getParentFragmentManager().popBackStack();
        } else {
            pendingAction = new SocialActionTask(this, 18);
        }
    }

    /**
     * Every condition must hold: the flag set, viewable, resumed, not busy, and no dialog showing.
     * The flag is cleared before reload so it fires once.
     */
    public final void resumeDialog() {
        if (refreshPending && isViewable() && isResumed() && !busy &&
                (dialog == null || !dialog.isShowing())) {
            refreshPending = false;
            reload();
        }
    }

    /**
     * Each page asks for up to 100 entries, and the cursor is omitted for the first page. reload
     * starts these loaders with a null cursor and an empty accumulator, and the accumulator is
     * handed to FriendsCallback with a per-list code.
     */
    public final void loadContacts(String cursor, ArrayList<JSONObject> accumulator) {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("limit", "100");
        if (cursor != null) parameters.put("cursor", cursor);
        fetchJson("contacts", parameters, new FriendsCallback(this, accumulator, 0));
    }

    public final void loadRequests(String cursor, ArrayList<JSONObject> accumulator) {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("direction", direction);
        parameters.put("limit", "100");
        if (cursor != null) parameters.put("cursor", cursor);
        fetchJson("friend-requests", parameters, new FriendsCallback(this, accumulator, 3));
    }

    public final void loadBlocks(String cursor, ArrayList<JSONObject> accumulator) {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("limit", "100");
        if (cursor != null) parameters.put("cursor", cursor);
        fetchJson("blocks", parameters, new FriendsCallback(this, accumulator, 4));
    }

    /**
     * routeObject "unclassified" sends unclassified=true; any other value, for example "t1", is
     * sent as tag_id=t1.
     */
    public final void loadFiltered(String cursor, ArrayList<JSONObject> accumulator) {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("limit", "100");
        parameters.put(routeObject.equals("unclassified") ? "unclassified" : "tag_id",
                routeObject.equals("unclassified") ? "true" : routeObject);
        if (cursor != null) parameters.put("cursor", cursor);
        fetchJson("contacts", parameters, new FriendsCallback(this, accumulator, 1));
    }

    public final void loadMembers(String cursor, ArrayList<JSONObject> accumulator) {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("limit", "100");
        if (cursor != null) parameters.put("cursor", cursor);
        fetchJson("contacts", parameters, new FriendsCallback(this, accumulator, 2));
    }

    /**
     * Returns if the view is gone. Three fixed entry rows come first, and the recovery row is
     * added only when the pending store holds an operation for owner.
     */
    public final void buildFriendList() {
        if (rootLayout == null) return;
        items.clear();
        items.add(new ContactItem("新的朋友", "收到与发出的验证申请", new SocialAction(this, 26)));
        items.add(new ContactItem("标签", "按本人标签整理朋友", new SocialAction(this, 27)));
        items.add(new ContactItem("添加朋友", "用你好呀号找到熟人", new SocialAction(this, 28)));
        if (pendingStore.hasPending(owner)) {
            items.add(new ContactItem("恢复上次操作", "查询结果；必要时重试同一操作", new SocialAction(this, 29)));
        }

        // 备注优先决定每位朋友所属的首字母分组；只有无法映射到 A-Z 时才落入 #。
        TreeMap<String, ArrayList<JSONObject>> groups = new TreeMap<>();
        int visibleFriends = 0;
        for (JSONObject friend : friendList) {
            // The match is a case-insensitive substring test against the display name, nickname
            // and public id. The query is trimmed, so an empty or blank query matches every
            // friend.
            String searchableText = displayName(friend) + " " + friend.optString("nickname") +
                    " " + friend.optString("public_id");
            if (!searchableText.toLowerCase(Locale.ROOT).contains(query.trim().toLowerCase(Locale.ROOT))) continue;
            visibleFriends++;
            // For example, a display name of 张三 becomes "ZHANG SAN" and falls in group Z. A name
            // starting with a digit or emoji, or an empty one, gives a non-letter first character
            // and lands in "#".
            Transliterator transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Upper");
            String initialMaterial = transliterator.transliterate(displayName(friend));
            String label = initialMaterial.isEmpty() ? "#" : initialMaterial.substring(0, 1);
            String group = label.matches("[A-Z]") ? label : "#";
            groups.computeIfAbsent(group, key -> new ArrayList<>()).add(friend);
        }
        // TreeMap walks keys in ascending order, and "#" sorts before "A", so the "#" group is
        // listed first.
        for (Map.Entry<String, ArrayList<JSONObject>> group : groups.entrySet()) {
            // Each group gets a header row, then its friends sorted by SortKeyFunction.
            items.add(new ContactItem(null, group.getKey(), "", true, false));
            group.getValue().sort(Comparator.comparing(new SortKeyFunction(this)));
            for (JSONObject friend : group.getValue()) {
                items.add(new ContactItem(displayName(friend), "你好呀号 " + friend.optString("public_id"), new ItemClickListener(this, friend, 5)));
            }
        }
        // visibleFriends counts only matches: zero with an empty query reads "还没有朋友", zero with a
        // query reads no match, otherwise it shows the count.
        items.add(new ContactItem(visibleFriends == 0 ?
                query.isEmpty() ? "还没有朋友" : "没有找到匹配的朋友" :
                "共 " + visibleFriends + " 位朋友", query.isEmpty() ? "可以用你好呀号添加熟人" :
                "尝试其他昵称或备注", null));
        refreshList();
    }

    /**
     * busy is set only when edits are kept, and the list is refreshed so rows show the busy state
     * during the fetch; a plain load leaves busy untouched.
     */
    public final void loadProfile(boolean keepEdits) {
        if (keepEdits) {
            busy = true;
            refreshList();
        }
        // The same flag is passed on to ReloadCallback along with a profile/status selector (0
        // here, 1 in loadStatus).
        fetchJson("me/profile", null, new ReloadCallback(0, this, keepEdits));
    }

    public final void loadStatus(boolean keepDraft) {
        if (keepDraft) {
            busy = true;
            refreshList();
        }
        fetchJson("me/status", null, new ReloadCallback(1, this, keepDraft));
    }

    /**
     * The counter is captured here because reload() and onDestroyView() both increment it. A reply that
     * carries an older value therefore belongs to a request from before the latest reload or view
     * teardown.
     */
    public final void fetchJson(String path, Map<String, String> parameters, SocialReplyCallback callback) {
        // 附带发起请求时的加载代次。
        int generation = loadGeneration;
        // Always a GET with a null body, sent for owner.
        socialClient.sendRequest("GET", path, parameters, null, owner,
                new GuardedCallback(this, generation, callback, 4));
    }

    public final void refreshList() {
        if (recyclerView == null) return;
        // 刷新列表时保留滚动位置。
        Parcelable state = recyclerView.getLayoutManager().onSaveInstanceState();
        recyclerView.getAdapter().notifyDataSetChanged();
        recyclerView.getLayoutManager().onRestoreInstanceState(state);
        recyclerView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
    }

    /**
     * Does nothing until profileData is loaded; the pending-store and server-changed rows come
     * before the route-specific rows.
     */
    public final void buildProfileList() {
        if (profileData == null) return;
        items.clear();
        if (pendingStore.hasPending(owner)) {
            items.add(new ContactItem("恢复上次操作", "先确认已提交的结果，再继续修改", new SocialAction(this, 29)));
        }
        if (profileChanged) {
            items.add(new ContactItem("资料已变化，草稿已保留", "读取最新资料后决定保留哪些修改", new SocialActionTask(this, 23)));
        }
        if (route.equals("public_id")) {
            items.add(new ContactItem("当前你好呀号", profileData.optString("public_id"), null));
            items.add(new ContactItem("新你好呀号", editedPublicId, new SocialActionTask(this, 24)));
            items.add(new ContactItem("修改规则", "4–32位小写字母、数字或下划线，以字母开头；每30天可修改一次", null));
            // The server value is in epoch seconds, so it is multiplied by 1000 for Date. Zero or
            // any past time shows "现在可以修改"; a future time is formatted in the device's locale.
            long nextChangeAt = profileData.optLong("public_id_next_change_at");
            String availability = nextChangeAt > System.currentTimeMillis() / 1000L ?
                    DateFormat.getDateTimeInstance().format(new Date(nextChangeAt * 1000L)) :
                    "现在可以修改";
            items.add(new ContactItem("可修改时间", availability, null));
        } else {
            ContactItem avatarItem = new ContactItem("头像", "查看或更换", new SocialActionTask(this, 25));
            avatarItem.bitmap = avatar;
            items.add(avatarItem);
            items.add(new ContactItem("个人封面", "本人和当前好友可见", new SocialActionTask(this, 27)));
            // A draft value in editedFields overrides the server value, so the rows show what
            // would be saved.
            String nickname = editedFields.getOrDefault("nickname", profileData.optString("nickname"));
            items.add(new ContactItem("昵称", nickname, new SocialActionTask(this, 28)));
            items.add(new ContactItem("你好呀号", profileData.optString("public_id"), new SocialActionTask(this, 29)));
            items.add(new ContactItem("二维码", "查看和分享我的名片", new ProfileActionTask(this, 0)));
            String bio = editedFields.getOrDefault("bio", profileData.optString("bio"));
            String region = editedFields.getOrDefault("region", profileData.optString("region"));
            items.add(new ContactItem("签名", bio.isEmpty() ? "介绍一下自己，最多100字" : bio,
                    new ProfileActionTask(this, 1)));
            items.add(new ContactItem("地区", region.isEmpty() ? "选填，最多40字" : region,
                    new ProfileActionTask(this, 2)));
            // The sync row appears only when the server sends a projection. Local edits take
            // priority, then review_required, then a lagging version. For example, a projection at
            // version 3, a profile at version 5 and non-empty managed_fields give "已保存，正在同步到聊天".
            JSONObject projection = profileData.optJSONObject("projection");
            if (projection != null) {
                JSONArray fields = projection.optJSONArray("managed_fields");
                boolean changedLocally = hasPendingEdits();
                String state;
                if (changedLocally) {
                    state = awaitingReadback ? "正在确认保存结果" : "存在未保存的修改";
                } else if (projection.optBoolean("review_required")) {
                    state = "部分旧资料需要核对；当前修改会保留";
                } else if (fields != null && fields.length() != 0 &&
                        projection.optInt("version") < profileData.optInt("version")) {
                    state = "已保存，正在同步到聊天";
                } else {
                    state = "已读取当前资料";
                }
                items.add(new ContactItem("资料同步", state, new SocialActionTask(this, 20)));
            }
        }
        if (!checkResult.isEmpty()) {
            items.add(new ContactItem("检查结果", checkResult, null));
        }
        // Save label priority: awaiting readback → confirm, public_id → check and save, otherwise
        // save profile; public_id uses task 21 and the other route task 22.
        if (hasPendingEdits()) {
            String saveLabel = awaitingReadback ? "确认保存结果" :
                    route.equals("public_id") ? "检查并保存" : "保存资料";
            String saveSummary = route.equals("public_id") ?
                    "修改后旧号释放，账号和好友关系不变" : "只保存本次修改的公开字段";
            items.add(new ContactItem(saveLabel, saveSummary,
                    route.equals("public_id") ?
                            new SocialActionTask(this, 21) : new SocialActionTask(this, 22)));
        } else {
            items.add(new ContactItem("当前资料未更改", "修改字段后可以保存", null));
        }
        refreshList();
    }

    /**
     * awaitingReadback always counts as pending. On public_id it depends on the draft differing
     * from the server id, and is false without profileData. On other routes any key in
     * editedFields counts, even one equal to the server value.
     */
    public final boolean hasPendingEdits() {
        return awaitingReadback || (route.equals("public_id") ?
                profileData != null && !editedPublicId.equals(profileData.optString("public_id")) :
                !editedFields.isEmpty());
    }

    /**
     * The two routes that share loadProfile, buildProfileList and the profile draft key; onResume
     * gives them no live subscription.
     */
    public final boolean isProfileRoute() {
        return route.equals("edit_profile") || route.equals("public_id");
    }

    /**
     * Each object in allTags becomes a toggle row marked by membership in noteTags, and non-object
     * entries are skipped.
     */
    public final void buildNoteList(JSONArray allTags) {
        items.clear();
        if (noteChanged) {
            items.add(new ContactItem("资料已变化，草稿已保留", "读取最新资料后再决定保存内容",
                    new SocialAction(this, 7)));
        }
        items.add(new ContactItem("备注", noteText.isEmpty() ? "仅自己可见，最多40字" : noteText, new SocialAction(this, 8)));
        items.add(new ContactItem("描述", noteDescription.isEmpty() ? "仅自己可见，最多200字" : noteDescription, new SocialAction(this, 9)));
        items.add(new ContactItem(null, "标签（仅自己可见）", "", true, false));
        TreeSet<String> listedTags = new TreeSet<>();
        if (allTags != null) {
            for (int index = 0; index < allTags.length(); index++) {
                JSONObject tag = allTags.optJSONObject(index);
                if (tag == null) continue;
                String tagId = tag.optString("id");
                listedTags.add(tagId);
                items.add(new ContactItem((noteTags.contains(tagId) ? "✓ " : "○ ") + tag.optString("name"),
                        noteTags.contains(tagId) ? "已选择" : "未选择", new SocialFragmentAction(this, tagId, 0)));
            }
        }
        // Selected tag ids that are absent from allTags get a removable "已删除的标签" row. When allTags
        // is null, every selected tag appears this way.
        for (String tagId : new TreeSet<>(noteTags)) {
            if (!listedTags.contains(tagId)) {
                items.add(new ContactItem("已删除的标签", "点按从本次草稿移除", new SocialFragmentAction(this, tagId, 1)));
            }
        }
        items.add(new ContactItem("管理标签", "新建、重命名或合并", new SocialAction(this, 10)));
        items.add(new ContactItem("保存", "只更新本人备注、描述与标签", new SocialAction(this, 11)));
        refreshList();
    }

    /**
     * The header shows the selected count, and each member row toggles by uid.
     */
    public final void buildMemberList() {
        items.clear();
        items.add(new ContactItem(null, "已选择" + selectedMembers.size() + "位", "仅改变本人标签", true, false));
        for (JSONObject member : memberList) {
            String uid = member.optString("uid");
            items.add(new ContactItem((selectedMembers.contains(uid) ? "✓ " : "○ ") + displayName(member), selectedMembers.contains(uid) ? "已选择" : "未选择", new SocialFragmentAction(this, uid, 2)));
        }
        items.add(new ContactItem("保存", "更新本次加入与移除的成员", new SocialAction(this, 19)));
        refreshList();
    }

    /**
     * Needs both the server status and the draft; if either is missing the existing rows stay as
     * they are.
     */
    public final void buildStatusList() {
        if (statusData == null || statusDraft == null) return;
        items.clear();
        items.add(new ContactItem("当前状态", isStatusActive(statusData) ?
                statusLabel(statusData.optString("kind")) + (statusData.optString("text").isEmpty() ?
                        "" : " · " + statusData.optString("text")) : "未设置或已结束", null));
        // Recovery is offered when the store holds an operation for owner or a status action is
        // still unconfirmed.
        if (pendingStore.hasPending(owner) || !statusAction.isEmpty()) {
            items.add(new ContactItem("恢复上次操作", "先确认已提交的结果",
                    new SocialActionTask(this, 1)));
        }
        if (statusChanged) {
            items.add(new ContactItem("状态已变化，草稿已保留", "读取最新状态，再决定保留哪些修改",
                    new SocialActionTask(this, 2)));
        }
        if (draftUnreadable) {
            items.add(new ContactItem("草稿暂时无法读取", "原草稿仍保存在本机，点按确认放弃后重新编辑",
                    new SocialActionTask(this, 3)));
        }
        // Rows become read-only (null action) while the draft is unreadable, an action is
        // unconfirmed, or an operation is pending; the publish and end rows are then hidden.
        boolean editable = !draftUnreadable && statusAction.isEmpty() &&
                !pendingStore.hasPending(owner);
        items.add(new ContactItem("状态类型", statusLabel(statusDraft.optString("kind")), editable ? new SocialActionTask(this, 4) : null));
        items.add(new ContactItem("状态说明", statusDraft.optString("text").isEmpty() ? "选填，最多40字" : statusDraft.optString("text"), editable ? new SocialActionTask(this, 5) : null));
        items.add(new ContactItem("可见范围", statusDraft.optString("visibility").equals("friends") ? "当前好友" : "仅自己", editable ? new SocialActionTask(this, 6) : null));
        String expiry = statusDraft.optString("expiry");
        // Any expiry other than "week" or "permanent", including an empty one, is labelled as
        // ending today.
        String expiryLabel = switch (expiry) {
            case "week" -> "本周结束（北京时间）";
            case "permanent" -> "直到手动结束";
            default -> "今天结束（北京时间）";
        };
        items.add(new ContactItem("到期时间", expiryLabel, editable ? new SocialActionTask(this, 8) : null));
        items.add(new ContactItem("展示说明", "状态仅用于展示，不包含位置。选择“勿扰”不会更改消息或来电通知；通知请在设置中调整。", null));
        if (editable) items.add(new ContactItem("发布状态", "保存后返回“我”", new SocialActionTask(this, 9)));
        // The end-status row needs both editability and a server status that is still active.
        if (editable && isStatusActive(statusData)) {
            items.add(new ContactItem(new SocialActionTask(this, 10), "结束状态", "结束后好友不再看到这条状态", false, true));
        }
        refreshList();
    }

    /**
     * Ignored while awaiting readback. Requires profileData, and the dialog opens on the draft
     * value if one exists, otherwise on the server value.
     */
    public final void showFieldEditor(String key, String title, int limit, boolean multiline) {
        if (awaitingReadback) return;
        String current = profileData.optString(key);
        showEditDialog(title, title, editedFields.getOrDefault(key, current), limit,
                new FieldEditCallback(this, multiline, title, key));
    }

    /**
     * Both buttons are created with null listeners; the dialog, the input and the callback are
     * handed to InputDialogShowListener when the dialog is shown.
     */
    public final void showEditDialog(String title, String label, String initial, int limit, InputResultCallback callback) {
        TextInputLayout input = buildInputLayout(limit, label, initial);
        DialogBuilder b = dialogBuilder().setTitle(title).setView(input);
        b.setNegativeButton("取消", null);
        b.setPositiveButton("确定", null);
        AppAlertDialog d = b.create();
        // Storing the dialog lets onDestroyView dismiss it and resumeDialog hold reloads while it
        // is showing.
        dialog = d;
        d.setOnShowListener(new InputDialogShowListener(limit, d, callback, input));
        d.show();
    }

    /**
     * The counter shows the limit and uses the SharedCallbacks length counter; multiline mode is
     * chosen only by the label text.
     */
    public final TextInputLayout buildInputLayout(int maxLength, String label, String initial) {
        TextInputLayout field = new TextInputLayout(requireContext());
        field.setHint(label);
        field.setCounterEnabled(true);
        field.setCounterMaxLength(maxLength);
        field.setLengthCounter(new SharedCallbacks(19));
        // Only the labels "描述", "签名" and "状态说明" get a multiline field with at least three lines.
        boolean multiline = label.equals("描述") || label.equals("签名") ||
                label.equals("状态说明");
        TextInputEditText editText = new TextInputEditText(field.getContext());
        editText.setSingleLine(!multiline);
        if (multiline) {
            editText.setMinLines(3);
            editText.setInputType(InputType.TYPE_CLASS_TEXT |
                    InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        }
        // 新你好呀号按原样显示，不使用输入建议。
        if (label.equals("新你好呀号")) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT |
                    InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD |
                    InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        }
        // The text is set after the input type so it follows the chosen mode.
        editText.setText(initial);
        editText.setTextSize(16);
        editText.setContentDescription(label);
        field.addView(editText, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        field.setPadding(dp(16), dp(8), dp(16), 0);
        return field;
    }

    /**
     * Does nothing while busy. With no unsaved change, proceed runs at once without a dialog.
     */
    public final void confirmDiscard(Runnable proceed) {
        if (busy) return;

        boolean changed;
        if (route.equals("status")) {
            changed = hasDraftChanges();
        } else if (isProfileRoute()) {
            changed = hasPendingEdits();
        } else if (route.equals("note")) {
            // Changed if the note text, description or tag set differs from the server copy; a
            // null noteData counts as unchanged.
            changed = noteData != null && (!noteText.equals(noteData.optString("note")) ||
                    !noteDescription.equals(noteData.optString("description")) ||
                    !noteTags.equals(toTagSet(noteData.optJSONArray("tag_ids"))));
        } else {
            // Only members compares selections; any other route has nothing to discard.
            changed = route.equals("members") && !selectedMembers.equals(originalMembers);
        }
        if (!changed) {
            proceed.run();
            return;
        }

        DialogBuilder b = dialogBuilder().setTitle("放弃修改？");
        // The pending-store warning takes precedence; otherwise the message names what is unsaved
        // for the route.
        String recovery = pendingStore.hasPending(owner) ?
                "已提交的操作仍可能完成，请通过恢复上次操作查询结果。此处只放弃未提交的草稿。" :
                route.equals("status") ? "个人状态尚未保存。" :
                        isProfileRoute() ? "资料尚未保存。" : "备注和标签尚未保存。";
        b.params.message = recovery;
        b.setNegativeButton("继续编辑", null);
        b.setPositiveButton("放弃", new DialogClickHandler(5, this, proceed));
        dialog = b.show();
    }

    /**
     * Returns early when not viewable or already busy, which stops a second submit. busy is set
     * and shown before the operation is queued under owner.
     */
    public final void submitRequest(String method, String path, JSONObject data,
                                    Runnable afterComplete) {
        if (!isViewable() || busy) return;
        busy = true;
        refreshList();
        pendingStore.enqueue(owner, method, path, data, new MultiCallback(25, this, afterComplete));
    }

    /**
     * The body always carries the request's version. A non-null note adds the note and an empty
     * tag_ids array.
     */
    public final void submitRequestAction(JSONObject request, String action, String note) {
        JSONObject body = buildJson("version", request.optInt("version"));
        if (note != null) {
            try {
                body.put("note", note);
                body.put("tag_ids", new JSONArray());
            } catch (Exception e) {
                SharedCallbacks.report(e);
                return;
            }
        }
        // For example, routeObject "r1" with action "x" posts to friend-requests/r1/x.
        submitRequest("POST", "friend-requests/" + routeObject + "/" + action, body,
                new SocialFragmentAction(this, action, 4));
    }

    /**
     * Opens only when viewable, not busy and state not yet saved; the tag and back-stack name are
     * "social:" plus target.
     */
    public final void openSocialPage(String target, String object) {
        if (isViewable() && !busy && !getParentFragmentManager().isStateSaved()) {
            FragmentTransaction transaction = new FragmentTransaction(getParentFragmentManager());
            transaction.replace(R.id.contentFragment, newInstance(target, object), "social:".concat(target));
            transaction.addToBackStack("social:".concat(target));
            transaction.commit();
        }
    }

    public final void openCodePage(String target) {
        if (isViewable() && !busy && !getParentFragmentManager().isStateSaved()) {
            FragmentTransaction transaction = new FragmentTransaction(getParentFragmentManager());
            transaction.replace(R.id.contentFragment, SocialCodeFragment.newInstance(target, ""), "social:".concat(target));
            transaction.addToBackStack("social:".concat(target));
            transaction.commit();
        }
    }

    public final void openMediaPage(String target) {
        if (isViewable() && !busy && !getParentFragmentManager().isStateSaved()) {
            FragmentTransaction transaction = new FragmentTransaction(getParentFragmentManager());
            // Every media page shares the same tag and back-stack name, "social:media".
            transaction.replace(R.id.contentFragment, SocialMediaFragment.newInstance(target), "social:media");
            transaction.addToBackStack("social:media");
            transaction.commit();
        }
    }

    /**
     * null gives an empty set. Each element goes through optString, duplicates collapse, and
     * iteration is sorted.
     */
    public static TreeSet<String> toTagSet(JSONArray source) {
        TreeSet<String> result = new TreeSet<>();
        if (source != null) {
            for (int index = 0; index < source.length(); index++) {
                result.add(source.optString(index));
            }
        }
        return result;
    }

    /**
     * A missing draft or snapshot means no change.
     */
    public final boolean hasDraftChanges() {
        // 无法读取的草稿或未确认的操作也算作未保存的修改。
        if (draftUnreadable || !statusAction.isEmpty()) return true;
        if (statusDraft == null || statusSnapshot == null) return false;
        // Only the four user fields are compared; a version refresh alone is not a change.
        for (String key : new String[]{"kind", "text", "visibility", "expiry"}) {
            if (!statusDraft.optString(key).equals(statusSnapshot.optString(key))) return true;
        }
        return false;
    }

    /**
     * An inactive status maps to defaults: online, empty text, friends, today.
     */
    public static JSONObject buildStatusDraft(JSONObject status) {
        boolean active = isStatusActive(status);
        long expiresAt = status.optLong("expires_at");
        ZonedDateTime now = ZonedDateTime.now(ZoneId.of("Asia/Shanghai"));
        // 今天结束的时刻，即北京时间次日零点。
        long endOfToday = now.toLocalDate().plusDays(1L).atStartOfDay(now.getZone()).toEpochSecond();
        // For an active status, expiry is permanent when expires_at is 0, today when it equals the
        // next Beijing midnight, and week for any other end time.
        return buildJson("version", status.optInt("version"),
                "kind", active ? status.optString("kind") : "online",
                "text", active ? status.optString("text") : "",
                "visibility", active ? status.optString("visibility") : "friends",
                "expiry", active && expiresAt == 0 ? "permanent" :
                        active && expiresAt != endOfToday ? "week" : "today");
    }

    /**
     * The snapshot is always rebuilt from the server; the draft's fields are replaced only when
     * not preserving.
     */
    public final void applyStatus(JSONObject status, boolean preserveDraft) {
        statusData = status;
        statusSnapshot = buildStatusDraft(status);
        if (preserveDraft) {
            // 保留用户输入，只把版本刷新为服务端当前值。
            try {
                statusDraft.put("version", status.optInt("version"));
            } catch (Exception e) {
                SharedCallbacks.report(e);
                return;
            }
        } else {
            statusDraft = buildStatusDraft(status);
        }
        // If the version update fails, the method returns before this point, so the action, flags
        // and list are left unchanged.
        statusAction = "";
        statusChanged = false;
        saveStatusDraft();
        buildStatusList();
    }

    /**
     * null is inactive. expires_at 0 means no end; otherwise it must be strictly later than now in
     * seconds, so a value equal to now is already inactive.
     */
    public static boolean isStatusActive(JSONObject status) {
        return status != null && status.optBoolean("active") &&
                (status.optLong("expires_at") == 0 ||
                        status.optLong("expires_at") > System.currentTimeMillis() / 1000);
    }

    public final void applyNote(JSONObject note, boolean preserveDraft) {
        noteData = note;
        prefVersion = note.optInt("preference_version");
        noteChanged = false;
        // The server copy and preference_version are always taken; the draft fields are
        // overwritten only when the draft is not kept.
        if (!preserveDraft) {
            // 保留草稿时不覆盖备注、描述和标签。
            noteText = note.optString("note");
            noteDescription = note.optString("description");
            noteTags.clear();
            noteTags.addAll(toTagSet(note.optJSONArray("tag_ids")));
        }
        saveNoteDraft();
        buildNoteList(tagList);
    }

    /**
     * Takes alternating keys and values, for example buildJson("a", 1, "b", "x") gives
     * {"a":1,"b":"x"}.
     */
    public static JSONObject buildJson(Object... keysAndValues) {
        JSONObject object = new JSONObject();
        try {
            // A non-String key or an odd argument count throws inside the loop; the exception is
            // reported and the method returns null.
            for (int index = 0; index < keysAndValues.length; index += 2) {
                object.put((String) keysAndValues[index], keysAndValues[index + 1]);
            }
        } catch (Exception e) {
            SharedCallbacks.report(e);
            return null;
        }
        return object;
    }

    /**
     * Tags are stored as a JSON array, and apply() writes in the background.
     */
    public final void saveNoteDraft() {
        requireContext().getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE).edit()
                .putString(noteDraftKey(), buildJson("note", noteText,
                        "description", noteDescription, "tag_ids", new JSONArray(noteTags),
                        "version", prefVersion).toString()).apply();
    }

    /**
     * For example, owner "u1" and routeObject "p2" give "note.u1.p2".
     */
    public final String noteDraftKey() { return "note." + owner + "." + routeObject; }

    public final SharedPreferences draftPrefs() {
        return requireContext().getSharedPreferences("nihaoya.profile.drafts", Context.MODE_PRIVATE);
    }

    /**
     * One status draft per account, with no route part.
     */
    public final String statusDraftKey() { return "status." + owner; }

    public final void saveStatusDraft() {
        if (statusDraft != null) {
            draftPrefs().edit().putString(statusDraftKey(), buildJson(
                    "fields", statusDraft, "action", statusAction).toString()).apply();
        }
    }

    /**
     * Including the route keeps the edit_profile and public_id drafts apart, for example
     * "edit_profile.u1" and "public_id.u1".
     */
    public final String profileDraftKey() { return route + "." + owner; }

    /**
     * The draft stores version, edited fields, the public id value and the readback flag together.
     */
    public final void saveProfileDraft() {
        draftPrefs().edit().putString(profileDraftKey(), buildJson(
                "version", profileVersion, "fields", new JSONObject(editedFields),
                "value", editedPublicId, "awaiting_readback", awaitingReadback).toString()).apply();
    }

    /**
     * profileChanged and awaitingReadback are always cleared, and the draft is saved and the list
     * rebuilt either way.
     */
    public final void applyProfile(JSONObject profile, boolean preserveDraft) {
        profileData = profile;
        profileVersion = profile.optInt("version");
        profileChanged = false;
        awaitingReadback = false;
        // Resetting editedPublicId to the server id makes hasPendingEdits false for public_id.
        if (!preserveDraft) {
            editedFields.clear();
            editedPublicId = profile.optString("public_id");
        }
        saveProfileDraft();
        buildProfileList();
    }

    public final void saveChanges() {
        // If the server copy changed and no readback is awaited, the profile is fetched again
        // first rather than saving over it.
        if (profileChanged && !awaitingReadback) {
            fetchJson("me/profile", null, new SocialCallback(this, 8));
            return;
        }
        // With nothing to send, only the check message is shown.
        if (!hasPendingEdits()) {
            checkResult = "没有需要保存的修改";
            buildProfileList();
            return;
        }
        // During readback a second PATCH is never sent; the profile is re-read with the edits
        // kept.
        if (awaitingReadback) {
            // 等待回读时重新读取资料，确认保存结果。
            loadProfile(true);
            return;
        }
        // public_id sends only version and public_id; edit_profile sends a copy of the edited
        // fields.
        JSONObject body = route.equals("public_id") ?
                buildJson("version", profileVersion, "public_id", editedPublicId) :
                new JSONObject(editedFields);
        // The put sets the current version on either body before submitting.
        try {
            body.put("version", profileVersion);
        } catch (Exception e) { SharedCallbacks.report(e); return; }
        submitRequest("PATCH", "me/profile", body, new SocialAction(this, 14));
    }

    /**
     * A null draft does nothing; a status that changed on the server is fetched again instead of
     * being submitted.
     */
    public final void submitStatus(boolean delete) {
        if (statusDraft == null) return;
        if (statusChanged) {
            fetchJson("me/status", null, new SocialCallback(this, 0));
            return;
        }
        // Ending a status sends only the version; publishing sends the four draft fields as well.
        int version = statusDraft.optInt("version");
        JSONObject body = delete ? buildJson("version", version) :
                buildJson("version", version, "kind", statusDraft.optString("kind"),
                        "text", statusDraft.optString("text"),
                        "visibility", statusDraft.optString("visibility"),
                        "expiry", statusDraft.optString("expiry"));
        // The action is recorded and persisted before the request is queued, so the saved draft
        // marks the change as unconfirmed until applyStatus clears it.
        statusAction = delete ? "end" : "publish";
        saveStatusDraft();
        submitRequest(delete ? "DELETE" : "PUT", "me/status", body,
                new SocialAction(this, 0));
    }

    /**
     * Any unknown kind, including the empty string, reads "未设置".
     */
    public static String statusLabel(String kind) {
        return switch (kind) {
            case "online" -> "在线";
            case "busy" -> "忙碌";
            case "away" -> "离开";
            case "dnd" -> "勿扰";
            default -> "未设置";
        };
    }

    /**
     * A non-empty note wins over the nickname; if both are missing the result is "".
     */
    public static String displayName(JSONObject object) {
        String memo = object.optString("note");
        return memo.isEmpty() ? object.optString("nickname") : memo;
    }

    // 只收集数组中的对象元素。
    public static void addObjects(List<JSONObject> target, JSONArray source) {
        if (source == null) return;
        for (int index = 0; index < source.length(); index++) {
            JSONObject value = source.optJSONObject(index);
            if (value != null) target.add(value);
        }
    }

    public static String nextCursor(JSONObject response) {
        // isNull is true for a missing key or JSON null, both of which give null. Otherwise
        // optString would turn JSON null into the text "null".
        return response.isNull("next_cursor") ? null : response.optString("next_cursor", null);
    }

    /**
     * Besides isAdded(), this needs a built view and an owner equal to the signed-in user id. A fragment
     * created for one account stays inert after the account changes.
     */
    public final boolean isViewable() {
        return isAdded() && rootLayout != null && owner != null &&
                owner.equals(AppConfig.getTorvivia().A);
    }

    /**
     * Ignored when not viewable. Rows matched by ItemFilter(6) are removed before the new failure
     * row is added.
     */
    public final void onSyncFailed(SocialApi.Failure error) {
        if (!isViewable()) return;
        // 失败提示插到列表首行。
        items.removeIf(new ItemFilter(6));
        // The request id, when present, is appended on a new line after the message.
        items.add(0, new ContactItem("同步未完成", error.getMessage() +
                (error.requestId == null ? "" : "\n参考编号 " + error.requestId), new SocialActionTask(this, 11)));
        refreshList();
        rootLayout.announceForAccessibility(error.getMessage());
    }

    public final int colorOf(int resId) {
        return requireContext().getColor(resId);
    }

    /**
     * labels are what the user sees; tag and the values array go to ClickActionListener.
     */
    public final void showChoiceDialog(String title, String tag, String[] values, String[] labels) {
        DialogBuilder b = dialogBuilder().setTitle(title);
        ClickActionListener listener = new ClickActionListener(this, tag, values);
        AlertParams params = b.params;
        params.items = labels;
        params.itemListener = listener;
        b.setNegativeButton("取消", null);
        b.show();
    }

    /**
     * The dialog is kept in the dialog field, so onDestroyView dismisses it and resumeDialog waits
     * for it.
     */
    public final void showInputDialog(String title, String body, String resultTag, String argument) {
        DialogBuilder b = dialogBuilder().setTitle(title);
        b.params.message = body;
        b.setNegativeButton("取消", null);
        b.setPositiveButton("确定", new ClickActionListener(this, resultTag, argument, 3));
        dialog = b.show();
    }

    /**
     * Scales by screen density and rounds, for example 52dp at density 1.5 gives 78 pixels.
     */
    public final int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /**
     * Every dialog here uses the Nihaoya_Dialog style.
     */
    public final DialogBuilder dialogBuilder() {
        return new DialogBuilder(requireContext(), R.style.Nihaoya_Dialog);
    }
}
