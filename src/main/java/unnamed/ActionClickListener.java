/*
 * Routes one click handler across many screens: the kind code picks a branch in onClick, and
 * target and argument carry that branch's objects, which it casts back to the types it expects.
 * The three-argument constructor can set any kind, while the two-argument one fixes kind 3 for
 * copying an account value to the clipboard. Branches open screens or links, check text fields
 * before acting, send member changes, forward clicks to other listeners, or build dialogs. Any
 * kind without its own case, including negative codes, falls to the default branch, which opens
 * argument as a URI. A listener built with the wrong objects for its kind fails with
 * ClassCastException when clicked.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import chat.nihaoya.app.R;

import co.torvivia.tindroid.AccHelpFragment;
import co.torvivia.tindroid.AccSecurityFragment;
import co.torvivia.tindroid.AddByIDFragment;
import co.torvivia.tindroid.BrandingFragment;
import co.torvivia.tindroid.ChatsFragment;
import co.torvivia.tindroid.EditMembersFragment;
import co.torvivia.tindroid.MessageActivity;
import co.torvivia.tindroid.MessagesFragment;
import co.torvivia.tindroid.SocialCodeFragment;
import co.torvivia.tindroid.SocialFragment;
import co.torvivia.tindroid.SocialMediaFragment;
import co.torvivia.tindroid.StartChatActivity;
import co.torvivia.tindroid.TopicInfoFragment;
import co.torvivia.tindroid.media.VxCard;
import co.torvivia.tinodesdk.NotConnectedException;
import co.torvivia.tinodesdk.model.Subscription;
import co.torvivia.tinodesdk.model.TheCard;

import com.google.android.gms.oss.licenses.v2.OssLicensesMenuActivity;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.timepicker.ChipTextInputComboView;
import com.google.android.material.timepicker.MaterialTimePicker;

import java.util.Iterator;

/**
 * Instances never change after construction, so one object always runs the same branch with the
 * same two objects.
 */
public final class ActionClickListener implements View.OnClickListener {
   /**
    * Values 0 to 16 have their own cases; every other value uses the default link-opening branch.
    */
   public final int kind;
   /**
    * The object the branch acts on, such as a fragment, view model, time picker or view; its real
    * type depends on kind.
    */
   public final Object target;
   /**
    * The second object for the branch, for example the host activity, a Uri, a String, a Runnable
    * or a view holder, cast in onClick to whatever that kind expects.
    */
   public final Object argument;

   /**
    * Fixes kind 3: argument is the activity used for the clipboard service and the toast, and
    * target is the account whose A field is copied.
    */
   public ActionClickListener(HostActivity activity, co.torvivia.tinodesdk.h account) {
      this.kind = 3;
      this.argument = activity;
      this.target = account;
   }

