/*
 * Runs one registration-screen action chosen by kind, and also serves as a ChangeListener; kinds 0
 * and 1 call into the fragment, while every other kind shows an information dialog.
 */
package unnamed;

import chat.nihaoya.app.R;

import co.torvivia.tindroid.RegistrationFragment;

/**
 * The registration screen's actions by kind: 0 draws the model's new state, 1 opens the invite
 * scanner, 2 explains the password rules, 6 tells how to reach the admin.
 */
public final class FragmentAction implements ChangeListener, Runnable {
    public final RegistrationFragment fragment;
    public final int kind;

    public FragmentAction(RegistrationFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                fragment.renderStep();
                return;
            case 1:
                // The scanner answers under the key registration-invitation-scan.
                fragment.requireActivity().showFragment("registration-scan", null);
                return;
            case 2:
                // The dialog states the rules: 10 to 128 characters, no spaces at either end, and
                // both entries equal.
                showInfo("密码要求", "密码需为 10–128 位，首尾不能有空格；两次输入必须一致。");
                return;
            // Every kind other than 0, 1 and 2 lands here, not only 6.
            default:
                showInfo("联系管理员", "请联系邀请你的人或管理员，并告诉对方请求编号。不要重复注册。");
        }
    }

    /**
     * Builds a dialog from the fragment's context and a dialog style, sets the message straight on
     * the builder's params, adds an acknowledge button with no listener and shows it.
     */
    public void showInfo(String title, String message) {
        DialogBuilder builder = new DialogBuilder(fragment.requireContext(), R.style.Nihaoya_Dialog).setTitle(title);
        builder.params.message = message;
        builder.setPositiveButton("知道了", null);
        // Kept on the fragment so the open dialog can be reached later; each call replaces the
        // earlier reference.
        fragment.dialog = builder.show();
    }
}
