package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import chat.nihaoya.app.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The app's screen framework: fragments, back stack, view models, result launchers, dialogs. */
@RunWith(RobolectricTestRunner.class)
public class FrameworkTest {
    public static class Host extends HostActivity {
        @Override
        public void showFragment(String tag, Bundle args) {
        }
    }

    public static class Page extends BaseFragment {
        public final ArrayList<Object> results = new ArrayList<>();
        public final ResultLauncher picker = registerForActivityResult(results::add, new ResultContract(3));
        public final ResultLauncher camera = registerForActivityResult(results::add, new ResultContract(5));

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new TextView(requireContext());
        }
    }

    public static class Model extends BaseViewModel {
        public Model(Application application) {
            super(application);
        }
    }

    private static Page show(Host host, String tag, boolean backStack) {
        Page page = new Page();
        FragmentTransaction transaction = new FragmentTransaction(host.getSupportFragmentManager())
                .replace(R.id.contentFragment, page, tag);
        if (backStack) transaction.addToBackStack(tag);
        transaction.commit();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = findList(((ViewGroup) view).getChildAt(i));
            if (list != null) return list;
        }
        return null;
    }

    @Test
    public void replacedFragmentComesBackWithANewViewOnBackPress() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        ViewGroup content = host.findViewById(R.id.contentFragment);
        Page first = show(host, "first", false);
        assertSame(first.fragmentView, content.getChildAt(0));
        assertEquals(Lifecycle.State.RESUMED, first.getViewLifecycleOwner().getLifecycle().getCurrentState());

        Page second = show(host, "second", true);
        assertNull(first.fragmentView);
        assertEquals(Lifecycle.State.CREATED, first.lifecycleRegistry.state);
        assertTrue(second.isResumed());
        assertEquals(1, content.getChildCount());

        host.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Lifecycle.State.DESTROYED, second.lifecycleRegistry.state);
        assertTrue(first.isResumed());
        assertSame(first.fragmentView, content.getChildAt(0));
        assertEquals(0, host.getSupportFragmentManager().getBackStackEntryCount());
        host.onBackPressed();
        assertTrue(host.isFinishing());
    }

    @Test
    public void modelStoreGivesOneInstancePerKeyAcrossRecreation() {
        ActivityController<Host> controller = Robolectric.buildActivity(Host.class).setup();
        Host host = controller.get();
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + ClassRefs.of(Model.class).getQualifiedName();
        ModelProvider provider = new ModelProvider(host.getModelStore(), ModelDefaults.defaultFactory(host), ModelDefaults.defaultExtras(host));
        BaseViewModel model = provider.get(ClassRefs.of(Model.class), key);
        assertSame(model, provider.get(ClassRefs.of(Model.class), key));
        assertNotSame(model, provider.get(ClassRefs.of(Model.class), key + "2"));

        Host recreated = controller.recreate().get();
        assertSame(model, new ModelProvider(recreated.getModelStore(), ModelDefaults.defaultFactory(recreated),
                ModelDefaults.defaultExtras(recreated)).get(ClassRefs.of(Model.class), key));
    }

    @Test
    public void launcherDeliversTheAnswerToItsIntentAndPermissionRequest() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        Page page = show(host, "page", false);
        ShadowActivity shadow = shadowOf(host);

        page.picker.launch("image/*");
        Intent started = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, started.getAction());
        assertEquals("image/*", started.getType());
        Uri picked = Uri.parse("content://media/1");
        shadow.receiveResult(started, Activity.RESULT_OK, new Intent().setData(picked));

        page.camera.launch(android.Manifest.permission.CAMERA);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        host.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{-1});
        assertEquals(java.util.Arrays.asList(picked, false), page.results);
    }

    @Test
    public void dialogBuilderShowsTheDialogAndRunsItsButtonAndItems() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        ArrayList<Integer> taps = new ArrayList<>();
        DialogBuilder builder = new DialogBuilder(host, R.style.Nihaoya_Dialog).setTitle("标题");
        builder.params.items = new String[]{"甲", "乙"};
        builder.params.itemListener = (dialog, which) -> taps.add(which);
        builder.setPositiveButton("好", (dialog, which) -> taps.add(which));
        AppAlertDialog dialog = builder.show();
        assertTrue(dialog.isShowing());
        assertEquals("好", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

        findList(dialog.getWindow().getDecorView()).performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(java.util.Arrays.asList(1), taps);
    }
}