   @Override
   public final void onClick(View view) {
      switch (kind) {
         case 0:
            AccHelpFragment fragment = (AccHelpFragment) target;
            HostActivity act = (HostActivity) argument;
            // The title is stored in the licenses activity's static field before the intent is
            // sent.
            String licenseMenuTitle = fragment.getString(R.string.licenses);
            OssLicensesMenuActivity.L0 = licenseMenuTitle;
            Intent intent = new Intent(act, OssLicensesMenuActivity.class);
            act.startActivity(intent);
            return;
         case 1:
            AccHelpFragment helpFragment = (AccHelpFragment) target;
            Uri argUri = (Uri) argument;
            // A device with no app for the URI throws ActivityNotFoundException; it is only
            // logged, so the click has no visible effect.
            try {
               helpFragment.startActivity(new Intent("android.intent.action.VIEW", argUri));
            } catch (ActivityNotFoundException ex1) {
               Log.w("AccHelpFragment", "No application can open the URL");
            }
            return;
         case 2:
            AccSecurityFragment securityFragment = (AccSecurityFragment) target;
            HostActivity securityHost = (HostActivity) argument;
            DialogBuilder dialogBuilder = (new DialogBuilder(securityHost))
               .setTitle(R.string.change_password);
            // Clears any preset view and names the password layout resource as the dialog content.
            dialogBuilder.params.view = null;
            dialogBuilder.params.layoutResId = R.layout.dialog_password;
            // OK gets a DialogClickHandler of kind 1 holding both the fragment and the activity;
            // Cancel has no listener and only closes the dialog.
            dialogBuilder.setPositiveButton(android.R.string.ok, new DialogClickHandler(1, securityFragment, securityHost))
               .setNegativeButton(android.R.string.cancel, null)
               .show();
            return;
         case 3:
            HostActivity accountHost = (HostActivity) argument;
            co.torvivia.tinodesdk.h account = (co.torvivia.tinodesdk.h) target;
            ClipboardManager clipboard = (ClipboardManager) accountHost.getSystemService("clipboard");
            // getSystemService can return null, in which case nothing is copied and no toast
            // appears.
            if (clipboard != null) {
               ClipData clipboardData = ClipData.newPlainText("account ID", account.A);
               clipboard.setPrimaryClip(clipboardData);
               Toast.makeText(accountHost, R.string.copied_to_clipboard, Toast.LENGTH_SHORT).show();
            }
            return;
         case 4:
            AddByIDFragment addFragment = (AddByIDFragment) target;
            HostActivity addHost = (HostActivity) argument;
            // The field is looked up in the activity's view tree, so if it isn't there the click
            // does nothing.
            TextView editId = addHost.findViewById(R.id.editId);
            if (editId != null) {
               String uid = editId.getText().toString();
               // A blank field shows the id_required error on the field instead of opening a chat.
               if (TextUtils.isEmpty(uid)) {
                  editId.setError(addFragment.getString(R.string.id_required));
               } else {
                  Intent messageIntent = new Intent(addFragment.requireContext(), MessageActivity.class);
                  // An existing MessageActivity is brought forward instead of a new copy being
                  // stacked.
                  messageIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                  // The typed text is passed unchanged as the topic extra, with no trimming or
                  // format check.
                  messageIntent.putExtra("co.torvivia.tindroid.TOPIC", uid);
                  addFragment.startActivity(messageIntent);
               }
            }
            return;
         case 5:
            BrandingFragment brandingFragment = (BrandingFragment) target;
            HostActivity brandingHost = (HostActivity) argument;
            // Reads the same editId view as kind 4, but a blank value gets code_required and a
            // non-empty one goes to submitCode.
            TextView editCode = brandingHost.findViewById(R.id.editId);
            if (editCode != null) {
               String code = editCode.getText().toString();
               if (TextUtils.isEmpty(code)) {
                  editCode.setError(brandingFragment.getString(R.string.code_required));
               } else {
                  brandingFragment.submitCode(code);
               }
            }
            return;
         case 6:
            ((ChatViewModel) target).input.update((String) argument);
            return;
         case 7:
            ChatsFragment chatsFragment = (ChatsFragment) target;
            HostActivity chatsHost = (HostActivity) argument;
            Intent startChatIntent = new Intent(chatsHost, StartChatActivity.class);
            chatsFragment.startActivity(startChatIntent);
            return;
         case 8:
            EditMembersFragment membersFragment = (EditMembersFragment) target;
            HostActivity membersHost = (HostActivity) argument;
            try {
               // Invites go out for every ID in toAdd, then updateMember with false for every ID
               // in toRemove; each request reports its own failure only through failureHandler, so
               // this loop does not wait for results.
               Iterator memberIterator = membersFragment.changes.toAdd().iterator();

               String memberId;
               while (memberIterator.hasNext()) {
                  memberId = (String) memberIterator.next();
                  membersFragment.topic.invite(memberId, (String) null).then(null, membersFragment.failureHandler);
               }

               memberIterator = membersFragment.changes.toRemove().iterator();

               while (memberIterator.hasNext()) {
                  memberId = (String) memberIterator.next();
                  membersFragment.topic.updateMember(memberId, false).then(null, membersFragment.failureHandler);
               }

               ((MessageActivity) membersHost).getTorvivia().sync();
            } catch (NotConnectedException e) {
               Toast.makeText(membersHost, R.string.no_connection, Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
               Log.w("EditMembersFragment", "Failed to change member's status", e);
               Toast.makeText(membersHost, R.string.action_failed, Toast.LENGTH_SHORT).show();
            }
            return;
         case 9:
            MaterialTimePicker timePicker = (MaterialTimePicker) target;
            ViewGroup container = (ViewGroup) argument;
            BaseTimeSelector timeSelector = timePicker.G1;
            // Only the text-input selector is validated; any other selector goes straight to
            // notifying the listeners.
            if (timeSelector instanceof TextInputPresenter) {
               TextInputPresenter textInputView = (TextInputPresenter) timeSelector;
               ChipTextInputComboView hourInput = textInputView.hourInput;
               ChipTextInputComboView minuteInput = textInputView.minuteInput;
               // Input is incomplete when either field's i flag is set.
               boolean complete = !hourInput.i && !minuteInput.i;
               if (!complete) {
                  // Returning after this keeps the picker open and skips the listeners.
                  TextInputPresenter.layoutErrors(container);
                  // Point accessibility at the first invalid field and read its label
                  if (minuteInput.i) {
                     TextView minuteLabel = textInputView.minuteLabel;
                     View minuteChip = minuteInput.c;
                     // Focus goes to the chip when it is shown, otherwise to the a view.
                     if (minuteChip.getVisibility() == View.VISIBLE) {
                        minuteChip.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                     } else {
                        minuteInput.a.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                     }
                     minuteLabel.announceForAccessibility(minuteLabel.getText());
                  } else if (hourInput.i) {
                     TextView hourLabel = textInputView.hourLabel;
                     View hourChip = hourInput.c;
                     if (hourChip.getVisibility() == View.VISIBLE) {
                        hourChip.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                     } else {
                        hourInput.a.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                     }
                     hourLabel.announceForAccessibility(hourLabel.getText());
                  }

                  return;
               }
            }

            // Each listener in y1 gets the same clicked view, in iteration order, and only then is
            // w0(false, false) called.
            Iterator listenerIterator = timePicker.y1.iterator();

            while (listenerIterator.hasNext()) {
               View.OnClickListener listener = (View.OnClickListener) listenerIterator.next();
               listener.onClick(view);
            }

            timePicker.w0(false, false);
            return;
         case 10:
            MessagesFragment.PinnedMessageFragment pinnedFragment = (MessagesFragment.PinnedMessageFragment) target;
            ((PinStore) argument).select(pinnedFragment.pinned);
            return;
         case 11:
            SocialCodeFragment codeFragment = (SocialCodeFragment) target;
            MaterialButton torchButton = (MaterialButton) argument;
            // Clicks are ignored while the fragment isn't ready or is still loading.
            if (codeFragment.isReady() && !codeFragment.loading) {
               CameraHandle camera = codeFragment.cameraSession;
               // Toggle the torch only when the camera has a flash unit
               if (camera != null && camera.getCameraInfo().hasFlashUnit()) {
                  // Requests the opposite of the current torch flag and records sessionGeneration
                  // at click time; both go to the callback with the future and the button, and the
                  // callback runs on the main-thread executor once enableTorch completes.
                  boolean enable = !codeFragment.torchOn;
                  int serial = codeFragment.sessionGeneration;
                  CameraFuture result = camera.getCameraControl().enableTorch(enable);
                  result.addListener(new TorchToggleCallback(codeFragment, serial, result, enable, torchButton),
                     ContextCompat.getMainExecutor(codeFragment.requireContext()));
               } else {
                  // With no camera session, or a camera without a flash unit, an error message is
                  // shown instead.
                  codeFragment.showError("\u5f53\u524d\u6ca1\u6709\u53ef\u7528\u624b\u7535\uff0c\u53ef\u4ece\u76f8\u518c\u8bc6\u522b");
               }
            }
            return;
         case 12:
            SocialCodeFragment scanFragment = (SocialCodeFragment) target;
            Runnable scanAction = (Runnable) argument;
            // Same guard as the torch button: the Runnable runs only when the fragment is ready
            // and not loading.
            if (scanFragment.isReady() && !scanFragment.loading) {
               scanAction.run();
            }
            return;
         case 13:
            SocialFragment socialFragment = (SocialFragment) target;
            // The direction is assigned before reload is called.
            socialFragment.direction = (String) argument;
            socialFragment.reload();
            return;
         case 14:
            ContactController controller = (ContactController) target;
            ContactItem item = (ContactItem) argument;
            // The item's action runs only while the controller's owner is not busy; otherwise the
            // click is dropped.
            if (!controller.owner.busy) {
               item.action.run();
            }
            return;
         case 15:
            SocialMediaFragment mediaFragment = (SocialMediaFragment) target;
            Runnable mediaAction = (Runnable) argument;
            // submitting is checked first, so isViewReady is never called while submitting.
            if (!mediaFragment.submitting && mediaFragment.isViewReady()) {
               mediaAction.run();
            }
            return;
         case 16:
            TopicHolder holder = (TopicHolder) target;
            ContactViewHolder contactHolder = (ContactViewHolder) argument;
            // The holder's position indexes the subscriptions array, so it must fall inside that
            // array's bounds.
            int position = contactHolder.position();
            Subscription subscription = holder.subscriptions[position];
            TopicInfoFragment infoFragment = holder.fragment;
            ChatTopic topic = infoFragment.topic;
            TheCard pub;
            // With no topic or no public card, topicName ends up null, which later selects the
            // placeholder topic title.
            if (topic != null) {
               pub = (VxCard) topic.description.pub;
            } else {
               pub = null;
            }
            String topicName;
            if (pub != null) {
               topicName = pub.fn;
            } else {
               topicName = null;
            }
            String contactName = contactHolder.nameView.getText().toString();
            String user = subscription.user;
            String given = subscription.acs.getGiven();
            // The current user gets no member actions
            if (!user.equals(AppConfig.getTorvivia().A)) {
               HostActivity infoHost = infoFragment.requireContext();
               // Blank names fall back to placeholders; for example, an empty name view gives
               // placeholder_contact_title, and a topic without a name gives
               // placeholder_topic_title.
               String contactTitle = TextUtils.isEmpty(contactName) ? infoHost.getString(R.string.placeholder_contact_title) : contactName;
               String topicTitle = TextUtils.isEmpty(topicName) ? infoHost.getString(R.string.placeholder_topic_title) : topicName;
               LinearLayout dialogView = (LinearLayout) View.inflate(infoHost, R.layout.dialog_member_actions, null);
               MemberActionsDialog dialog = new MemberActionsDialog(infoHost);
               ((TextView) dialogView.findViewById(R.id.title))
                  .setText(TextUtils.isEmpty(contactName) ? infoHost.getString(R.string.placeholder_contact_title) : contactName);
               dialog.setContentView(dialogView);
               // One listener serves every button; it gets the member's user ID, the given access
               // string, both titles and the dialog, so it can act on the member and close the
               // dialog.
               MemberActionListener actionListener = new MemberActionListener(infoFragment, infoHost, user, given, contactTitle, topicTitle, dialog);
               dialogView.findViewById(R.id.buttonViewProfile).setOnClickListener(actionListener);
               dialogView.findViewById(R.id.buttonSendMessage).setOnClickListener(actionListener);
               // Only owners can hand over ownership. For everyone else the button is GONE.
               if (infoFragment.topic.isOwner()) {
                  dialogView.findViewById(R.id.buttonMakeOwner).setOnClickListener(actionListener);
               } else {
                  dialogView.findViewById(R.id.buttonMakeOwner).setVisibility(View.GONE);
               }
               // Permissions, remove and block are wired only for managers and hidden for everyone
               // else, separately from the owner check above.
               if (infoFragment.topic.isManager()) {
                  dialogView.findViewById(R.id.buttonPermissions).setOnClickListener(actionListener);
                  dialogView.findViewById(R.id.buttonRemove).setOnClickListener(actionListener);
                  dialogView.findViewById(R.id.buttonBlock).setOnClickListener(actionListener);
               } else {
                  dialogView.findViewById(R.id.buttonPermissions).setVisibility(View.GONE);
                  dialogView.findViewById(R.id.buttonRemove).setVisibility(View.GONE);
                  dialogView.findViewById(R.id.buttonBlock).setVisibility(View.GONE);
               }
               dialog.show();
            }
            return;
         // Any other kind, such as 17 or -1, opens argument as a Uri from the view's context; as
         // in kind 1, a missing app is only logged.
         default:
            View linkView = (View) target;
            Uri linkUri = (Uri) argument;
            try {
               linkView.getContext().startActivity(new Intent("android.intent.action.VIEW", linkUri));
            } catch (ActivityNotFoundException ex2) {
               Log.w("UiUtils", "No application can open the URL");
            }
      }
   }

   /**
    * The caller must pair kind with the target and argument types that branch casts to; nothing
    * checks this at construction.
    */
   public ActionClickListener(int kind, Object target, Object argument) {
      this.kind = kind;
      this.target = target;
      this.argument = argument;
   }
}
