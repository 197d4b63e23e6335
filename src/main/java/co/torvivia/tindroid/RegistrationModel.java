/*
 * Drives a three-step account registration flow (invite code, account details, result) and keeps
 * its state across configuration changes. The step is held as a string in `mode`, and `busy`,
 * `failed` and `registration` gate which actions may run. Network work goes to the worker's
 * executor as `MultiTaskRunnable` tasks, whose callbacks report back through `applyResult` or
 * `onError`. Before the registration request is sent, a `RegistrationRecord` is persisted in
 * `accountStore`; its `credentialId` is sent as the operation id, so a correction or a query
 * repeats the same operation. `navigateTo` hands login, password and token to the next screen and
 * then clears the password fields.
 */
package co.torvivia.tindroid;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;

import co.torvivia.tindroid.social.RegistrationCore;

import java.util.Locale;
import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

import unnamed.AccountStore;
import unnamed.BaseViewModel;
import unnamed.ChangeListener;
import unnamed.InviteCodes;
import unnamed.MultiTaskRunnable;
import unnamed.NavigationTarget;
import unnamed.RecordCallback;
import unnamed.RegistrationCallback;
import unnamed.RegistrationRecord;
import unnamed.RegistrationResult;
import unnamed.RegistrationRequest;

public final class RegistrationModel extends BaseViewModel {
    /**
     * Only CHATS can be reached before a completed response with a token; `navigateTo` silently
     * ignores the other two until then.
     */
    public enum Destination { CHATS, PROFILE, AVATAR }

    public final RegistrationRequest worker = new RegistrationRequest(17);
    public final AccountStore accountStore;
    /**
     * The values used in this class are "invite", "details", "result" and "completed".
     */
    public String mode = "invite";
    public String inviteCode = "", login = "", displayName = "", password = "", passwordConfirm = "", errorMessage = "";
    public RegistrationRecord registration;
    public RegistrationResult response;
    /**
     * `failed` marks a local storage failure; no line in this class sets it back to false, so
     * after it is set, submitting, querying and correcting are all refused.
     */
    public boolean started, busy, failed;
    public Destination destination = Destination.CHATS;
    public ChangeListener listener;
    public NavigationTarget nextScreen;
    public String confirmedToken;
    public RegistrationRecord confirmedRegistration;

    public RegistrationModel(Application app) {
        super(app);
        // The store is created with the same base URL the worker uses, so the records it keeps
        // belong to that service.
        accountStore = new AccountStore(app, (String) worker.baseUrl);
    }

    @Override
    public final void onCleared() {
        // Passwords are wiped and the listener and navigation target are dropped so the cleared
        // model holds no secrets or view references. `shutdown` refuses new tasks but lets a
        // running one finish.
        password = "";
        passwordConfirm = "";
        nextScreen = null;
        listener = null;
        ((ExecutorService) worker.executor).shutdown();
    }

    public final void submitInvite() {
        // Once a record exists the invite step is closed, because the code has already been tied
        // to that record's operation.
        if (busy || failed || registration != null) {
            return;
        }
        inviteCode = inviteCode.trim();
        // The code must be 20–40 characters of letters, digits, underscore or hyphen: a
        // 19-character code, or one containing a space, is rejected before anything is sent.
        if (!inviteCode.matches("[A-Za-z0-9_-]{20,40}")) {
            onError(new RegistrationCore.Failure("请输入完整的邀请码。"));
            return;
        }
        busy = true;
        // The old error is cleared and listeners are notified before the task starts, so the
        // screen shows the busy state at once.
        errorMessage = "";
        notifyListener();
        ((ExecutorService) worker.executor).execute(
            new MultiTaskRunnable(worker, "config", null, null, new RegistrationCallback(this, 0), 4));
    }

