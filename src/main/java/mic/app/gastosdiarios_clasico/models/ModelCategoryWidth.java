package mic.app.gastosdiarios_clasico.models;

/**
 * A category name with the width its text takes when drawn.
 */
public class ModelCategoryWidth {
    private final String category;
    private final int textWidth;

    public ModelCategoryWidth(String category, int textWidth) {
        this.category = category;
        this.textWidth = textWidth;
    }

    public String getCategory() {
        return category;
    }

    public int getTextWidth() {
        return textWidth;
    }
}
