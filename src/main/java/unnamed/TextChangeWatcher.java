package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import co.torvivia.tindroid.RegistrationFragment;
import co.torvivia.tindroid.RegistrationModel;

/** kind 2: copies what is typed into a registration field into the model, which outlives the views. */
public final class TextChangeWatcher implements TextWatcher {
    public final RegistrationFragment fragment;
    public final String field;
    public final int kind;

    public TextChangeWatcher(RegistrationFragment fragment, String field, int kind) {
        this.fragment = fragment;
        this.field = field;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        RegistrationModel model = fragment.model;
        String value = s.toString();
        switch (field) {
            case "invite" -> model.inviteCode = value;
            case "login" -> model.login = value;
            case "name" -> model.displayName = value;
            case "password" -> model.password = value;
            default -> model.passwordConfirm = value;
        }
    }
}