    public final void submitRegistration() {
        // A record whose failure the service lets the user correct is sent again, corrected.
        if (busy || failed || registration != null && !canRetry()) {
            return;
        }
        // `Locale.ROOT` makes lower-casing independent of the device language. For example, "Ivan"
        // always becomes "ivan", even on a Turkish-locale device.
        login = login.trim().toLowerCase(Locale.ROOT);
        displayName = displayName.trim();
        String validationError = validateForm();
        if (validationError != null) {
            onError(new RegistrationCore.Failure(validationError));
            return;
        }
        try {
            if (registration != null) {
                // Correction path: the stored record keeps its `credentialId` and only its login
                // changes, so the corrected request is the same operation.
                registration.login = login;
                registration = accountStore.reload(registration);
            } else {
            RegistrationRecord created = RegistrationRecord.create(login, (String) worker.baseUrl);
            // Only one pending registration record may exist in the store at a time.
            synchronized (AccountStore.LOCK) {
                // The validation and the existing-record check both run under the store lock, so
                // two submissions can't both persist a record.
                created.validate(accountStore.storeKey);
                if (accountStore.getCurrent() != null) {
                    throw InviteCodes.existingRecordFailure();
                }
                accountStore.persist(created);
            }
            registration = created;
            }
        } catch (Exception failure) {
            // If the record can't be stored, no request is sent. The model moves to the result
            // view and stays failed.
            failed = true;
            mode = "result";
            onError(failure);
            return;
        }
        busy = true;
        mode = "result";
        errorMessage = "正在创建账号，请稍候，不要重复提交。";
        notifyListener();
        // The record is captured now so the callback can later confirm it is still the current one
        // (see `applyResult`).
        RegistrationRecord value = registration;
        try {
            JSONObject arguments = new JSONObject()
                .put("operation_id", (String) registration.credentialId)
                .put("login", login).put("name", displayName)
                .put("password", password).put("code", inviteCode);
            ((ExecutorService) worker.executor).execute(new MultiTaskRunnable(worker, "registration", registration,
                arguments, new RecordCallback(this, value, 1), 4));
        } catch (Exception failure) {
            onError(failure);
        }
    }

    /**
     * Returns the first failing rule's message, or null if the form is valid. The checks run in
     * order: login, name length, password length, password edges, confirmation.
     */
    private String validateForm() {
        // The login is one lowercase letter followed by 3–23 of [a-z0-9_], 4–24 characters in all.
        // "ab_1" passes; "1abc" and "abc" fail.
        if (!login.matches("[a-z][a-z0-9_]{3,23}")) {
            return "用户名需 4–24 位，以小写字母开头，只能使用小写字母、数字和下划线。";
        }
        // Lengths are counted in code points, so an emoji made of two chars counts as one
        // character.
        int nameLength = displayName.codePointCount(0, displayName.length());
        if (nameLength < 1 || nameLength > 40) {
            return "昵称需为 1–40 个字符。";
        }
        int passwordLength = password.codePointCount(0, password.length());
        if (passwordLength < 10 || passwordLength > 128) {
            return "密码需为 10–128 位。";
        }
        if (!password.isEmpty()) {
            // The password's first and last code points are tested. U+0085 is matched by neither
            // `Character` test, hence the explicit comparison.
            int first = password.codePointAt(0), last = password.codePointBefore(password.length());
            if (Character.isWhitespace(first) || Character.isSpaceChar(first)
                || Character.isWhitespace(last) || Character.isSpaceChar(last)
                || first == 0x85 || last == 0x85) {
                return "密码首尾不能有空格，请修改后重试。";
            }
        }
        if (!password.equals(passwordConfirm)) {
            return "两次输入的密码不一致，请重新确认。";
        }
        return null;
    }

