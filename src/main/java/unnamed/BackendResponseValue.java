/*
 * Immutable value holding a backend response status and the delay in milliseconds before the next
 * request, compared, hashed and printed by both fields.
 */
package unnamed;

import com.google.android.datatransport.runtime.backends.BackendResponse;

public final class BackendResponseValue {
    public final BackendResponse.Status status;
    public final long nextRequestWaitMillis;

    public BackendResponseValue(BackendResponse.Status status, long nextRequestWaitMillis) {
        // Status must be non-null so equals and hashCode can call into it without checks; the
        // delay may be any long, including negative.
        if (status == null) {
            throw new NullPointerException("Null status");
        }
        this.status = status;
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof BackendResponseValue) {
            BackendResponseValue response = (BackendResponseValue) o;
            return this.status.equals(response.status)
                    && this.nextRequestWaitMillis == response.nextRequestWaitMillis;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int hash = 0xf4243 ^ this.status.hashCode();
        long waitMillis = this.nextRequestWaitMillis;
        // Both fields are mixed with the multiplier 1000003 (0xf4243); the long is folded by XOR
        // of its high and low 32 bits, so a delay of 1L << 32 contributes 1.
        return (hash * 1000003) ^ (int) (waitMillis ^ (waitMillis >>> 32));
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("BackendResponse{status=");
        sb.append(this.status);
        sb.append(", nextRequestWaitMillis=");
        sb.append(this.nextRequestWaitMillis);
        sb.append("}");
        return sb.toString();
    }
}
