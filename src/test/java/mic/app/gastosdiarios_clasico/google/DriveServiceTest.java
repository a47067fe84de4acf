package mic.app.gastosdiarios_clasico.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.tasks.Task;
import com.google.api.services.drive.model.FileList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class DriveServiceTest {

    private static final String FILES = "https://www.googleapis.com/drive/v3/files";
    private static final String UPLOAD = "https://www.googleapis.com/upload/drive/v3/files";

    /**
     * Polls until the task completes, with no time limit. A failed task is rethrown with its
     * exception as the cause.
     */
    private static <T> T result(Task<T> task) throws InterruptedException {
        while (!task.isComplete()) {
            Thread.sleep(10);
        }
        if (!task.isSuccessful()) {
            throw new AssertionError(task.getException());
        }
        return task.getResult();
    }

    @Test
    public void eachCallSendsItsRequestAndReadsTheReply() throws Exception {
        // Answers by URL and method. DELETE gets null, which MockDrive turns into 204.
        MockDrive mock = new MockDrive((method, url) -> {
            if (url.contains("alt=media")) {
                return "backup-bytes";
            }
            if (url.contains("uploadType=resumable")) {
                // The session address names the method that opened it, so 245 and 250 can tell a
                // create from an update.
                return UPLOAD + "/session-" + method;
            }
            if (method.equals("GET")) {
                return "{\"files\":[{\"id\":\"f1\",\"name\":\"Expense Tracker\"}]}";
            }
            // Ids name the request method. Create and update return id-PUT because their last
            // request is the content PUT.
            return method.equals("DELETE") ? null : "{\"id\":\"id-" + method + "\"}";
        });
        DriveService service = new DriveService(mock.drive);
        File local = File.createTempFile("database", ".sqlite");
        Files.write(local.toPath(), "local-data".getBytes());

        // Request indexes 0 to 9 follow the call order. Each upload takes two: metadata, then
        // content.
        FileList folders = result(service.queryFolders());
        assertEquals("Expense Tracker", folders.getFiles().get(0).getName());
        assertTrue(mock.requests.get(0), mock.requests.get(0).startsWith("GET " + FILES + "?"));
        assertTrue(mock.requests.get(0).contains("mimeType%3D'application/vnd.google-apps.folder'"));

        assertEquals("id-POST", result(service.createFolder("Expense Tracker")));
        assertEquals("POST " + FILES + "?fields=id", mock.requests.get(1));
        assertEquals("{\"mimeType\":\"application/vnd.google-apps.folder\",\"name\":\"Expense Tracker\"}", mock.bodies.get(1));

        assertEquals("id-PATCH", result(service.renameFolder("f1", "Expense Tracker")));
        assertEquals("PATCH " + FILES + "/f1?fields=id", mock.requests.get(2));
        assertEquals("{\"name\":\"Expense Tracker\"}", mock.bodies.get(2));

        result(service.queryFiles("f1"));
        // Either encoding of the quote is accepted.
        assertTrue(mock.requests.get(3).contains("q=%27f1%27%20in%20parents") || mock.requests.get(3).contains("q='f1'%20in%20parents"));

        // First a POST with the metadata opens a resumable session, then a PUT sends the file
        // bytes to it.
        assertEquals("id-PUT", result(service.createFile("database.sqlite", local.getPath(), "f1")));
        assertTrue(mock.requests.get(4), mock.requests.get(4).startsWith("POST " + UPLOAD + "?"));
        assertEquals("{\"name\":\"database.sqlite\",\"parents\":[\"f1\"]}", mock.bodies.get(4));
        assertEquals("PUT " + UPLOAD + "/session-POST", mock.requests.get(5));
        assertEquals("local-data", mock.bodies.get(5));

        assertEquals("id-PUT", result(service.updateFile("database.sqlite", local.getPath(), "f1", "file9")));
        assertTrue(mock.requests.get(6), mock.requests.get(6).startsWith("PATCH " + UPLOAD + "/file9?"));
        assertEquals("PUT " + UPLOAD + "/session-PATCH", mock.requests.get(7));

        File container = File.createTempFile("download", ".sqlite");
        // The download writes into the given file, which must already exist.
        result(service.downloadFile(container, "file9"));
        assertEquals("GET " + FILES + "/file9?alt=media", mock.requests.get(8));
        assertEquals("backup-bytes", new String(Files.readAllBytes(container.toPath())));

        result(service.deleteFile("file9"));
        assertEquals("DELETE " + FILES + "/file9", mock.requests.get(9));
    }
}
