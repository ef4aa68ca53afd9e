/*
 * Base type for network outcomes. NetworkException carries no state, so any two instances are
 * equal and every instance has hash 0.
 */
package app.network;

import kotlin.jvm.internal.Intrinsics;

public abstract class NetworkResult {

    /**
     * Lỗi rồi
     */
    public static final class NetworkException extends NetworkResult {
        @Override
        public int hashCode() {
            return 0 * 31;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof NetworkException)) {
                return false;
            }
            // Compares two nulls, which is always true, so equality comes down to the instanceof
            // check above.
            return Intrinsics.areEqual((Object) null, (Object) null);
        }

        @Override
        public String toString() {
            // The throwable part is always printed as null.
            return "NetworkException(throwable=null)";
        }
    }

}
