package app.result;

/**
 * Kết quả
 */
public abstract class Outcome {
    /**
     * Công việc đã thành công
     */
    public static final class Success extends Outcome {
        /**
         * Defaults to 0, since no constructor sets it.
         */
        public int value;

    }

    /**
     * Công việc đã thất bại
     */
    public static final class Failure extends Outcome {
        /**
         * Stays null until assigned.
         */
        public String message;
    }
}
