/*
 * Builds the error that stands for a response. The returned failure throws it on throwError.
 */
package app.net.core;

import okhttp3.Response;

public interface ErrorHandler<T> {

    Failure handle(Response response);

    final class Failure {

        private final RuntimeException error;

        public Failure(RuntimeException error) {
            this.error = error;
        }

        public void throwError() {
            throw error;
        }
    }
}
