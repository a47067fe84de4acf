package mic.app.gastosdiarios_clasico;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Starts the stand-in servers on a free port of 127.0.0.1 and points the app's "app.server"
 * setting at them; waits for the answers that Volley delivers on the main looper.
 */
public final class TestServers {

    private TestServers() {
    }

    public static StubServer start() throws Exception {
        // Port 0 lets the server pick a free port and getPort returns the real one. The users file
        // path is relative to the working directory; uploads go to a fresh temporary directory.
        StubServer server = new StubServer(0, new File("stubs/server/users.json"),
                Files.createTempDirectory("stub-server").toFile());
        System.setProperty("app.server", "http://127.0.0.1:" + server.getPort());
        return server;
    }

    public static void stop(StubServer server) {
        // The property is cleared before stopping, so later tests do not keep using a dead port.
        System.clearProperty("app.server");
        server.stop();
    }

    /**
     * Runs the main looper, its clock moving with the real one, until the condition holds; ten
     * seconds at the most.
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // At most ten seconds, which is about 500 rounds of 20 ms.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting for the server");
            }
            // Sleeping gives the server and the Volley network threads real time to answer.
            Thread.sleep(20);
            // The looper's clock moves by the same 20 ms, so responses already delivered to it get
            // dispatched.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }
}
