package mic.app.gastosdiarios_clasico.models;

/**
 * An icon pack of the store: title and image resources, its product id and whether it is bought.
 */
public class ModelIconStore {
    private final int title;
    private final int image;
    private final String productId;
    private final boolean purchased;

    public ModelIconStore(int title, int image, String productId, boolean purchased) {
        this.title = title;
        this.image = image;
        this.productId = productId;
        this.purchased = purchased;
    }

    public int getTitle() {
        return title;
    }

    public int getImage() {
        return image;
    }

    public String getProductId() {
        return productId;
    }

    public boolean isPurchased() {
        return purchased;
    }
}
