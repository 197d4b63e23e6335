/*
 * A Runnable tagged with a kind number, whose run changes nothing.
 */
package unnamed;

/** kind 4: the wallet status button, which stays disabled while the wallet is not open. */
public final class WalletStatusRunnable implements Runnable {
    public final int kind;

    public WalletStatusRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        // Nothing to show: the wallet service isn't open.
    }
}
