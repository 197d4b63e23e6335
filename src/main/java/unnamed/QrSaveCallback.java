/*
 * Runnable that applies the outcome of a QR image read or save to its fragment, with the action
 * choosing which outcome to show. Every action first drops the result unless the fragment is ready
 * and the captured request id is still the fragment's current one. After that check it clears the
 * loading flag. Action 0 returns to the scanner with a hint. Actions 1 and 3 redraw the card and
 * show a confirmation dialog, and actions 2 and default redraw the card and show an error.
 */
package unnamed;

import chat.nihaoya.app.R;

import co.torvivia.tindroid.SocialCodeFragment;

public final class QrSaveCallback implements Runnable {

    public final int action;
    public final SocialCodeFragment fragment;
    public final int requestId;

    public QrSaveCallback(SocialCodeFragment fragment, int requestId, int action) {
        this.action = action;
        this.fragment = fragment;
        this.requestId = requestId;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                // A result from an older request carries a different id than the fragment's
                // current requestId, so it cannot overwrite the state of a newer request.
                if (!fragment.isReady() || requestId != fragment.requestId) {
                    return;
                }
                fragment.loading = false;
                fragment.hintText = "图片无法读取，请选择静态二维码图片";
                fragment.renderScanner();
                return;
            case 1:
                if (!fragment.isReady() || requestId != fragment.requestId) {
                    return;
                }
                fragment.loading = false;
                fragment.renderCard();
                // The shown dialog is kept in fragment.dialog, replacing any dialog reference
                // stored there before.
                DialogBuilder builder = new DialogBuilder(fragment.requireContext(), R.style.Nihaoya_Dialog)
                        .setTitle("已保存二维码");
                builder.params.message = "已写入你选择的位置。";
                builder.setPositiveButton("知道了", null);
                fragment.dialog = builder.show();
                return;
            case 2:
                if (!fragment.isReady() || requestId != fragment.requestId) {
                    return;
                }
                fragment.loading = false;
                fragment.renderCard();
                fragment.showError("文件未保存，请重新选择位置");
                return;
            case 3:
                if (!fragment.isReady() || requestId != fragment.requestId) {
                    return;
                }
                fragment.loading = false;
                fragment.renderCard();
                // This branch shares its flow with action 1 and differs only in the dialog's title
                // and message.
                DialogBuilder albBuilder = new DialogBuilder(fragment.requireContext(), R.style.Nihaoya_Dialog)
                        .setTitle("已保存到相册");
                albBuilder.params.message = "刷新名片后此二维码失效。";
                albBuilder.setPositiveButton("知道了", null);
                fragment.dialog = albBuilder.show();
                return;
            default:
                if (!fragment.isReady() || requestId != fragment.requestId) {
                    return;
                }
                fragment.loading = false;
                fragment.renderCard();
                fragment.showError("图片未保存，请检查存储空间后重试");
                return;
        }
    }

}
