/*
 * Builds the registration failure whose fixed user-facing message says the local registration
 * recovery record is invalid, asks the user to contact an administrator and not to register again.
 */
package unnamed;

import co.torvivia.tindroid.social.RegistrationCore;

/** The failure for a registration record that doesn't hold together. */
public final class FailureFactory {
    private FailureFactory() {}

    public static RegistrationCore.Failure newFailure() {
        return new RegistrationCore.Failure("本机注册恢复记录无效，请联系管理员。不要重复注册。");
    }
}
