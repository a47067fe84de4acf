package mic.app.gastosdiarios_clasico.models;

/**
 * One day cell of the agenda calendar.
 */
public class ModelCell {
    private final String date;

    public ModelCell(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }
}