    /**
     * Runs when a registration request returns. The result is accepted only if `loaded` matches
     * both the in-memory record and the one in the store; otherwise the error path tells the user
     * to reopen the page.
     */
    public final void applyResult(JSONObject json, RegistrationRecord loaded) {
        try {
            if (registration == null || !loaded.sameAs(registration)
                || !loaded.sameAs(accountStore.getCurrent())) {
                throw new RegistrationCore.Failure("注册恢复记录已变化，请重新打开页面查询。");
            }
            RegistrationResult result = new RegistrationResult(json, loaded);
            String status = result.status;
            // A completed registration can't be corrected any more, so a restart restores it as completed.
            if ("completed".equals(status) && loaded.correctionAllowed) {
                loaded.correctionAllowed = false;
                registration = accountStore.reload(loaded);
            }
            if ("failed".equals(status)) {
                try {
                    registration = accountStore.reload(loaded);
                } catch (Exception storageFailure) {
                    // If the failed outcome can't be written back, the model is marked failed, so
                    // the user can't retry against a record the store doesn't reflect.
                    failed = true;
                    throw storageFailure;
                }
            }
            response = result;
            busy = false;
            mode = "completed".equals(status) ? "completed" : "result";
            // "completed" clears the message and "failed" shows the server's message. Any other
            // status keeps the result view with a prompt to query again later.
            errorMessage = "completed".equals(response.status) ? ""
                : "failed".equals(response.status) ? response.message : "暂时无法确认注册结果，请稍后查询原请求。";
            notifyListener();
        } catch (Exception error) {
            onError(error);
        }
    }

    /** Asks again for the pending registration's result: the same request under the same key gets the stored one. */
    public final void queryResult() {
        // The request resends the stored login together with the current name, password and code
        // fields. These fields must still hold the submitted values for the query to be the same
        // request.
        if (busy || failed || registration == null) {
            return;
        }
        busy = true;
        errorMessage = "";
        notifyListener();
        RegistrationRecord value = registration;
        try {
            JSONObject arguments = new JSONObject()
                .put("operation_id", (String) value.credentialId)
                .put("login", (String) value.login).put("name", displayName)
                .put("password", password).put("code", inviteCode);
            ((ExecutorService) worker.executor).execute(new MultiTaskRunnable(worker, "registration", value,
                arguments, new RecordCallback(this, value, 1), 4));
        } catch (Exception failure) {
            onError(failure);
        }
    }

    /** Back to the details to correct them; the record is kept, so the corrected request is the same operation. */
    public final void editAccount() {
        // Only a record the service marked as correctable, and no local failure, allows going back
        // to the details.
        if (busy || !canRetry()) {
            return;
        }
        mode = "details";
        errorMessage = "";
        notifyListener();
    }

    /** Back from the details to the invite code, before any record exists. */
    public final void editInvitation() {
        // Once a record exists, the invite code can no longer be changed.
        if (busy || registration != null) {
            return;
        }
        mode = "invite";
        errorMessage = "";
        notifyListener();
    }

    /** Puts the request number on the clipboard, for querying the result or asking the admin. */
    public final void copyCredentialId() {
        // Does nothing before a record exists, since there is no request number to copy.
        if (registration != null) {
            application.getSystemService(ClipboardManager.class)
                .setPrimaryClip(ClipData.newPlainText("请求编号", (String) registration.credentialId));
        }
    }

    public final boolean canRetry() {
        // Also used by `submitRegistration` to decide whether an existing record may be sent
        // again.
        return !failed && this.registration != null && registration.correctionAllowed;
    }

    public final void onError(Exception error) {
        // `busy` is cleared here so every failure path re-enables the UI.
        busy = false;
        errorMessage = error.getMessage();
        notifyListener();
    }

    public final void notifyListener() {
        if (listener != null) {
            listener.run();
        }
    }

    /**
     * CHATS is always allowed. For example, calling it before completion yields the typed login, a
     * null password and a null token.
     */
    public final void navigateTo(Destination target) {
        boolean completed = response != null && "completed".equals(response.status);
        if (target != Destination.CHATS && (!completed || response.token == null || registration == null)) {
            return;
        }
        destination = target;
        // Prefers the stored login over the field. The password is passed only after completion;
        // because both password fields are cleared afterwards, a second call passes null.
        nextScreen = new NavigationTarget(registration == null ? login : (String) registration.login,
            completed && !password.isEmpty() ? password : null, false);
        confirmedToken = completed ? response.token : null;
        confirmedRegistration = completed ? registration : null;
        password = "";
        passwordConfirm = "";
    }
}
