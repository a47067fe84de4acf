package mic.app.gastosdiarios_clasico.models;

/**
 * A backup file found in a cloud folder: its name, the date read from the name, its format label
 * and the id the service gives it.
 */
public class ModelFileBackup {
    private final String fileName;
    private final String fileDate;
    private final String fileFormat;
    private final String fileId;

    public ModelFileBackup(String fileName, String fileDate, String fileFormat, String fileId) {
        this.fileName = fileName;
        this.fileDate = fileDate;
        this.fileFormat = fileFormat;
        this.fileId = fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileDate() {
        return fileDate;
    }

    public String getFileFormat() {
        return fileFormat;
    }

    public String getFileId() {
        return fileId;
    }
}
