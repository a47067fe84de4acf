package mic.app.gastosdiarios_clasico.google;

import com.google.api.client.http.LowLevelHttpRequest;
import com.google.api.client.http.LowLevelHttpResponse;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.client.testing.http.MockHttpTransport;
import com.google.api.client.testing.http.MockLowLevelHttpRequest;
import com.google.api.client.testing.http.MockLowLevelHttpResponse;
import com.google.api.services.drive.Drive;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;

/**
 * A Drive client over google-http-client's testing transport: records each request (method, URL
 * and body) and answers with what the given function returns for it (null: 204 No Content; for
 * the start of a resumable upload, the upload session's address).
 */
final class MockDrive {

    final List<String> requests = new ArrayList<>();
    final List<String> bodies = new ArrayList<>();
    final Drive drive;

    MockDrive(BiFunction<String, String, String> replies) {
        MockHttpTransport transport = new MockHttpTransport() {
            @Override
            public LowLevelHttpRequest buildRequest(String method, String url) {
                return new MockLowLevelHttpRequest(url) {
                    @Override
                    public LowLevelHttpResponse execute() throws java.io.IOException {
                        // Both lists grow together under one lock, so bodies[i] is the body of
                        // requests[i] even when calls come from several threads.
                        synchronized (MockDrive.this) {
                            requests.add(method + " " + url);
                            // Every request adds an entry, even one without a body, which keeps
                            // the indexes in step.
                            bodies.add(getContentAsString());
                        }
                        // The reply function runs outside the lock.
                        String reply = replies.apply(method, url);
                        MockLowLevelHttpResponse response = new MockLowLevelHttpResponse();
                        if (reply == null) {
                            // Checked before the resumable case, so null always means an empty
                            // 204.
                            return response.setStatusCode(204);
                        }
                        if (url.contains("uploadType=resumable")) {
                            // A resumable start answers with the session address in Location, and
                            // the client then sends the content there.
                            return response.setStatusCode(200).addHeader("Location", reply);
                        }
                        return response.setStatusCode(200).setContentType("application/json").setContent(reply);
                    }
                };
            }
        };
        // No request initializer, so no credentials are attached.
        drive = new Drive.Builder(transport, JacksonFactory.getDefaultInstance(), null).setApplicationName("test").build();
    }
}
