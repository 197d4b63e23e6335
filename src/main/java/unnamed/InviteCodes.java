package unnamed;

import co.torvivia.tindroid.social.RegistrationCore;

/** Invite codes: reading one from a scanned text, and the failures about them. */
public final class InviteCodes {
    /** The official invite link; the code follows it. */
    public static final String LINK = "https://invite.example/join/#code=";

    private InviteCodes() {}

    /**
     * The invite code in a raw code or an official link, or null when the text holds none. A bare
     * text shaped like a TRON wallet address is none: the scanner asks for the official link then.
     */
    public static String extract(String text) {
        if (text.matches("T[1-9A-HJ-NP-Za-km-z]{33}")) return null;
        String code = text.startsWith(LINK) ? text.substring(LINK.length()) : text;
        return code.matches("[A-Za-z0-9_-]{20,40}") ? code : null;
    }

    public static RegistrationCore.Failure existingRecordFailure() {
        return new RegistrationCore.Failure("本机已有一个未完成的注册，请先查询它的结果。");
    }
}
