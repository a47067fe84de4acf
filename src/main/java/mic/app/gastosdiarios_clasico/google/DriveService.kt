package mic.app.gastosdiarios_clasico.google

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.api.client.http.FileContent
import com.google.api.services.drive.Drive
import com.google.api.services.drive.model.FileList
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.Executors

/**
 * The Drive v3 calls of the backups, each run off the main thread as a Task.
 */
class DriveService(private val drive: Drive) {

    companion object {
        const val FOLDER = "application/vnd.google-apps.folder"
        const val BACKUP = "application/octet-stream"
    }

    private val executor = Executors.newSingleThreadExecutor()

    fun queryFolders(): Task<FileList> = Tasks.call(executor) {
        drive.files().list()
            .setQ("mimeType='$FOLDER' and trashed=false")
            .setSpaces("drive")
            .setFields("files(id, name)")
            .execute()
    }

    /**
     * Answers with the new folder's id.
     */
    fun createFolder(name: String?): Task<String> = Tasks.call(executor) {
        val metadata = com.google.api.services.drive.model.File().setName(name).setMimeType(FOLDER)
        drive.files().create(metadata).setFields("id").execute().id
    }

    fun renameFolder(folderId: String, name: String?): Task<String> = Tasks.call(executor) {
        val metadata = com.google.api.services.drive.model.File().setName(name)
        drive.files().update(folderId, metadata).setFields("id").execute().id
    }

    fun queryFiles(folderId: String?): Task<FileList> = Tasks.call(executor) {
        drive.files().list()
            .setQ("'$folderId' in parents and trashed=false")
            .setSpaces("drive")
            .setFields("files(id, name)")
            .execute()
    }

    /**
     * Uploads the local file at path into the folder; answers with the new file's id.
     */
    fun createFile(name: String?, path: String?, folderId: String?): Task<String> = Tasks.call(executor) {
        val metadata = com.google.api.services.drive.model.File().setName(name).setParents(listOf(folderId))
        drive.files().create(metadata, FileContent(BACKUP, File(path!!))).setFields("id").execute().id
    }

    /**
     * Replaces the content of the file already in the folder.
     */
    fun updateFile(name: String?, path: String?, folderId: String?, fileId: String): Task<String> = Tasks.call(executor) {
        val metadata = com.google.api.services.drive.model.File().setName(name)
        drive.files().update(fileId, metadata, FileContent(BACKUP, File(path!!))).setFields("id").execute().id
    }

    fun downloadFile(container: File, fileId: String): Task<File> = Tasks.call(executor) {
        FileOutputStream(container).use { drive.files().get(fileId).executeMediaAndDownloadTo(it) }
        container
    }

    fun deleteFile(fileId: String): Task<Void?> = Tasks.call(executor) {
        drive.files().delete(fileId).execute()
    }
}
