/*
 * Runs a Google Drive backup session as a dialog-styled activity. It signs the user in with the
 * Drive file scope, finds, renames or creates the app folder, and then, depending on the
 * drive_action extra, uploads a local file or lists backups for download and restore. Each step is
 * an asynchronous Drive task whose success listener starts the next one: onResume, sign-in result,
 * handleSignInResult, searchAppFolder, then renameAppFolder, createAppFolder or executeAction,
 * then upload or listing. driveService and folderId are filled along this chain and are read by
 * every later step. Failures go through failureListener, which leaves the activity open showing
 * the error.
 */
package mic.app.gastosdiarios_clasico.google

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.widget.AdapterView
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.jackson2.JacksonFactory
import com.google.api.services.drive.Drive
import com.google.api.services.drive.DriveScopes
import com.google.api.services.drive.model.FileList
import java.io.File
import java.util.Collections
import mic.app.gastosdiarios_clasico.R
import mic.app.gastosdiarios_clasico.adapters.AdapterFileBackup
import mic.app.gastosdiarios_clasico.files.BackupManager
import mic.app.gastosdiarios_clasico.models.ModelFileBackup
import mic.app.gastosdiarios_clasico.utils.CustomDialog
import mic.app.gastosdiarios_clasico.utils.Functions

class DriveV3 : Activity() {
    /**
     * Assigned only after a successful sign-in in handleSignInResult; any Drive call made earlier
     * would throw because the property is lateinit.
     */
    private lateinit var driveService: DriveService
    private lateinit var backupManager: BackupManager
    private lateinit var customDialog: CustomDialog
    private lateinit var context: Context
    private var preferences: SharedPreferences? = null
    private var fileSource: String? = null
    private var fileName: String? = null
    /**
     * Stays null until searchAppFolder, createAppFolder or renameAppFolder stores the folder id;
     * uploads, listing and file queries all target this folder.
     */
    private var folderId: String? = null
    private var appName: String? = null
    private var email: String? = null
    /**
     * Selects the branch in executeAction; the launch default of 9 matches none of the constants,
     * so the session just finishes.
     */
    private var driveAction = 0
    /**
     * Makes onResume start sign-in only once, even though onResume runs again when the sign-in
     * activity returns.
     */
    private var isFirstOpen = true
    /**
     * Filled by setListFiles, which only appends and never clears it; the backup dialog and
     * cleanBackupFolder both read it by index.
     */
    private val listFiles = ArrayList<ModelFileBackup>()
    /**
     * These four view fields first point at the activity layout, but showDialogDownloading rebinds
     * them to the download dialog, so later messages and errors appear there.
     */
    private lateinit var textMessage: TextView
    private lateinit var textFileName: TextView
    private lateinit var textEmail: TextView
    private lateinit var progressAction: ProgressBar
    private lateinit var buttonClose: Button
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_connection)
        context = this
        backupManager = BackupManager(this)
        customDialog = CustomDialog(this)
        preferences = Functions(this).getSharedPreferences()
        fileName = intent.getStringExtra("file_drive")
        fileSource = intent.getStringExtra("file_path")
        // drive_action decides what happens after the folder is resolved; see executeAction.
        driveAction = intent.getIntExtra("drive_action", 9)
        appName = context.getString(R.string.app_name)
        val imageLogo = findViewById<ImageView>(R.id.imageLogo)
        val textTitle = findViewById<TextView>(R.id.textTitle)
        imageLogo.setImageResource(R.drawable.drive)
        textTitle.setText(R.string.drive)
        progressAction = findViewById<ProgressBar>(R.id.progressAction)
        textEmail = findViewById<TextView>(R.id.textEmail)
        textMessage = findViewById<TextView>(R.id.textMessage)
        textFileName = findViewById<TextView>(R.id.textFileName)
        textMessage.setText(R.string.message_progress_07)
        buttonClose = findViewById<Button>(R.id.buttonClose)
        // The close button stays hidden while work is in progress; updateMessage and
        // failureListener reveal it when a step ends or fails.
        buttonClose.visibility = View.GONE
        buttonClose.setOnClickListener(View.OnClickListener {
            logMessage("Session is over...")
            finish()
        })
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back finishes the activity but still passes the key to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) finish()
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        Log.i(TAG, "onResume: $isFirstOpen")
        if (isFirstOpen) {
            signInGoogle()
            isFirstOpen = false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_SIGN_IN) {
            logMessage("REQUEST_CODE_SIGN_IN")
            // A cancelled sign-in or missing result data ends the session with an authentication
            // message and a visible close button.
            if (resultCode == RESULT_OK && data != null) {
                logMessage("Signed in successfully!")
                handleSignInResult(data)
            } else {
                logMessage("resultCode: " + resultCode)
                updateMessage(R.string.message_authentication_error, true)
            }
        }
    }

    private fun signInGoogle() {
        logMessage("signInGoogleDrive()")
        // Only the DRIVE_FILE scope is requested, which limits Drive access to files this app
        // creates or opens; email is requested so it can be shown and stored.
        val signInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestScopes(Scope(DriveScopes.DRIVE_FILE))
            .requestEmail()
            .build()
        val signInClient = GoogleSignIn.getClient(this, signInOptions)
        startActivityForResult(signInClient.signInIntent, REQUEST_CODE_SIGN_IN)
    }

    private fun handleSignInResult(result: Intent) {
        GoogleSignIn.getSignedInAccountFromIntent(result)
            .addOnSuccessListener(OnSuccessListener { googleAccount: GoogleSignInAccount ->
                email = googleAccount.email
                textEmail.setText(email)
                logMessage("Signed in as: " + email)
                // Stores the signed-in address under backup_email so other parts of the app can
                // read which account holds the backups.
                val sharedPreferences = Functions(context).getSharedPreferences()
                val editor = sharedPreferences.edit()
                editor.putString("backup_email", googleAccount.email)
                editor.apply()
                // The credential reuses the account from sign-in with the same DRIVE_FILE scope,
                // so the REST client needs no separate account picker.
                val credential =
                    GoogleAccountCredential.usingOAuth2(this, Collections.singleton(DriveScopes.DRIVE_FILE))
                credential.setSelectedAccount(googleAccount.getAccount())
                val transport = NetHttpTransport()
                val jsonFactory = JacksonFactory.getDefaultInstance()
                val drive = Drive.Builder(transport, jsonFactory, credential)
                    .setApplicationName(appName)
                    .build()
                driveService = DriveService(drive)
                searchAppFolder()
            }).addOnFailureListener(failureListener("handleSignInResult"))
    }

    private fun searchAppFolder() {
        logMessage("searchAppFolder()")
        // Files are checked in the order returned, and the first one matching either name wins;
        // for each file the old folder name is tested before the current app name.
        driveService.queryFolders()
            .addOnSuccessListener(OnSuccessListener { fileList: FileList ->
                val oldName = context.getString(R.string.app_folder_old)
                for (file in fileList.getFiles()) {
                    logMessage("Folder: " + file.name + " -> " + file.getId())
                    if (oldName == file.name) {
                        folderId = file.getId()
                        // A folder still carrying the old name is renamed to the app name, and
                        // executeAction is then called with exist = false.
                        renameAppFolder()
                        return@OnSuccessListener
                    } else if (appName == file.getName()) {
                        folderId = file.getId()
                        // exist = true tells executeAction the folder was already there, so it may
                        // list its contents.
                        executeAction(true)
                        return@OnSuccessListener
                    }
                }

                // If the folder doesn't exist, create it
                if (folderId == null) {
                    // Reached only when no returned folder matched, because both matching branches
                    // return from the listener first.
                    createAppFolder()
                }
            }).addOnFailureListener(failureListener("searchAppFolder"))
    }

    private fun createAppFolder() {
        logMessage("createAppFolder()")
        driveService.createFolder(appName)
            .addOnSuccessListener { folderId: String? ->
                this.folderId = folderId
                logMessage("Folder was created successfully!")
                // A newly created folder is empty, so exist = false makes a list request end with
                // a message instead of a query.
                executeAction(false)
            }.addOnFailureListener(failureListener("createAppFolder"))
    }

    private fun renameAppFolder() {
        logMessage("renameAppFolder()")
        driveService.renameFolder(folderId!!, appName)
            .addOnSuccessListener(OnSuccessListener { folderId: String? ->
                this.folderId = folderId
                logMessage("Folder was renamed successfully!")
                executeAction(false)
            }).addOnFailureListener(failureListener("renameAppFolder"))
    }

    /**
     * exist matters only for GET_FILE_LIST; both upload actions go on to search the folder
     * whatever its value.
     */
    private fun executeAction(exist: Boolean) {
        when (driveAction) {
            UPLOAD_FILE -> {
                logMessage("UPLOAD_FILE")
                updateMessage(R.string.message_dropbox_01, false)
                searchFileOnFolder()
            }

            UPLOAD_AUTOMATIC_BACKUP -> {
                logMessage("UPLOAD_AUTOMATIC_BACKUP")
                searchFileOnFolder()
            }

            GET_FILE_LIST -> {
                logMessage("GET_FILE_LIST")
                // When the folder was just created or renamed, listing is skipped and the session
                // ends with message_drive_10.
                if (exist) createListFromAppFolder()
                else updateMessage(R.string.message_drive_10, true)
            }

            else -> {
                logMessage("Unrecognized action: " + driveAction)
                logMessage("Session is over...")
                finish()
            }
        }
    }

    private fun searchFileOnFolder() {
        logMessage("searchFileOnFolder() -> " + fileName)
        driveService.queryFiles(folderId)
            .addOnSuccessListener(OnSuccessListener { fileList: FileList ->
                var fileId: String? = null
                for (file in fileList.getFiles()) {
                    logMessage("file: " + file.name)
                    if (fileName == file.name) {
                        fileId = file.getId()
                        break
                    }
                }
                if (fileId != null) overwriteFileInFolder(fileId)
                else newFileInFolder()
                // For automatic backups the same listing also feeds setListFiles, which prunes old
                // automatic backups. This list was taken before the upload, so the file being
                // uploaded is not part of it.
                if (driveAction == UPLOAD_AUTOMATIC_BACKUP) {
                    setListFiles(fileList)
                }
            }).addOnFailureListener(failureListener("searchFileOnFolder"))
    }

    private fun newFileInFolder() {
        logMessage("newFileOnFolder()")
        driveService.createFile(fileName, fileSource, folderId)
            .addOnSuccessListener {
                logMessage(fileName + " was created!")
                updateMessage(R.string.message_file_uploaded, fileName)
                // Only automatic backups record the backup date and close on their own; a manual
                // upload leaves the result on screen until the user closes it.
                if (driveAction == UPLOAD_AUTOMATIC_BACKUP) {
                    backupManager.saveBackupDate(BACKUP_DRIVE)
                    logMessage("Session is over...")
                    finish()
                }
            }.addOnFailureListener(failureListener("newFileOnFolder"))
    }

    private fun overwriteFileInFolder(fileId: String) {
        logMessage("overwriteFileInFolder()")
        driveService.updateFile(fileName, fileSource, folderId, fileId)
            .addOnSuccessListener {
                logMessage(fileName + " was updated!")
                updateMessage(R.string.message_file_uploaded, fileName)
                // Same completion rule as newFileInFolder: an overwrite also counts as a
                // successful automatic backup.
                if (driveAction == UPLOAD_AUTOMATIC_BACKUP) {
                    backupManager.saveBackupDate(BACKUP_DRIVE)
                    logMessage("Session is over...")
                    finish()
                }
            }.addOnFailureListener(failureListener("overwriteFileInFolder"))
    }

    private fun createListFromAppFolder() {
        logMessage("createListFromAppFolder()")
        driveService.queryFiles(folderId)
            .addOnSuccessListener { fileList: FileList ->
                setListFiles(fileList)
                showDialogBackups()
                logMessage("Backup list has items: " + listFiles.size)
            }.addOnFailureListener(failureListener("createListFromAppFolder"))
    }

    private fun startDownload(fileName: String, fileId: String) {
        logMessage("startDownload() -> " + fileName)
        val downloadDialog = showDialogDownloading()
        // backupManager picks the local file that receives the download, and the same file is
        // later offered for restore.
        val container = backupManager.getFileContainer(fileName)
        driveService.downloadFile(container, fileId)
            .addOnSuccessListener {
                logMessage("Download finished!")
                downloadDialog.dismiss()
                updateMessage(R.string.message_file_downloaded, fileName)
                // Restore is never automatic; the user must confirm it in the dialog that follows.
                showDialogRestoreBackup(container)
            }.addOnFailureListener(failureListener("startDownload"))
    }

    /**
     * Builds a second dialog from the activity layout and rebinds the shared view fields to its
     * views, so updateMessage and failureListener write into this dialog from now on.
     */
    private fun showDialogDownloading(): Dialog {
        val downloadDialog = Dialog(context)
        downloadDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        downloadDialog.setContentView(R.layout.dialog_connection)
        downloadDialog.setCancelable(true)
        downloadDialog.show()
        val imageLogo = downloadDialog.findViewById<ImageView>(R.id.imageLogo)
        val textTitle = downloadDialog.findViewById<TextView>(R.id.textTitle)
        imageLogo.setImageResource(R.drawable.drive)
        textTitle.setText(R.string.drive)
        progressAction = downloadDialog.findViewById<ProgressBar>(R.id.progressAction)
        textMessage = downloadDialog.findViewById<TextView>(R.id.textMessage)
        textFileName = downloadDialog.findViewById<TextView>(R.id.textFileName)
        textMessage.setText(R.string.message_dropbox_02)
        buttonClose = downloadDialog.findViewById<Button>(R.id.buttonClose)
        buttonClose.visibility = View.GONE
        buttonClose.setOnClickListener(View.OnClickListener { v: View? ->
            downloadDialog.dismiss()
        })
        return downloadDialog
    }

    private fun showDialogBackups() {
        val manageDialog = customDialog.buildDialog(R.layout.dialog_backups, true)
        val titleDialog = customDialog.setTitleDialog(R.id.titleDialog)
        val textEmail = customDialog.setTextDialog(R.id.textEmail)
        val listViewDialog = customDialog.setListViewDialog(R.id.listBackups)
        val buttonDeleteAll = customDialog.setButtonDialog(R.id.buttonDeleteAll)
        val buttonClose = customDialog.setButtonDialog(R.id.buttonClose)
        // The delete-all button is disabled on an empty list and also made invisible on the next
        // lines.
        if (listFiles.isEmpty()) buttonDeleteAll.isEnabled = false
        titleDialog.setText(R.string.drive)
        textEmail.setText(email)
        buttonDeleteAll.visibility = View.INVISIBLE
        val adapter = AdapterFileBackup(context, listFiles, BACKUP_DRIVE)
        listViewDialog.setAdapter(adapter)
        // The clicked position indexes listFiles directly, which matches the order given to the
        // adapter after cleanBackupFolder's sort, newest first.
        listViewDialog.setOnItemClickListener { parent: AdapterView<*>?, view: View?, position: Int, id: Long ->
            val backup = listFiles[position]
            startDownload(backup.fileName, backup.fileId)
        }
        buttonClose.setOnClickListener(View.OnClickListener { v: View? ->
            logMessage("Session is over...")
            manageDialog.dismiss()
            finish()
        })
        // Any dismissal, including a cancel, ends the whole activity, just like the close button.
        manageDialog.setOnDismissListener(DialogInterface.OnDismissListener { dialog: DialogInterface? ->
            logMessage("Session is over...")
            manageDialog.dismiss()
            finish()
        })
    }

    private fun showDialogRestoreBackup(fileContainer: File) {
        val backupDialog = customDialog.buildDialog(R.layout.dialog_confirm, true)
        val textBody = customDialog.setTextDialog(R.id.textBody)
        textBody.setText(R.string.message_question_04)
        val buttonOk = customDialog.setButtonDialog(R.id.buttonOk)
        val buttonCancel = customDialog.setButtonDialog(R.id.buttonCancel)
        buttonOk.setOnClickListener(View.OnClickListener { v: View? ->
            backupDialog.dismiss()
            restore(fileContainer)
        })
        buttonCancel.setOnClickListener(View.OnClickListener { v: View? ->
            backupDialog.dismiss()
        })
    }

    /**
     * Keeps only names whose text after the first dot is string, sqlite or db, so backup.sqlite
     * counts but archive.tar.db does not (its extension reads tar.db).
     */
    private fun setListFiles(fileList: FileList) {
        for (file in fileList.getFiles()) {
            val name = file.name
            val date = getDate(name)
            val type = getType(name)
            val extension = getExtension(name!!)
            if (extension == "string" || extension == "sqlite" || extension == "db") {
                listFiles.add(ModelFileBackup(name, date, type, file.getId()))
            }
        }
        // Cleanup runs on every call, so it also covers the automatic-upload path in
        // searchFileOnFolder.
        cleanBackupFolder()
    }

    private fun cleanBackupFolder() {
        logMessage("cleanBackupFolder()")
        sortListFiles()
        // After sortListFiles puts the newest first, indices 0 to 7 are kept and only entries from
        // index 8 on are candidates; for ten backups, the two oldest would be checked.
        for ((index, backup) in listFiles.withIndex()) {
            if (index > 7) {
                val format = backup.fileFormat
                val automatic = context.getString(R.string.automatic)
                Log.i(TAG, "name: " + backup.fileName + ", format: " + backup.fileFormat)
                // Only entries whose format equals the automatic label are deleted; user backups
                // beyond the newest eight stay.
                if (format == automatic) delete(backup.fileName, backup.fileId)
            }
        }
    }

    private fun delete(fileName: String, fileId: String) {
        // The deletion is not awaited, and it does not remove the entry from listFiles.
        driveService.deleteFile(fileId)
            .addOnSuccessListener { aVoid: Void? ->
                logMessage("$fileName file was deleted!")
            }.addOnFailureListener(failureListener("deleteFile"))
    }

    private fun restore(fileContainer: File) {
        // The downloaded file is copied over the app's database file named database, replacing the
        // current data.
        val backupPath = context.getDatabasePath("database").toString()
        val backupFile = File(backupPath)
        if (backupManager.copyFile(fileContainer, backupFile)) {
            // The dialog depends on copyFile's boolean: information with the file name on success,
            // attention on failure.
            customDialog.showDialog(R.string.message_information_02, fileContainer.name, R.layout.dialog_information)
        } else {
            customDialog.showDialog(R.string.message_attention_04, "", R.layout.dialog_attention)
        }
    }

    /**
     * Tags the error with the step name, for example createAppFolder(): followed by the exception
     * message. The activity stays open so the user can read it and close it.
     */
    private fun failureListener(methodName: String): OnFailureListener {
        return OnFailureListener { e: Exception ->
            val errorMessage = methodName + "(): " + e.message
            logMessage(errorMessage)
            textMessage.setText(errorMessage)
            buttonClose.visibility = View.VISIBLE
            progressAction.visibility = View.GONE
        }
    }

    /**
     * finished = true ends the step: the close button is shown and the progress bar hidden; false
     * shows progress and hides the button.
     */
    private fun updateMessage(resourceId: Int, finished: Boolean) {
        textMessage.setText(resourceId)
        if (finished) {
            buttonClose.visibility = View.VISIBLE
            progressAction.visibility = View.GONE
        } else {
            buttonClose.visibility = View.GONE
            progressAction.visibility = View.VISIBLE
        }
    }

    /**
     * This overload always ends the step, showing the file name next to the message.
     */
    private fun updateMessage(resourceId: Int, fileName: String?) {
        textMessage.setText(resourceId)
        textFileName.setText(fileName)
        textFileName.visibility = View.VISIBLE
        buttonClose.visibility = View.VISIBLE
        progressAction.visibility = View.GONE
    }

    private fun sortListFiles() {
        // Sorting oldest to newest by date text and then reversing leaves the newest first; files
        // with an empty date sort first and so end up last.
        listFiles.sortWith(Comparator { a: ModelFileBackup, b: ModelFileBackup -> compareBackupDates(a, b) })
        listFiles.reverse()
    }

    private fun getExtension(fileName: String): String {
        // Uses the first dot, so a.b.db yields b.db. With no dot, indexOf returns -1 and the whole
        // name is returned.
        val dotIndex = fileName.indexOf(".")
        return fileName.substring(dotIndex + 1, fileName.length)
    }

    private fun getType(fileName: String?): String {
        if (fileName != null) {
            if (fileName == "database.sqlite")
                return context.getString(R.string.user) + " sqlite"
            else if (fileName.length == 26 && getExtension(fileName) == "sqlite")
                return context.getString(R.string.automatic)
        }
        // Any other name is returned unchanged as its own type label.
        return fileName!!
    }

    private fun getDate(fileName: String?): String {
        if (fileName != null) {
            // For a match, the first dot sits at index 19, since 22 minus .db leaves 19
            // characters, so characters 9 to 18 are the ten just before the extension.
            if (fileName.length == 22 && getExtension(fileName) == "db")
                return fileName.substring(9, 19)
            else if (fileName.length == 26 && getExtension(fileName) == "sqlite")
                return fileName.substring(9, 19)
        }
        // Names of any other shape get an empty date, which places them last after sortListFiles.
        return ""
    }

    private fun logMessage(message: String) {
        Log.i(TAG, message)
    }

    companion object {
        const val TAG = "DRIVE_V3"
        const val REQUEST_CODE_SIGN_IN = 1001
        const val UPLOAD_FILE = 0
        const val BACKUP_DRIVE = 2
        const val UPLOAD_AUTOMATIC_BACKUP = 3
        const val GET_FILE_LIST = 2

        @JvmStatic
        fun compareBackupDates(backup1: ModelFileBackup, backup2: ModelFileBackup): Int {
            // Plain case-insensitive text comparison, so dates only order correctly when their
            // text sorts the same way as their values.
            return backup1.getFileDate().compareTo(backup2.getFileDate(), ignoreCase = true)
        }
    }
}
